/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
	protected float duration;

	public float getDuration() {
		return duration;
	}

	/** Sets the state at t, from 0 (start) to 1 (end). */
	public abstract void update(float t);
}
