/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCRotateTo {
	protected CCRotateBy(float d, float a) {
		super(d, a);
	}

	public static CCRotateBy action(float d, float a) {
		return new CCRotateBy(d, a);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		startAngle = target.getRotation();
		diff = angle;
	}
}
