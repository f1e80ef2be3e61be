package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

/**
 * Change the visual state of an actor
 * Last action parameter: the state name
 * Action parameter 0, when there is more than one: the actor name (defaults to the owner)
 *
 */
public class GIActionChangeState extends GIActionWrapper {

	public GIActionChangeState(String name, Actor owner) {
		super(name, owner);
	}

	public GIActionChangeState(String name, HashMap<String, Object> actionParams, Actor action) {
		super(name, actionParams, action);
	}

	@Override
	public void configureActionNode() {
		// The state is always the last parameter. Empty parameters give a null state.
		String stateName = (!actionParameters.isEmpty()) ? (String) actionParameters.get( actionParameters.size() - 1 ) : null;
		// For ["door","open"], actor "door" gets state "open". For ["open"], the owner does.
		String actorName = (actionParameters.size() > 1) ? (String) actionParameters.get(0) : owner.getName();
		ArrayList<String> callbackData = new ArrayList<String>();
		callbackData.add(actorName);
		callbackData.add(stateName);
		GIActionCallback gi_callback = new GIActionCallback(callbackData);
		cc2dAction = CCCallFunc.action(gi_callback, "changeState");
	}
}
