/*
 * Wraps an inner interval action in an elastic ease; the factory singleton builds the inner action
 * from the nested description in the first parameter, and a second parameter selects the in-out
 * variant with that period.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.factory.ActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.ease.CCEaseElastic;
import org.cocos2d.actions.ease.CCEaseElasticInOut;
import org.cocos2d.actions.interval.CCIntervalAction;

public class GIActionEaseElastic extends GIActionWrapper
{
	public GIActionEaseElastic(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionEaseElastic(	String actionType, 
							HashMap<String, Object> actionParameters, 
							Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	@Override
	public void configureActionNode() 
	{
		GIActionWrapper actionWrapper= 
			ActionFactory.getInstance().createAction(	null,
												(HashMap<String, Object>)actionParameters.get(0),
												owner);
		
		assert (actionWrapper.getActionNode() instanceof CCIntervalAction): 
			"Action must be an interval action";

		// Example: parameters [inner, "0.3"] give CCEaseElasticInOut with period 0.3, while
		// [inner] alone gives CCEaseElastic with no period argument.
		if (actionParameters.size() > 1)
		{
			// The period must be a string; a Float here fails the cast, and a non-numeric string
			// throws NumberFormatException.
			float period = Float.parseFloat((String)actionParameters.get(1));

			cc2dAction =	CCEaseElasticInOut.action(	(CCIntervalAction)actionWrapper.getActionNode(),
														period);			
		}
		else cc2dAction = 	CCEaseElastic.action(	(CCIntervalAction)actionWrapper.getActionNode());			
	}
}
