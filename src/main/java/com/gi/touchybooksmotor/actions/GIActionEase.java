/*
 * Wraps an inner interval action in a cocos2d ease action. The first parameter is a nested action
 * description that the factory-package ActionFactory singleton turns into its own wrapper. That
 * wrapper's action node becomes the single argument passed to the utils ActionFactory under this
 * wrapper's actionType.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.utils.ActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.interval.CCIntervalAction;

public class GIActionEase extends GIActionWrapper
{
	public GIActionEase(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionEase(	String actionType, 
							HashMap<String, Object> actionParameters, 
							Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	@Override
	public void configureActionNode() 
	{
		GIActionWrapper actionWrapper = 
			com.gi.touchybooksmotor.factory.ActionFactory.getInstance().createAction(	null,
												(HashMap<String, Object>)actionParameters.get(0), 
												owner);
		
		// Both checks run only with assertions enabled; without them a non-interval inner action
		// fails at the cast below.
		assert (actionWrapper.getActionNode() instanceof CCIntervalAction): 
			"Action must be an interval action";
		assert (actionType.startsWith("CCEase")): 
			"Action must be EaseIn or EaseOut";
		
		Object [] parameters = new Object[1];
		parameters[0] = (CCIntervalAction)actionWrapper.getActionNode();
		
		cc2dAction = (CCIntervalAction)ActionFactory.createAction(	actionType, 
																	parameters);
	}
}
