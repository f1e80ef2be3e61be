/*
 * Builds a cocos2d rotate action from an angle string in the first parameter and the wrapper's
 * duration, created through the utils action factory under actionType; toString reports both
 * values.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.utils.ActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;

public class GIActionRotate extends GIActionWrapper
{
	public GIActionRotate(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionRotate(	String actionType, 
							HashMap<String, Object> actionParameters, 
							Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	
	@Override
	public void configureActionNode()
	{
		assert (actionType.startsWith("CCRotate")): 
			"It must be a CCRotateBy or CCRotateTo type";

		float angle = 0.0f;
		
		// A missing, non-string or non-numeric angle is swallowed and leaves 0.0, so "90" gives
		// 90.0 but "abc" gives 0.0.
		try { angle = Float.parseFloat((String)actionParameters.get(0)); }
		catch (Exception e) {}
		
		Object[] parameters = new Object[2];
		parameters[0] = actionDuration;
		parameters[1] = angle;

		cc2dAction = (CCAction)ActionFactory.createAction(actionType, parameters);
	}

	@Override
	public String toString()
	{ return "angle " + actionParameters.get(0) + ", duration " + actionDuration; }	
}
