/*
 * Wraps a one-shot cocos call that, when the action runs, invokes stopSound on a callback holding
 * the sound file name.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

/**
 * Stops a sound effect
 * Action parameter 0: the sound file name
 */
public class GIActionStopSound extends GIActionWrapper {

	public GIActionStopSound(String name, HashMap<String, Object> actionParams, Actor owner) {
		super(name, actionParams, owner);
	}

	@Override
	public void configureActionNode() {
		// At least one parameter is needed, because get(0) throws on an empty list.
		cc2dAction = CCCallFunc.action(new GIActionCallback(actionParameters.get(0)), "stopSound");
	}
}
