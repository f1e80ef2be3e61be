/*
 * Builds an instant call action that switches the background music when run: parameter 0 is the
 * new music name, and actionDuration, when set, is appended as the fade time; otherwise
 * changeBGMusic falls back to 0.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionChangeBGMusic extends GIActionWrapper {
	
	public GIActionChangeBGMusic(String name, Actor owner) {
		super(name, owner);
	}

	public GIActionChangeBGMusic(String name, HashMap<String, Object> actionParams, Actor action) {
		super(name, actionParams, action);
	}

	@Override
	public void configureActionNode() {
		// Package parameters to be sent to the callback
		ArrayList<Object> callbackData = new ArrayList<Object>();
		callbackData.add(actionParameters.get(0));
		if ( actionDuration != null ) {
			callbackData.add(actionDuration);
		}
		IGIActionCallback gi_callback = new GIActionCallback(callbackData);
		cc2dAction = CCCallFunc.action(gi_callback, "changeBGMusic");
	}

}
