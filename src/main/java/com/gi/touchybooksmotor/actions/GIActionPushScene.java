/*
 * Builds an instant call action that invokes "pushScene" on a GIActionCallback with a map of the
 * required scene name and an optional transition name and duration.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionPushScene extends GIActionWrapper
{
	public GIActionPushScene(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionPushScene(	String actionType, 
								HashMap<String, Object> actionParameters, 
								Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	@Override
	public void configureActionNode() 
	{
		HashMap callbackParameters = new HashMap();
		
		// Example: parameters ["menu", "fade", 0.5f] fill all three keys, while ["menu"] alone
		// gives only sceneName; the duration must be a Float.
		callbackParameters.put("sceneName", (String)actionParameters.get(0));
		
		if (actionParameters.size() > 1)
		{
			callbackParameters.put(	"sceneTransition", 
									(String)actionParameters.get(1));
		}
		if (actionParameters.size() > 2)
		{
			callbackParameters.put(	"sceneTransitionDuration", 
									(Float)actionParameters.get(2));
		}
		
		cc2dAction = CCCallFunc.action(	new GIActionCallback(callbackParameters), 
										"pushScene");
		
	}
}
