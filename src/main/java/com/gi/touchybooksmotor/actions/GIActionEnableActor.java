/*
 * Builds an instant call action that invokes "enableActor" on a GIActionCallback with an actor
 * name and a 1/0 flag. With two or more parameters the name is the first and the flag the second.
 * With fewer, the owner is targeted and the flag is the first parameter.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionEnableActor extends GIActionWrapper
{
	public GIActionEnableActor(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionEnableActor(	String actionType, 
								HashMap<String, Object> actionParameters, 
								Actor owner)
	{ super(actionType, actionParameters, owner); }


	@Override
	public void configureActionNode()
	{
		// With no parameters cc2dAction is not assigned by this method.
		if (actionParameters != null)
		{
			Boolean enable;
			String actorName;
			
			if (actionParameters.size() > 1)
			{
				actorName = (String)actionParameters.get(0);
				
				try
				{
					enable = (Boolean)actionParameters.get(1);
				}
				// the flag may also be given as a string
				catch (Exception e)
				{ enable = Boolean.parseBoolean((String)actionParameters.get(1)); }
			}
			else
			{
				actorName = owner.getName();
				
				try
				{
					enable = (Boolean)actionParameters.get(0);
				}
				catch (Exception e)
				{ enable = Boolean.parseBoolean((String)actionParameters.get(0)); }
			}
			
			List callbackParameters = new ArrayList();
			callbackParameters.add(actorName);
			// The flag is sent as the integer 1 for true and 0 for false; for example the string
			// "true" becomes 1.
			callbackParameters.add(enable ? 1 : 0);
			
			cc2dAction = CCCallFunc.action(	new GIActionCallback(callbackParameters), 
											"enableActor");			
		}
	}
}
