/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

/** A plain View that draws the director's running scene with Canvas, scaled to the view. */
public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		CGSize win = CCDirector.sharedDirector().winSize();
		if (scene == null || win.width <= 0 || win.height <= 0) {
			return;
		}
		canvas.save();
		canvas.translate(0, getHeight());
		canvas.scale(getWidth() / win.width, -getHeight() / win.height);
		scene.visit(canvas, 255);
		canvas.restore();
	}
}
