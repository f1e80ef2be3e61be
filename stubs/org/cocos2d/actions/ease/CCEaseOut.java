/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseOut extends CCEaseRateAction {
	protected CCEaseOut(CCIntervalAction action, float rate) {
		super(action, rate);
	}

	public static CCEaseOut action(CCIntervalAction action, float rate) {
		return new CCEaseOut(action, rate);
	}

	@Override
	protected float ease(float t) {
		return (float) Math.pow(t, 1 / rate);
	}
}
