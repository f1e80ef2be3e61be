package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.touchybooksmotor.nodes.Node;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

/**
 * The sprite of a SpriteNode; it tells that node when it enters the running scene.
 */
public class GISprite extends CCSprite {
	private Node owner;

	public GISprite(CCTexture2D texture) {
		super(texture);
	}

	public void setOwner(Node owner) {
		this.owner = owner;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		if (owner != null) {
			owner.onEnter();
		}
	}
}
