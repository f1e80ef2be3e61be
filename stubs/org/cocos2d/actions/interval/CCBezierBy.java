/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

/** Cubic bezier from the start position; the config's points are relative to it. */
public class CCBezierBy extends CCIntervalAction {
	protected CCBezierConfig config;
	protected CGPoint startPosition;

	protected CCBezierBy(float d, CCBezierConfig c) {
		super(d);
		config = c;
	}

	public static CCBezierBy action(float d, CCBezierConfig c) {
		return new CCBezierBy(d, c);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		startPosition = target.getPosition();
	}

	protected CGPoint origin() {
		return CGPoint.zero();
	}

	@Override
	public void update(float t) {
		CGPoint o = origin();
		float x = bezier(0, config.controlPoint_1.x - o.x, config.controlPoint_2.x - o.x, config.endPosition.x - o.x, t);
		float y = bezier(0, config.controlPoint_1.y - o.y, config.controlPoint_2.y - o.y, config.endPosition.y - o.y, t);
		target.setPosition(CGPoint.make(startPosition.x + x, startPosition.y + y));
	}

	private static float bezier(float a, float b, float c, float d, float t) {
		float u = 1 - t;
		return u * u * u * a + 3 * t * u * u * b + 3 * t * t * u * c + t * t * t * d;
	}
}
