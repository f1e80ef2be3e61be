/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCIntervalAction {
	protected float angle, startAngle, diff;

	protected CCRotateTo(float d, float a) {
		super(d);
		angle = a;
	}

	public static CCRotateTo action(float d, float a) {
		return new CCRotateTo(d, a);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		startAngle = target.getRotation() % 360;
		diff = angle - startAngle;
		if (diff > 180) {
			diff -= 360;
		} else if (diff < -180) {
			diff += 360;
		}
	}

	@Override
	public void update(float t) {
		target.setRotation(startAngle + diff * t);
	}
}
