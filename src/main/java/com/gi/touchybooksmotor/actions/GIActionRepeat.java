/*
 * Wraps an inner finite-time action in a CCRepeat. The factory singleton builds the inner action
 * from the nested description in the first parameter, and the repeat count comes from the
 * wrapper's duration.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.factory.ActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCRepeat;

public class GIActionRepeat extends GIActionWrapper
{
	public GIActionRepeat(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionRepeat(String actionType, 
							HashMap<String, Object> actionParameters, 
							Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	@Override
	public void configureActionNode() 
	{
		assert (actionType.startsWith("CCRepeat") && !actionType.startsWith("CCRepeatForever")): 
			"It must be a CCRepeat type";

		// the duration field holds the repeat count
		Float duration = actionDuration;
		CCAction action = 	ActionFactory.getInstance().createAction(
												null,
												(HashMap<String, Object>)actionParameters.get(0), 
												owner).getActionNode();

		// The count is truncated, so a duration of 3.7 repeats 3 times. A null duration throws
		// here, and an inner action that is not finite-time fails the cast.
		cc2dAction = CCRepeat.action(
									(CCFiniteTimeAction)action,
									duration.intValue());
	}
}
