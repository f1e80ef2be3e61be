/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseInOut extends CCEaseRateAction {
	protected CCEaseInOut(CCIntervalAction action, float rate) {
		super(action, rate);
	}

	public static CCEaseInOut action(CCIntervalAction action, float rate) {
		return new CCEaseInOut(action, rate);
	}

	@Override
	protected float ease(float t) {
		return t < 0.5f ? 0.5f * (float) Math.pow(t * 2, rate) : 1 - 0.5f * (float) Math.pow((1 - t) * 2, rate);
	}
}
