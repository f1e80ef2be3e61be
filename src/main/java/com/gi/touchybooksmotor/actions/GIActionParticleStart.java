/*
 * Builds an instant call action that invokes "particleStart" on a GIActionCallback whose only
 * argument is the owner actor's name; the parameters are not read.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionParticleStart extends GIActionWrapper
{
	public GIActionParticleStart(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionParticleStart(	String actionType, 
									HashMap<String, Object> actionParameters, 
									Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	
	@Override
	public void configureActionNode() 
	{
		// The name is read when the action is configured, so the callback holds the owner's name
		// as it was at that moment.
		String actorName = owner.getName();

		List callbackParameters = new ArrayList();
		callbackParameters.add(actorName);		
		
		cc2dAction = CCCallFunc.action(new GIActionCallback(callbackParameters), 
										"particleStart");
	}
}
