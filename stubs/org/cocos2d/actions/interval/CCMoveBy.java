/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
	protected CCMoveBy(float d, CGPoint p) {
		super(d, p);
	}

	public static CCMoveBy action(float d, CGPoint p) {
		return new CCMoveBy(d, p);
	}

	@Override
	public void start(CCNode aTarget) {
		CGPoint by = endPosition;
		super.start(aTarget);
		delta = by;
	}
}
