/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.opengl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

/** A node that draws a bitmap; between begin and end, visited nodes draw into that bitmap. */
public class CCRenderTexture extends CCNode {
	public static CCRenderTexture current;
	protected final Bitmap bitmap;
	protected final Canvas canvas;
	protected final CCSprite sprite;

	public CCRenderTexture(int w, int h) {
		bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		// The bitmap is y-down; nodes draw y-up.
		canvas.translate(0, bitmap.getHeight());
		canvas.scale(1, -1);
		sprite = new CCSprite(new CCTexture2D(bitmap));
		sprite.setAnchorPoint(0, 0);
		setContentSize(CGSize.make(w, h));
		addChild(sprite);
	}

	public CCSprite getSprite() {
		return sprite;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void begin() {
		current = this;
	}

	public void end() {
		current = null;
	}

	public void clear(float r, float g, float b, float a) {
		canvas.drawColor(Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255)), PorterDuff.Mode.SRC);
	}
}
