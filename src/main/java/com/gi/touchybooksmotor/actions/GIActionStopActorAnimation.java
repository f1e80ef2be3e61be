package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

/**
 * Stops an action list of an actor
 * Action parameters: the actor's name (the owner when left out), the action list's name
 */
public class GIActionStopActorAnimation extends GIActionWrapper {

	public GIActionStopActorAnimation(String name, HashMap<String, Object> actionParams, Actor owner) {
		super(name, actionParams, owner);
	}

	@Override
	public void configureActionNode() {
		ArrayList<Object> callbackData = new ArrayList<Object>();
		callbackData.add(actionParameters.size() > 1 ? actionParameters.get(0) : owner.getName());
		callbackData.add(actionParameters.get(actionParameters.size() - 1));
		cc2dAction = CCCallFunc.action(new GIActionCallback(callbackData), "stopActorAnimation");
	}
}
