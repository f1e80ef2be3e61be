package com.gi.touchybooksmotor.nodes;

import com.gi.touchybooksmotor.nodes.cc2d.GISprite;
import com.gi.touchybooksmotor.nodes.cc2d.GISpriteSheet;

import java.util.HashMap;

/**
 * A sprite whose image is a sheet of animation frames.
 */
public class SpriteSheetNode extends SpriteNode {
	public SpriteSheetNode(HashMap<String, Object> data) {
		super(data);
	}

	@Override
	protected GISprite newSprite() {
		return new GISpriteSheet(null);
	}
}
