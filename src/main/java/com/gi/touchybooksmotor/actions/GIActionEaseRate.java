/*
 * Wraps an inner interval action in a CCEaseRateAction. The factory singleton builds the inner
 * action from the nested description in the first parameter. The rate comes from an optional
 * second parameter or, without one, from the utils factory's DEFAULT_EASE_RATE.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.factory.ActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.ease.CCEaseRateAction;
import org.cocos2d.actions.interval.CCIntervalAction;

public class GIActionEaseRate extends GIActionWrapper
{
	public GIActionEaseRate(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionEaseRate(	String actionType, 
								HashMap<String, Object> actionParameters, 
								Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	@Override
	public void configureActionNode() 
	{
		GIActionWrapper actionWrapper = 
			ActionFactory.getInstance().createAction(	null,
												(HashMap<String, Object>)actionParameters.get(0), 
												owner);
		
		// With assertions disabled this check is skipped, and a non-interval inner action fails at
		// the cast below.
		assert (actionWrapper.getActionNode() instanceof CCIntervalAction): 
			"Action must be an interval action";
		
		// An optional second entry is a string parsed as a float and passed as the second
		// argument; without it the default ease rate is.
		if (actionParameters.size() > 1)
		{
			// The parsed value is used as the rate argument, not as a time; for example "3" yields
			// an ease rate of 3.0.
			float duration = Float.parseFloat((String)actionParameters.get(1));
			
			cc2dAction = CCEaseRateAction.action(	(CCIntervalAction)actionWrapper.getActionNode(), 
													duration);
		}
		else cc2dAction = 	CCEaseRateAction.action(
				(CCIntervalAction)actionWrapper.getActionNode(), com.gi.touchybooksmotor.utils.ActionFactory.DEFAULT_EASE_RATE);
	}
}
