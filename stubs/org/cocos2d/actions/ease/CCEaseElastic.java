/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

/** Elastic ease: it overshoots and settles on the end (0.3 is the default period). */
public class CCEaseElastic extends CCEaseAction {
	protected final float period;

	protected CCEaseElastic(CCIntervalAction action, float p) {
		super(action);
		period = p;
	}

	public static CCEaseElastic action(CCIntervalAction action) {
		return new CCEaseElastic(action, 0.3f);
	}

	public static CCEaseElastic action(CCIntervalAction action, float period) {
		return new CCEaseElastic(action, period);
	}

	@Override
	protected float ease(float t) {
		if (t <= 0 || t >= 1) {
			return t;
		}
		return (float) (Math.pow(2, -10 * t) * Math.sin((t - period / 4) * Math.PI * 2 / period) + 1);
	}
}
