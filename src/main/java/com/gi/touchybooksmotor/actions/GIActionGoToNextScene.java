/*
 * Builds an instant call action that invokes "nextScene" on a GIActionCallback holding a map of
 * optional transition settings taken from the parameters.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionGoToNextScene extends GIActionWrapper
{
	public GIActionGoToNextScene(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionGoToNextScene(	String actionType, 
									HashMap<String, Object> actionParameters, 
									Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	
	@Override
	public void configureActionNode() 
	{
		HashMap callbackParameters = new HashMap();
		
		// Null or empty parameters leave the map empty, so the callback gets no transition keys.
		if (actionParameters != null)
		{
			if (actionParameters.size() > 0)
			{
				callbackParameters.put(	"sceneTransition", 
										(String)actionParameters.get(0));
			}
			
			if (actionParameters.size() > 1)
			{
				// The duration must already be a Float; a string here fails the cast.
				callbackParameters.put(	"sceneTransitionDuration", 
										(Float)actionParameters.get(1));
			}
			
			
		}		
		
		cc2dAction = CCCallFunc.action(	new GIActionCallback(callbackParameters), 
										"nextScene");
		
	}
}
