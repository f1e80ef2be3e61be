/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

/** Textures by path: an absolute path is a file, any other path an asset of CCDirector.theApp. */
public class CCTextureCache {
	private static CCTextureCache shared;
	private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		if (shared == null) {
			shared = new CCTextureCache();
		}
		return shared;
	}

	public CCTexture2D addImage(String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = CCTexture2D.defaultAlphaPixelFormat();
			Bitmap bitmap;
			try (InputStream in = path.startsWith("/") ? new FileInputStream(path) : CCDirector.theApp.getAssets().open(path)) {
				bitmap = BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				bitmap = null;
			}
			if (bitmap == null) {
				return null;
			}
			texture = new CCTexture2D(bitmap);
			textures.put(path, texture);
		}
		return texture;
	}

	public void removeTexture(CCTexture2D texture) {
		textures.values().remove(texture);
	}
}
