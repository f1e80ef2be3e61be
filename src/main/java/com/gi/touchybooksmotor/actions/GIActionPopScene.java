/*
 * Builds an instant call action that invokes "popScene" on a GIActionCallback with a map of an
 * optional transition name (first parameter) and duration (second).
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionPopScene extends GIActionWrapper
{
	public GIActionPopScene(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionPopScene(	String actionType, 
								HashMap<String, Object> actionParameters, 
								Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	
	@Override
	public void configureActionNode() 
	{
		HashMap callbackParameters = new HashMap();
		
		// Null parameters are tolerated here and give an empty map, so the callback receives no
		// transition keys.
		if (actionParameters != null && actionParameters.size() > 0)
		{
			callbackParameters.put(	"sceneTransition", 
									(String)actionParameters.get(0));
		}
		
		if (actionParameters != null && actionParameters.size() > 1)
		{
			// The duration must already be a Float; strings are not parsed.
			callbackParameters.put(	"sceneTransitionDuration", 
									(Float)actionParameters.get(1));
		}
		
		cc2dAction = CCCallFunc.action(	new GIActionCallback(callbackParameters), "popScene");
	}
}
