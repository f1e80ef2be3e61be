/*
 * Wraps a cocos node whose visit clips drawing to a scroll rect, so children placed outside it are
 * not painted; the rect and a locked flag are set from outside.
 */
package com.gi.touchybooksmotor.nodes;

import android.graphics.Canvas;

import java.util.HashMap;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGRect;

/**
 * Content that scrolls inside a rect of its parent; only what lies in the rect shows.
 */
public class ScrollNode extends Node {
	private CGRect scrollRect = CGRect.getZero();
	private boolean locked;

	public ScrollNode(HashMap<String, Object> data) {
		super(data);
	}

	@Override
	protected CCNode createCocosNode(HashMap<String, Object> data) {
		return new EnteringNode() {
			@Override
			public void visit(Canvas canvas, int parentAlpha) {
				// save and restore keep the clip from reaching anything drawn after this node.
				canvas.save();
				// A rect with zero width or height, like the default one, disables clipping, so
				// everything draws.
				if (scrollRect.size.width > 0 && scrollRect.size.height > 0) {
					canvas.clipRect(scrollRect.origin.x, scrollRect.origin.y, scrollRect.origin.x + scrollRect.size.width,
							scrollRect.origin.y + scrollRect.size.height);
				}
				super.visit(canvas, parentAlpha);
				canvas.restore();
			}
		};
	}

	public CGRect getScrollRect() {
		return scrollRect;
	}

	public void setScrollRect(CGRect rect) {
		scrollRect = rect;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}
}
