/*
 * Builds a PropertyAction that animates a named property from a start value to an end value over
 * the wrapper's duration, reading all three from the first three parameters.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.cocos2dgenera.actions.PropertyAction;
import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

public class GIActionPropertyAction extends GIActionWrapper
{
	public GIActionPropertyAction(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionPropertyAction(	String actionType, 
									HashMap<String, Object> actionParameters, 
									Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	@Override
	public void configureActionNode() 
	{
		String property = (String)actionParameters.get(0);
		String currentPropertyValue = (String)actionParameters.get(1);
		String targetPropertyValue = (String)actionParameters.get(2);

		// Both values arrive as strings and are parsed here, so "0" and "255" become 0.0f and
		// 255.0f; a non-numeric string throws NumberFormatException.
		cc2dAction = PropertyAction.create(	actionDuration, 
									property,
									Float.parseFloat(currentPropertyValue),
									Float.parseFloat(targetPropertyValue));
	}
}
