/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccBlendFunc;

/** Draws a rectangle of its texture, anchored at its centre by default. */
public class CCSprite extends CCNode {
	protected CCTexture2D texture;
	protected CGRect textureRect;
	protected ccBlendFunc blendFunc;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public CCSprite() {
		anchorPoint.x = anchorPoint.y = 0.5f;
	}

	public CCSprite(CCTexture2D texture) {
		this();
		setTexture(texture);
	}

	public CCSprite(CCSpriteFrame frame) {
		this();
		setDisplayFrame(frame);
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
		if (texture != null) {
			setTextureRect(0, 0, texture.getWidth(), texture.getHeight(), false);
		}
	}

	public void setTextureRect(float x, float y, float w, float h, boolean rotated) {
		// The rotated flag is ignored, so a frame stored rotated in its sheet draws unrotated;
		// cocos2d-android rotates the texture coordinates for it.
		textureRect = CGRect.make(x, y, w, h);
		setContentSize(CGSize.make(w, h));
	}

	public CGRect getTextureRect() {
		return textureRect;
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		texture = frame.getTexture();
		CGRect r = frame.getRect();
		setTextureRect(r.origin.x, r.origin.y, r.size.width, r.size.height, false);
	}

	/** GL_DST_COLOR, GL_ZERO (774, 0) multiplies what lies beneath; other functions draw over it. */
	public void setBlendFunc(ccBlendFunc blendFunc) {
		this.blendFunc = blendFunc;
		paint.setXfermode(blendFunc.src == 774 && blendFunc.dst == 0 ? new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY) : null);
	}

	@Override
	protected void draw(Canvas canvas, int alpha) {
		if (texture == null || textureRect == null) {
			return;
		}
		CGRect r = textureRect;
		paint.setAlpha(alpha);
		canvas.save();
		// Bitmaps are y-down; the director's space is y-up.
		canvas.translate(0, r.size.height);
		canvas.scale(1, -1);
		canvas.drawBitmap(texture.getBitmap(), new Rect((int) r.origin.x, (int) r.origin.y, (int) (r.origin.x + r.size.width),
				(int) (r.origin.y + r.size.height)), new RectF(0, 0, r.size.width, r.size.height), paint);
		canvas.restore();
	}
}
