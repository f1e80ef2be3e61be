/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.interval;

import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

/** Cubic bezier to absolute points. */
public class CCBezierTo extends CCBezierBy {
	protected CCBezierTo(float d, CCBezierConfig c) {
		super(d, c);
	}

	public static CCBezierTo action(float d, CCBezierConfig c) {
		return new CCBezierTo(d, c);
	}

	@Override
	protected CGPoint origin() {
		return startPosition;
	}
}
