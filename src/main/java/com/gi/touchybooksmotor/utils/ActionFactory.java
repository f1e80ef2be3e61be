/*
 * Finds a cocos action class by simple name in four packages and calls the first public static
 * action method whose parameters accept the given arguments. If none accepts them, it tries again
 * with DEFAULT_EASE_RATE appended, then moves on to the next package. An exception is thrown when
 * no package yields an action.
 */
package com.gi.touchybooksmotor.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Builds a cocos action from its class name (CCMoveTo, CCFadeIn, CCEaseIn, ...) and the
 * arguments of its static action(...) factory, e.g. {duration, point}. An ease given only the
 * inner action gets DEFAULT_EASE_RATE.
 */
public class ActionFactory {
	public static final float DEFAULT_EASE_RATE = 2f;
	private static final String[] PACKAGES = { "org.cocos2d.actions.interval.", "org.cocos2d.actions.ease.",
			"org.cocos2d.actions.base.", "org.cocos2d.actions.instant." };

	public static Object createAction(String type, Object[] args) {
		for (String p : PACKAGES) {
			Class<?> actionClass;
			try {
				actionClass = Class.forName(p + type);
			} catch (ClassNotFoundException e) {
				continue;
			}
			// The second pass appends 2f, which fits factories whose last parameter is a float the
			// caller left out.
			for (int extra = 0; extra <= 1; extra++) {
				Object[] all = args;
				if (extra == 1) {
					all = new Object[args.length + 1];
					System.arraycopy(args, 0, all, 0, args.length);
					all[args.length] = DEFAULT_EASE_RATE;
				}
				// getMethods returns methods in no fixed order, so when two overloads accept the
				// same arguments, either may be chosen.
				for (Method m : actionClass.getMethods()) {
					if (m.getName().equals("action") && Modifier.isStatic(m.getModifiers()) && fits(m.getParameterTypes(), all)) {
						try {
							return m.invoke(null, all);
						} catch (ReflectiveOperationException e) {
							throw new RuntimeException("Can't build " + type, e);
						}
					}
				}
			}
		}
		throw new IllegalArgumentException("Unknown action " + type);
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			// Only float and int map to their boxed types. A duration written as Integer 1
			// therefore does not fit a float parameter, and parameters of other primitive types
			// never fit. A null argument never fits.
			Class<?> t = types[i] == float.class ? Float.class : types[i] == int.class ? Integer.class : types[i];
			if (args[i] == null || !t.isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}
}
