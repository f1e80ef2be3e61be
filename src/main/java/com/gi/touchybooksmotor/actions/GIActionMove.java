/*
 * Builds a cocos2d move action from an "x,y" string in the first parameter and the wrapper's
 * duration. The point can be adjusted through the PathManager singleton before the utils action
 * factory creates the action named by actionType.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.managers.PathManager;
import com.gi.touchybooksmotor.utils.ActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

public class GIActionMove extends GIActionWrapper
{
	public GIActionMove(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionMove(	String actionType, 
							HashMap<String, Object> actionParameters, 
							Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	@Override
	public void configureActionNode() 
	{
		assert (actionType.startsWith("CCMove")): 
			"It must be a CCMoveBy or CCMoveTo type";

		PathManager pathManager = PathManager.getInstance();

		String positionStr = "0,0";
		
		// A missing or non-string first parameter is swallowed and leaves "0,0", so the move
		// targets the origin.
		try
		{ positionStr = (String)actionParameters.get(0); }
		catch (Exception e) {}

		// Example: "120,45" splits into x 120 and y 45; a string without a comma throws at
		// positions[1].
		String [] positions = positionStr.split(",");

		float x = Float.parseFloat(positions[0]);
		float y = Float.parseFloat(positions[1]);

		CGPoint position = CGPoint.ccp(x, y);
		
		if (actionAutomaticPosition)
		{ position = pathManager.adjustPosition(position); }

		Object[] parameters = new Object[2];		
		parameters[0] = actionDuration;
		parameters[1] = position;
		
		cc2dAction = (CCAction)ActionFactory.createAction(actionType, parameters);
	}

}
