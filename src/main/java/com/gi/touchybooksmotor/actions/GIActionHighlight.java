/*
 * Builds an instant call action that invokes "highlight" on a GIActionCallback, passing the owner
 * actor's name followed by the list of actor names in the first parameter.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionHighlight extends GIActionWrapper
{
	public GIActionHighlight(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionHighlight(	String actionType, 
								HashMap<String, Object> actionParameters, 
								Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	
	@Override
	public void configureActionNode() 
	{
		String actorName = owner.getName();
		// The first parameter must be a list; its elements are passed along without being checked.
		List droppableActorsNames = (List)actionParameters.get(0);

		List callbackParameters = new ArrayList();
		callbackParameters.add(actorName);
		callbackParameters.add(droppableActorsNames);
		
		
		cc2dAction = CCCallFunc.action(	new GIActionCallback(callbackParameters), 
										"highlight");
	}
}
