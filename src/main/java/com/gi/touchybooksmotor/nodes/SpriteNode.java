/*
 * Backs a node with a GISprite and loads its texture from a book image. The sprite is built with
 * no texture inside Node's constructor. Afterwards, this constructor reads the pixel format and
 * image name and calls setImage, which resolves the path, applies the format and puts the loaded
 * texture on the sprite.
 */
package com.gi.touchybooksmotor.nodes;

import android.util.Log;

import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.graphics.TextureLoader;
import com.gi.touchybooksmotor.managers.cocos.DirectorManager;
import com.gi.touchybooksmotor.nodes.cc2d.GISprite;

import java.util.HashMap;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;

/**
 * Shows an image of the book: "image" names it, "texturePixelFormat" (RGBA8888 or RGBA4444) sets
 * its pixel format.
 */
public class SpriteNode extends Node {
	private String textureFormat;

	public SpriteNode(HashMap<String, Object> data) {
		super(data);
		if (data != null) {
			// Read before setImage because setImage passes it to applyTextureFormat.
			textureFormat = (String) data.get("texturePixelFormat");
			if (data.get("image") != null) {
				setImage((String) data.get("image"));
			}
		}
	}

	@Override
	protected CCNode createCocosNode(HashMap<String, Object> data) {
		GISprite sprite = newSprite();
		sprite.setOwner(this);
		return sprite;
	}

	/**
	 * SpriteSheetNode overrides this to use a GISpriteSheet.
	 */
	protected GISprite newSprite() {
		return new GISprite(null);
	}

	@Override
	public void setImage(String image) {
		String path = GameState.getInstance().resolvePath(image, Facade.ResourceType.TBMFacadeResourceTypeImage);
		// An unresolved name only logs an error; the sprite keeps its current texture.
		if (path == null) {
			Log.e(SpriteNode.class.getSimpleName(), "Image not found: " + image);
			return;
		}
		DirectorManager.getInstance().applyTextureFormat(textureFormat, path);
		CCTexture2D texture = TextureLoader.loadTexture(path);
		// A failed load leaves both the sprite and pixelFormat as they were.
		if (texture != null) {
			pixelFormat = texture.getBitmap().getConfig();
			((GISprite) cocosNode).setTexture(texture);
		}
	}
}
