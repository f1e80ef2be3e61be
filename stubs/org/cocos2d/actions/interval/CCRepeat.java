/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeat extends CCIntervalAction {
	private final CCFiniteTimeAction other;
	private final int times;
	private int count;

	protected CCRepeat(CCFiniteTimeAction action, int t) {
		super(action.getDuration() * t);
		other = action;
		times = t;
	}

	public static CCRepeat action(CCFiniteTimeAction action, int times) {
		return new CCRepeat(action, times);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		count = 0;
		if (times > 0) {
			other.start(aTarget);
		}
	}

	@Override
	public void update(float t) {
		float time = t * times;
		while (count < times && (time >= count + 1 || t >= 1)) {
			other.update(1);
			other.stop();
			if (++count < times) {
				other.start(target);
			}
		}
		if (count < times) {
			other.update(time - count);
		}
	}
}
