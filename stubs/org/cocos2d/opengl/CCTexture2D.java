/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.opengl;

import android.graphics.Bitmap;

/** A texture is an Android Bitmap; its name is a number given in load order. */
public class CCTexture2D {
	private static int lastName;
	private static Bitmap.Config defaultAlphaPixelFormat = Bitmap.Config.ARGB_8888;
	private final Bitmap bitmap;
	private final int name = ++lastName;

	public CCTexture2D(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static void setDefaultAlphaPixelFormat(Bitmap.Config format) {
		defaultAlphaPixelFormat = format;
	}

	public static Bitmap.Config defaultAlphaPixelFormat() {
		return defaultAlphaPixelFormat;
	}

	public int name() {
		return name;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public float getWidth() {
		return bitmap.getWidth();
	}

	public float getHeight() {
		return bitmap.getHeight();
	}
}
