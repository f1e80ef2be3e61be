package com.gi.touchybooksmotor.nodes.cc2d;

import org.cocos2d.opengl.CCTexture2D;

/**
 * The sprite of a SpriteSheetNode, which animates sprite-sheet frames.
 */
public class GISpriteSheet extends GISprite {
	public GISpriteSheet(CCTexture2D texture) {
		super(texture);
	}
}
