package com.gi.touchybooksmotor.graphics;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

public class TextureLoader {
	/** The texture of an image file (or asset), loaded once; null when it can't be read. */
	public static CCTexture2D loadTexture(String path) {
		return path == null ? null : CCTextureCache.sharedTextureCache().addImage(path);
	}
}
