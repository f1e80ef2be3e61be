/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Keeps the running scene and its replacement. While resumed it ticks the scheduler on the main
 * looper every animation interval and redraws the view.
 */
public class CCDirector {
	public static Activity theApp;
	public static GL10 gl;
	private static CCDirector shared;

	/**
	 * Frames are driven by this main-looper handler, not by a GL render thread as in
	 * cocos2d-android, and they start only after resume() clears paused.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private float animationInterval = 1 / 60f;
	private boolean paused = true;
	private long lastTick;
	private int orientation;
	private CGSize screenSize = CGSize.make(480, 320);
	private CCGLSurfaceView openGLView;
	private CCScene runningScene;
	private CCScene nextScene;

	private final Runnable loop = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTick) / 1000f;
			lastTick = now;
			mainLoop(dt);
			if (!paused) {
				handler.postDelayed(this, (long) (animationInterval * 1000));
			}
		}
	};

	public static CCDirector sharedDirector() {
		if (shared == null) {
			shared = new CCDirector();
		}
		return shared;
	}

	public void setAnimationInterval(float interval) {
		animationInterval = interval;
	}

	/**
	 * Does nothing in this stub; cocos2d-android draws a frame-rate counter when this is on.
	 */
	public void setDisplayFPS(boolean display) {
	}

	public void setDeviceOrientation(int o) {
		orientation = o;
	}

	public void attachInView(CCGLSurfaceView view) {
		openGLView = view;
	}

	public View getOpenGLView() {
		return openGLView;
	}

	public void setScreenSize(float width, float height) {
		screenSize = CGSize.make(width, height);
	}

	public CGSize winSize() {
		return CGSize.make(screenSize.width, screenSize.height);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		scene.onEnter();
		redraw();
	}

	/** The replacement runs from the next tick on. */
	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	public void pause() {
		paused = true;
		handler.removeCallbacks(loop);
	}

	public void resume() {
		if (paused) {
			paused = false;
			lastTick = SystemClock.uptimeMillis();
			handler.postDelayed(loop, (long) (animationInterval * 1000));
		}
	}

	public void mainLoop(float dt) {
		if (nextScene != null) {
			CCScene old = runningScene;
			runningScene = nextScene;
			nextScene = null;
			if (runningScene instanceof CCTransitionScene) {
				((CCTransitionScene) runningScene).setOutScene(old);
			} else if (old != null) {
				old.onExit();
				old.cleanup();
			}
			runningScene.onEnter();
		}
		CCScheduler.sharedScheduler().tick(dt);
		if (runningScene instanceof CCTransitionScene && ((CCTransitionScene) runningScene).tick(dt)) {
			CCTransitionScene t = (CCTransitionScene) runningScene;
			runningScene = t.getInScene();
			for (CCNode n : new CCNode[] { t.outSceneOrNull(), t }) {
				if (n != null) {
					n.onExit();
					n.cleanup();
				}
			}
		}
		redraw();
	}

	private void redraw() {
		if (openGLView != null) {
			openGLView.invalidate();
		}
	}

	/** A point of the view (pixels, y down) in the director's space (y up). */
	public CGPoint convertToGL(CGPoint ui) {
		float w = openGLView == null || openGLView.getWidth() == 0 ? screenSize.width : openGLView.getWidth();
		float h = openGLView == null || openGLView.getHeight() == 0 ? screenSize.height : openGLView.getHeight();
		return CGPoint.make(ui.x * screenSize.width / w, (h - ui.y) * screenSize.height / h);
	}

	public CGPoint convertToUI(CGPoint glPoint) {
		float w = openGLView == null || openGLView.getWidth() == 0 ? screenSize.width : openGLView.getWidth();
		float h = openGLView == null || openGLView.getHeight() == 0 ? screenSize.height : openGLView.getHeight();
		return CGPoint.make(glPoint.x * w / screenSize.width, h - glPoint.y * h / screenSize.height);
	}
}
