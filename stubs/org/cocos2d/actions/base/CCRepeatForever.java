/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	protected final CCIntervalAction other;

	protected CCRepeatForever(CCIntervalAction action) {
		other = action;
	}

	public static CCRepeatForever action(CCIntervalAction action) {
		return new CCRepeatForever(action);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		other.start(aTarget);
	}

	@Override
	public void step(float dt) {
		other.step(dt);
		// When the inner action ends, this stub drops the time that ran past its end, unlike
		// cocos2d, which carries that leftover time into the restarted action.
		if (other.isDone()) {
			other.stop();
			other.start(target);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
