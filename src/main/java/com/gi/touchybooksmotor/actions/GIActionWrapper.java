package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.base.CCAction;

/**
 * An action of the book for an actor, and the cocos action that does it. The book gives it as a
 * map: "type" (a cocos action name such as "CCMoveTo"), "parameters" (a list), "duration" (seconds,
 * as text) and "automaticPosition" (YES unless given).
 */
public abstract class GIActionWrapper {
	protected String name;
	protected Actor owner;
	protected List<Object> actionParameters;
	protected Float actionDuration;
	protected String actionType;
	protected boolean actionAutomaticPosition = true;
	protected CCAction cc2dAction;

	public GIActionWrapper(String name, Actor owner) {
		this.name = name;
		this.owner = owner;
		this.actionParameters = new ArrayList<Object>();
	}

	@SuppressWarnings("unchecked")
	public GIActionWrapper(String name, HashMap<String, Object> actionMap, Actor owner) {
		this(name, owner);
		actionType = (String) actionMap.get("type");
		Object parameters = actionMap.get("parameters");
		if (parameters != null) {
			actionParameters = (List<Object>) parameters;
		}
		Object duration = actionMap.get("duration");
		if (duration != null) {
			actionDuration = Float.parseFloat(duration.toString());
		}
		Object automaticPosition = actionMap.get("automaticPosition");
		if (automaticPosition != null) {
			actionAutomaticPosition = (Boolean) automaticPosition;
		}
		configureActionNode();
	}

	/** Builds cc2dAction from the parameters. */
	public abstract void configureActionNode();

	public CCAction getActionNode() {
		return cc2dAction;
	}

	public String getName() {
		return name;
	}
}
