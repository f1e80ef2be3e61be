/*
 * Builds a cocos2d fade action by passing the wrapper's duration as the only argument to the utils
 * action factory under actionType.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.utils.ActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;

public class GIActionFade extends GIActionWrapper
{
	public GIActionFade(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionFade(	String actionType, 
							HashMap<String, Object> actionParameters, 
							Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	@Override
	public void configureActionNode() 
	{
		// This check runs only with assertions enabled; the CCFade prefix covers both CCFadeIn and
		// CCFadeOut, and the factory receives the full type name.
		assert (actionType.startsWith("CCFade")): 
			"It must be a CCFadeIn or CCFadeOut type";

		Object[] parameters = new Object[1];
		parameters[0] = actionDuration;
		
		cc2dAction = (CCAction)ActionFactory.createAction(actionType, parameters);
	}
}
