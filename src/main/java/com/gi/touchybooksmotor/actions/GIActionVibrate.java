/*
 * Wraps a one-shot cocos call that invokes vibrate on a callback with no data; the action's
 * parameters are never read.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

/**
 * Asks for a vibration.
 */
public class GIActionVibrate extends GIActionWrapper {

	public GIActionVibrate(String name, HashMap<String, Object> actionParams, Actor owner) {
		super(name, actionParams, owner);
	}

	@Override
	public void configureActionNode() {
		cc2dAction = CCCallFunc.action(new GIActionCallback(), "vibrate");
	}
}
