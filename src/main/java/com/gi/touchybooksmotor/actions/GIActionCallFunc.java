package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

/**
 * Call action that invokes a method of an actor by reflection
 * Action parameter 0: actor name (or the scene manager / current scene keyword)
 * Action parameter 1: method name
 * Remaining parameters: method arguments
 */
public class GIActionCallFunc extends GIActionWrapper {

	public GIActionCallFunc(String name, Actor owner) {
		super(name, owner);
	}

	public GIActionCallFunc(String name, HashMap<String, Object> actionParams, Actor action) {
		super(name, actionParams, action);
	}

	/**
	 * The full parameter list is passed on unchanged. The actor lookup and the reflective call
	 * happen in performCallback when the action fires.
	 */
	@Override
	public void configureActionNode() {
		IGIActionCallback gi_callback = new GIActionCallback(actionParameters);
		cc2dAction = CCCallFunc.action(gi_callback, "performCallback");
	}
}
