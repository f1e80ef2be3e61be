/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/** Does its work when it starts. */
public abstract class CCInstantAction extends CCFiniteTimeAction {
	@Override
	public boolean isDone() {
		return true;
	}

	@Override
	public void step(float dt) {
	}

	@Override
	public void update(float t) {
	}
}
