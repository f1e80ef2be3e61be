/*
 * Uses a render texture as the node's cocos node, sized from the data's "size" or else the screen.
 */
package com.gi.touchybooksmotor.nodes;

import com.gi.touchybooksmotor.managers.cocos.DirectorManager;
import com.gi.touchybooksmotor.nodes.cc2d.GIRenderTexture;
import com.gi.touchybooksmotor.utils.GeometryUtils;

import java.util.HashMap;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

/**
 * A surface to draw on, "size" ("w,h") large, else as large as the screen.
 */
public class RenderTextureNode extends Node {
	public RenderTextureNode(HashMap<String, Object> data) {
		super(data);
	}

	@Override
	protected CCNode createCocosNode(HashMap<String, Object> data) {
		// Runs inside Node's constructor. Null data, a missing "size" or text GeometryUtils can't
		// read all fall back to the director's window size; a non-String value makes the cast
		// throw.
		CGSize size = data != null ? GeometryUtils.parseSize((String) data.get("size")) : null;
		return new GIRenderTexture(size != null ? size : DirectorManager.getInstance().getWinSize()) {
			@Override
			public void onEnter() {
				super.onEnter();
				// GIRenderTexture is not an EnteringNode, so the actor's onEnter is forwarded
				// here.
				RenderTextureNode.this.onEnter();
			}
		};
	}

	public GIRenderTexture getCCNode() {
		return (GIRenderTexture) cocosNode;
	}
}
