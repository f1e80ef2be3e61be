package com.gi.touchybooksmotor.factory;

import android.util.Log;

import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

/**
 * Builds the wrapper of a book action from its "type": "CC" and a name whose longest start that
 * names a GIAction class picks it. CCMoveTo and CCMoveBy give GIActionMove, CCEaseInOut
 * GIActionEase, CCEaseElasticInOut GIActionEaseElastic, CCDelayTime GIActionDelay, CCSequence
 * GIActionSequence, CCCallFunc GIActionCallFunc, CCPlaySound GIActionPlaySound, and so on.
 */
public class ActionFactory {
	private static final String PACKAGE = "com.gi.touchybooksmotor.actions.GIAction";
	private static ActionFactory instance;

	public static ActionFactory getInstance() {
		if (instance == null) {
			instance = new ActionFactory();
		}
		return instance;
	}

	/** The wrapper, or null when the type names no action. */
	public GIActionWrapper createAction(String name, HashMap<String, Object> actionMap, Actor owner) {
		String type = (String) actionMap.get("type");
		Class<?> wrapperClass = type != null && type.startsWith("CC") ? wrapperClass(type.substring(2)) : null;
		if (wrapperClass == null) {
			Log.e(ActionFactory.class.getSimpleName(), "Unknown action type " + type);
			return null;
		}
		try {
			return (GIActionWrapper) wrapperClass.getConstructor(String.class, HashMap.class, Actor.class).newInstance(name, actionMap, owner);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new RuntimeException("Action " + type + " of " + owner.getName() + " is not valid", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Class<?> wrapperClass(String kind) {
		for (int end = kind.length(); end > 0; end--) {
			try {
				Class<?> c = Class.forName(PACKAGE + kind.substring(0, end));
				if (GIActionWrapper.class.isAssignableFrom(c) && !c.equals(GIActionWrapper.class)) {
					return c;
				}
			} catch (ClassNotFoundException e) {
				// a shorter start may name one
			}
		}
		return null;
	}
}
