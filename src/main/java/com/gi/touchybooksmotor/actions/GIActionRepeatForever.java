/*
 * Wraps an inner finite-time action in a CCRepeat. The factory singleton builds the inner action
 * from the nested description in the first parameter, and the count is the fixed
 * ActionUtils.repeatForever value rather than an endless repeat.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.engine.ActionUtils;
import com.gi.touchybooksmotor.factory.ActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCRepeat;

public class GIActionRepeatForever extends GIActionWrapper
{
	public GIActionRepeatForever(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionRepeatForever(	String actionType, 
									HashMap<String, Object> actionParameters, 
									Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	@Override
	public void configureActionNode() 
	{
		assert (actionType.startsWith("CCRepeatForever")): 
			"It must be a CCRepeatForever type";

		// repeating forever is done as a CCRepeat with a fixed repeat count
		int duration = ActionUtils.repeatForever;
		// The wrapper's duration is not used here; only the nested description shapes the inner
		// action, which must be finite-time for the cast below.
		CCAction action = 	ActionFactory.getInstance().createAction(
												null,
												(HashMap<String, Object>)actionParameters.get(0), 
												owner).getActionNode();

		cc2dAction = CCRepeat.action(
									(CCFiniteTimeAction)action,
									duration);
	}
}
