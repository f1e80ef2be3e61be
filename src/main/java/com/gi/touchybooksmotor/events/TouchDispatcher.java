/*
 * Each down opens a fresh TouchEvent that later moves and the up or cancel reuse, so the scene
 * sees one object whose points grow over the gesture; every MotionEvent is reported as handled.
 */
package com.gi.touchybooksmotor.events;

import android.view.MotionEvent;
import android.view.View;

import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.managers.cocos.DirectorManager;

import org.cocos2d.types.CGPoint;

/**
 * Turns the view's MotionEvents into one TouchEvent per gesture (down, moves, up) and hands each
 * step to the current scene.
 */
public class TouchDispatcher implements View.OnTouchListener {
	/**
	 * The gesture in progress; it is null between gestures, so a move or up with no down before it
	 * is dropped at the guard.
	 */
	private TouchEvent gesture;

	@Override
	public boolean onTouch(View view, MotionEvent motion) {
		int type;
		switch (motion.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			gesture = new TouchEvent();
			gesture.setPointerId(motion.getPointerId(0));
			type = 3;
			break;
		case MotionEvent.ACTION_MOVE:
			type = 4;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			type = 5;
			break;
		default:
			return true;
		}
		if (gesture == null || GameState.sceneManager == null || GameState.sceneManager.getScene() == null) {
			return true;
		}
		gesture.setType(type);
		// The same object is resent at each step, so the previous step's consumed flag must not
		// carry over.
		gesture.setConsumed(false);
		gesture.setLocation(DirectorManager.getInstance().convertToGL(CGPoint.make(motion.getX(), motion.getY())));
		GameState.sceneManager.getScene().handleTouchEvent(gesture);
		if (type == 5) {
			// Cleared after up or cancel so the next down starts with its own points.
			gesture = null;
		}
		return true;
	}
}
