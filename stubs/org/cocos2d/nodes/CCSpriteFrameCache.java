/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.utils.PlistParser;

/**
 * Sprite frames by name, read from a sprite-sheet plist: "frames" maps each name to
 * { frame = "{{x,y},{w,h}}" } or to { x, y, width, height }.
 */
public class CCSpriteFrameCache {
	private static CCSpriteFrameCache shared;
	private final HashMap<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		if (shared == null) {
			shared = new CCSpriteFrameCache();
		}
		return shared;
	}

	public static void purgeSharedSpriteFrameCache() {
		shared = null;
	}

	public CCSpriteFrame getSpriteFrame(String name) {
		return frames.get(name);
	}

	/** A plist among the assets; its texture is the png of the same name. */
	public void addSpriteFrames(String plist) {
		try (InputStream in = CCDirector.theApp.getAssets().open(plist)) {
			CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(plist.replaceAll("\\.plist$", ".png"));
			addSpriteFrames(PlistParser.parse(in), texture);
		} catch (IOException e) {
			throw new RuntimeException("Can't read sprite sheet " + plist, e);
		}
	}

	@SuppressWarnings("unchecked")
	public void addSpriteFrames(HashMap<String, Object> dictionary, CCTexture2D texture) {
		Map<String, Object> all = (Map<String, Object>) dictionary.get("frames");
		for (Map.Entry<String, Object> entry : all.entrySet()) {
			Map<String, Object> f = (Map<String, Object>) entry.getValue();
			float[] r;
			if (f.get("frame") != null) {
				String[] parts = f.get("frame").toString().replaceAll("[{}\\s]", "").split(",");
				r = new float[] { Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]) };
			} else {
				r = new float[] { number(f.get("x")), number(f.get("y")), number(f.get("width")), number(f.get("height")) };
			}
			frames.put(entry.getKey(), new CCSpriteFrame(texture, CGRect.make(r[0], r[1], r[2], r[3])));
		}
	}

	private static float number(Object o) {
		return Float.parseFloat(o.toString());
	}
}
