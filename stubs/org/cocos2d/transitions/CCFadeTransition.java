/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCTransitionScene {
	protected CCFadeTransition(float t, CCScene s) {
		super(t, s);
	}

	public static CCFadeTransition transition(float t, CCScene s) {
		return new CCFadeTransition(t, s);
	}
}
