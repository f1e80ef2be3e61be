/*
 * Animates one numeric property by reflection: each update(t) interpolates between from and to,
 * then passes the value to the target's public one-parameter setter of that name. The setter is
 * looked up again on every frame.
 */
package com.gi.cocos2dgenera.actions;

import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.interval.CCIntervalAction;

/**
 * Takes a numeric property of the node (through its setter, e.g. "scale" calls setScale) from one
 * value to another over the duration.
 */
public class PropertyAction extends CCIntervalAction {
	private final String property;
	private final float from, to;

	protected PropertyAction(float duration, String property, float from, float to) {
		super(duration);
		this.property = property;
		this.from = from;
		this.to = to;
	}

	public static CCAction create(Float duration, String property, float from, float to) {
		return new PropertyAction(duration, property, from, to);
	}

	@Override
	public void update(float t) {
		// An empty property name fails here, because charAt(0) throws.
		String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		// Linear: from 1, to 3 and t 0.25 give 1.5.
		float value = from + (to - from) * t;
		try {
			for (Method m : target.getClass().getMethods()) {
				if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
					Class<?> type = m.getParameterTypes()[0];
					if (type == float.class) {
						m.invoke(target, value);
						return;
					} else if (type == int.class) {
						// An int setter gets the rounded value, so 1.5 becomes 2.
						m.invoke(target, Math.round(value));
						return;
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		// Reached when no public setter takes a single float or int.
		throw new IllegalArgumentException("No property " + property + " on " + target.getClass().getSimpleName());
	}
}
