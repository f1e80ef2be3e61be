/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseRateAction extends CCEaseAction {
	protected final float rate;

	protected CCEaseRateAction(CCIntervalAction action, float r) {
		super(action);
		rate = r;
	}

	public static CCEaseRateAction action(CCIntervalAction action, float rate) {
		return new CCEaseRateAction(action, rate);
	}
}
