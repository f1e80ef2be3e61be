package com.gi.cocos2dgenera.images;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

/**
 * The colours of an image, read at pixel points (y going down from its top row).
 */
public class ColorSource {
	private final Bitmap bitmap;

	public ColorSource(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public CGSize getContentSize() {
		return CGSize.make(bitmap.getWidth(), bitmap.getHeight());
	}

	public ccColor4B colorAt(CGPoint point) {
		int x = Math.min(bitmap.getWidth() - 1, Math.max(0, (int) point.x));
		int y = Math.min(bitmap.getHeight() - 1, Math.max(0, (int) point.y));
		int c = bitmap.getPixel(x, y);
		return ccColor4B.ccc4(Color.red(c), Color.green(c), Color.blue(c), Color.alpha(c));
	}
}
