/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.transitions;

import android.graphics.Canvas;

import org.cocos2d.layers.CCScene;

/** Shows the outgoing and the incoming scene for its duration, then the director runs the incoming one. */
public class CCTransitionScene extends CCScene {
	protected final float duration;
	protected final CCScene inScene;
	protected CCScene outScene;
	protected float elapsed;

	protected CCTransitionScene(float t, CCScene s) {
		duration = t;
		inScene = s;
	}

	public CCScene getInScene() {
		return inScene;
	}

	public CCScene outSceneOrNull() {
		return outScene;
	}

	public void setOutScene(CCScene s) {
		outScene = s;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		inScene.onEnter();
	}

	/** Advances the transition; true once it has finished. */
	public boolean tick(float dt) {
		elapsed += dt;
		return elapsed >= duration;
	}

	protected float progress() {
		return duration <= 0 ? 1 : Math.min(1, elapsed / duration);
	}

	@Override
	public void visit(Canvas canvas, int parentAlpha) {
		if (outScene != null) {
			outScene.visit(canvas, (int) (parentAlpha * (1 - progress())));
		}
		inScene.visit(canvas, (int) (parentAlpha * progress()));
	}
}
