/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseIn extends CCEaseRateAction {
	protected CCEaseIn(CCIntervalAction action, float rate) {
		super(action, rate);
	}

	public static CCEaseIn action(CCIntervalAction action, float rate) {
		return new CCEaseIn(action, rate);
	}

	@Override
	protected float ease(float t) {
		return (float) Math.pow(t, rate);
	}
}
