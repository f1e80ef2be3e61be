/*
 * Builds an instant call action that invokes "popAllScenes" on a GIActionCallback with a map of an
 * optional transition name (first parameter) and duration (second).
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionPopAllScenes extends GIActionWrapper
{
	public GIActionPopAllScenes(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionPopAllScenes(	String actionType, 
									HashMap<String, Object> actionParameters, 
									Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	
	@Override
	public void configureActionNode() 
	{
		HashMap callbackParameters = new HashMap();
		
		// Parameters are read without a null check; an empty collection yields an empty map, and a
		// non-Float duration fails the cast.
		if (actionParameters.size() > 0)
		{
			callbackParameters.put(	"sceneTransition", 
									(String)actionParameters.get(0));
		}
		
		if (actionParameters.size() > 1)
		{
			callbackParameters.put(	"sceneTransitionDuration", 
									(Float)actionParameters.get(1));
		}
		
		cc2dAction = CCCallFunc.action(	new GIActionCallback(callbackParameters), "popAllScenes");
	}
}
