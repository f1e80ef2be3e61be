/*
 * Builds an instant call action that invokes "particleChange" on a GIActionCallback, passing the
 * owner actor's name and the property map from the first parameter.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionParticleChange extends GIActionWrapper
{
	public GIActionParticleChange(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionParticleChange(	String actionType, 
									HashMap<String, Object> actionParameters, 
									Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	
	@Override
	public void configureActionNode() 
	{
		String actorName = owner.getName();
		// The first parameter must be a map; a non-map value fails this cast when the action is
		// configured, not when it runs.
		HashMap properties = (HashMap)actionParameters.get(0);

		List callbackParameters = new ArrayList();
		callbackParameters.add(actorName);
		callbackParameters.add(properties);
		
		
		cc2dAction = CCCallFunc.action(new GIActionCallback(callbackParameters), 
										"particleChange");
	}
}
