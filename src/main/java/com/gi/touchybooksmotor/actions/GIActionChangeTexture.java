/*
 * Builds an instant call action that sets an actor's texture. The last parameter is the texture
 * name (empty when there are none), and with two or more parameters, parameter 0 names the actor
 * instead of the owner.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionChangeTexture extends GIActionWrapper {

	public GIActionChangeTexture(String name, Actor owner) {
		super(name, owner);
	}

	public GIActionChangeTexture(String name, HashMap<String, Object> actionParams, Actor action) {
		super(name, actionParams, action);
	}

	@Override
	public void configureActionNode() {
		String textureName = ( !actionParameters.isEmpty() ) ? (String) actionParameters.get( actionParameters.size() - 1 ) : "";
		String actorName = (actionParameters.size() > 1) ? (String) actionParameters.get(0) : owner.getName();
		ArrayList<String> callbackData = new ArrayList<String>();
		callbackData.add(actorName);
		callbackData.add(textureName);
		IGIActionCallback gi_callback = new GIActionCallback(callbackData);
		cc2dAction = CCCallFunc.action(gi_callback, "changeTexture");
	}
}
