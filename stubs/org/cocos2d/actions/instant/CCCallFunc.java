/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.instant;

import org.cocos2d.nodes.CCNode;

/** Calls a public method without arguments on an object, by name. */
public class CCCallFunc extends CCInstantAction {
	protected final Object callTarget;
	protected final String selector;

	protected CCCallFunc(Object t, String s) {
		callTarget = t;
		selector = s;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		try {
			callTarget.getClass().getMethod(selector).invoke(callTarget);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Can't call " + selector, e);
		}
	}
}
