package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

/**
 * Animate action of an actor
 * With two parameters: parameter 0 is the actor name, parameter 1 the animation name
 * With one parameter: the animation name, applied to the owner
 */
public class GIActionAnimateActor extends GIActionWrapper{

	public GIActionAnimateActor(String name, Actor owner) {
		super(name, owner);
	}
	
	public GIActionAnimateActor(String name, HashMap<String, Object> actionParams, Actor action) {
		super(name, actionParams, action);
	}

	/**
	 * Nothing is animated here. At run time, GIActionCallback.animateActor looks up the actor by
	 * name and runs the named action on it.
	 */
	@Override
	public void configureActionNode() {
		String actorName;
		String animationName;
		// With two or more parameters, index 0 names the target actor. With one, the owner is the
		// target.
		if ( actionParameters.size() > 1 ) {
			actorName = (String) actionParameters.get(0);
			animationName = (String) actionParameters.get(1);
		}
		else {
			actorName = owner.getName();
			animationName = (String) actionParameters.get(0);
		}
		ArrayList<String> callbackData = new ArrayList<String>();
		callbackData.add(actorName);
		callbackData.add(animationName);
		GIActionCallback gi_callback = new GIActionCallback(callbackData);
		cc2dAction = CCCallFunc.action(gi_callback, "animateActor");
	}
}
