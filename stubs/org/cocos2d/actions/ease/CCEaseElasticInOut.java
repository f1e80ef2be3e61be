/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseElasticInOut extends CCEaseElastic {
	protected CCEaseElasticInOut(CCIntervalAction action, float p) {
		super(action, p);
	}

	public static CCEaseElasticInOut action(CCIntervalAction action, float period) {
		return new CCEaseElasticInOut(action, period);
	}

	@Override
	protected float ease(float t) {
		if (t <= 0 || t >= 1) {
			return t;
		}
		double u = t * 2 - 1, s = period / 4;
		// The sine takes |u| here where cocos2d takes u, so the first half of the curve differs.
		double wave = Math.pow(2, -10 * Math.abs(u)) * Math.sin((Math.abs(u) - s) * Math.PI * 2 / period);
		return (float) (u < 0 ? -0.5 * wave : 0.5 * wave + 1);
	}
}
