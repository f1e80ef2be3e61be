/*
 * Builds an instant call action that sets the read mode named by parameter 0; readModeChange
 * matches it ignoring case and forwards it as a custom action.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionChangeReadMode extends GIActionWrapper {

	public GIActionChangeReadMode(String name, Actor owner) {
		super(name, owner);
	}

	public GIActionChangeReadMode(String name, HashMap<String, Object> actionParams, Actor action) {
		super(name, actionParams, action);
	}

	@Override
	public void configureActionNode() {
		String readMode = (String) actionParameters.get(0);
		IGIActionCallback gi_callback = new GIActionCallback(readMode);
		cc2dAction = CCCallFunc.action(gi_callback, "readModeChange");
	}
}
