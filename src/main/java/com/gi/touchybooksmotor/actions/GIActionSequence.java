/*
 * Builds one CCSequence from child wrappers. The children are either given directly or made by
 * ActionFactory from each parameter map of the book, and each child's cocos node is then taken in
 * order.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.factory.ActionFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCSequence;

/**
 * Runs actions one after the other: given as wrappers (null ones are left out) or, from the book,
 * as the maps of its parameters.
 */
public class GIActionSequence extends GIActionWrapper {
	/**
	 * This field must have no initializer: the map constructor fills it through
	 * configureActionNode inside super(), and an initializer would run afterwards and wipe it.
	 */
	private List<GIActionWrapper> actions;

	public GIActionSequence(String name, Actor owner, GIActionWrapper... actions) {
		super(name, owner);
		this.actions = new ArrayList<GIActionWrapper>(Arrays.asList(actions));
		configureActionNode();
	}

	public GIActionSequence(String name, HashMap<String, Object> actionMap, Actor owner) {
		super(name, actionMap, owner);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void configureActionNode() {
		if (actions == null) {
			actions = new ArrayList<GIActionWrapper>();
			for (Object parameter : actionParameters) {
				actions.add(ActionFactory.getInstance().createAction(name, (HashMap<String, Object>) parameter, owner));
			}
		}
		List<CCFiniteTimeAction> steps = new ArrayList<CCFiniteTimeAction>();
		for (GIActionWrapper action : actions) {
			if (action != null) {
				// Each child's node must be a finite-time action, or this cast throws.
				steps.add((CCFiniteTimeAction) action.getActionNode());
			}
		}
		cc2dAction = CCSequence.actions(steps.toArray(new CCFiniteTimeAction[0]));
	}
}
