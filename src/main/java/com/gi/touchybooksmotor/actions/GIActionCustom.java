package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

/**
 * Custom action for the TBM action wrapper
 * Action parameter 0: the custom action key
 * Remaining parameters: arguments passed to the custom action
 */
public class GIActionCustom extends GIActionWrapper{

	public GIActionCustom(String name, Actor owner) {
		super(name, owner);
	}

	public GIActionCustom(String name, HashMap<String, Object> actionParams, Actor action) {
		super(name, actionParams, action);
	}

	@Override
	public void configureActionNode() {
		Integer size = actionParameters.size();
        // Only the key at index 0 is required. Any further parameters become the custom action's
        // arguments in performCustomAction.
        assert size >= 1 : "Custom action must have at least 2 parameters";
        IGIActionCallback gi_callback = new GIActionCallback(actionParameters);
		cc2dAction = CCCallFunc.action(gi_callback, "performCustomAction");
	}
}
