/*
 * Builds an instant call action that invokes "enableBGMusic" on a GIActionCallback. It passes the
 * first parameter unchanged and, when the wrapper has a duration, adds that duration as a second
 * entry.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionEnableGBMusic extends GIActionWrapper
{
	public GIActionEnableGBMusic(String actionType, Actor owner)
	{
		super(actionType, owner);
	}
	
	public GIActionEnableGBMusic(	String actionType, 
									HashMap<String, Object> actionParameters, 
									Actor owner)
	{ super(actionType, actionParameters, owner); }
	
	@Override
	public void configureActionNode() 
	{
		List callbackParameters = new ArrayList();
		callbackParameters.add(actionParameters.get(0));
		
		// Because the duration is optional, the callback list holds either one or two entries.
		if (actionDuration != null)
		{ callbackParameters.add(actionDuration); }
		
		cc2dAction = CCCallFunc.action(	new GIActionCallback(callbackParameters), 
										"enableBGMusic");
	}
}
