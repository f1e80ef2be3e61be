/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.transitions;

import android.graphics.Canvas;

import org.cocos2d.layers.CCScene;

/** The incoming page slides over the outgoing one, from the right, or from the left when going back. */
public class CCPageTurnTransition extends CCTransitionScene {
	private final boolean back;

	protected CCPageTurnTransition(float t, CCScene s, boolean forward) {
		super(t, s);
		back = !forward;
	}

	public static CCPageTurnTransition transition(float t, CCScene s, boolean forward) {
		return new CCPageTurnTransition(t, s, forward);
	}

	@Override
	public void visit(Canvas canvas, int parentAlpha) {
		if (outScene != null) {
			outScene.visit(canvas, parentAlpha);
		}
		float w = getContentSize().width * (1 - progress());
		canvas.save();
		canvas.translate(back ? -w : w, 0);
		inScene.visit(canvas, parentAlpha);
		canvas.restore();
	}
}
