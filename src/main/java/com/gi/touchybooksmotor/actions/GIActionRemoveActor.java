/*
 * Builds an instant call action that invokes "removeActor" on a GIActionCallback with a target
 * actor name and a destroy flag.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionRemoveActor extends GIActionWrapper
{
	public GIActionRemoveActor(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionRemoveActor(	String actionType, 
								HashMap<String, Object> actionParameters, 
								Actor owner)
	{ super(actionType, actionParameters, owner); }


	@Override
	public void configureActionNode()
	{
		List callbackParameters = new ArrayList();		
		Integer listSize = actionParameters.size();
		String actorName = owner.getName();
		boolean destroy = false;
		
		if (listSize > 0)
		{
			// The flag comes from the last parameter: only an Integer equal to 0 sets destroy to
			// true, and any other value or type leaves it false. With two or more parameters the
			// first names the target; otherwise the owner is used. For example, ["door", 0]
			// targets "door" with destroy true.
			Object lastParameter = actionParameters.get(	actionParameters.size() - 1);
			if (lastParameter instanceof Integer)
			{ destroy = lastParameter.equals(new Integer(0)); }	
			actorName = 	(listSize>1)
							? (String)actionParameters.get(0)
							: actorName;
		}

		
		callbackParameters.add(actorName);
		callbackParameters.add(destroy);
		
		
		cc2dAction = CCCallFunc.action(	new GIActionCallback(callbackParameters), 
										"removeActor");
	}
}
