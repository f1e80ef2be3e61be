/*
 * Builds an instant cocos2d call action that, when run, invokes "dropEnd" on a GIActionCallback
 * holding the owner actor's name and the list from the first parameter.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionDropEnd extends GIActionWrapper
{
	public GIActionDropEnd(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionDropEnd(	String actionType, 
							HashMap<String, Object> actionParameters, 
							Actor owner)
	{ super(actionType, actionParameters, owner); } 
	
	@Override
	public void configureActionNode() 
	{
		String actorName = owner.getName();
		// The first parameter must be a list of actor names; anything else fails this cast when
		// the action is configured, not when it runs.
		List draggableActorsNames = (List)actionParameters.get(0);

		List callbackParameters = new ArrayList();
		callbackParameters.add(actorName);
		callbackParameters.add(draggableActorsNames);
		
		cc2dAction = CCCallFunc.action(	new GIActionCallback(callbackParameters), 
										"dropEnd");
	}
}
