/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** An action steps its target each tick of the scheduler until it is done. */
public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode aTarget) {
		target = aTarget;
	}

	public void stop() {
	}

	public abstract boolean isDone();

	public abstract void step(float dt);

	public CCNode getTarget() {
		return target;
	}
}
