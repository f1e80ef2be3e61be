package com.gi.touchybooksmotor.utils;

import org.cocos2d.layers.CCScene;

/**
 * Transitions by class name: a full name, or a cocos transition's simple name ("CCFadeTransition").
 */
public class TransitionUtils {
	public static Class<?> getTransitionClass(String name) throws ClassNotFoundException {
		return Class.forName(name.contains(".") ? name : "org.cocos2d.transitions." + name);
	}

	/** The transition's static transition(float, CCScene) to the scene. */
	public static CCScene createTransition(float duration, CCScene scene, Class<?> transitionClass) {
		try {
			return (CCScene) transitionClass.getMethod("transition", float.class, CCScene.class).invoke(null, duration, scene);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Not a transition: " + transitionClass.getName(), e);
		}
	}
}
