package com.gi.touchybooksmotor.nodes.cc2d;

import android.graphics.Bitmap;

import org.cocos2d.opengl.CCRenderTexture;
import org.cocos2d.types.CGSize;

/**
 * A render texture of a node's size.
 */
public class GIRenderTexture extends CCRenderTexture {
	public GIRenderTexture(CGSize size) {
		super(Math.round(size.width), Math.round(size.height));
	}

	/** The pixels of a rect, x and y from the bitmap's top left. */
	public Bitmap getImageFromBuffer(int x, int y, int w, int h) {
		return Bitmap.createBitmap(bitmap, x, y, w, h);
	}
}
