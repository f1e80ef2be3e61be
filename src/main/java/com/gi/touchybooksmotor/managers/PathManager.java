package com.gi.touchybooksmotor.managers;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Fits the book's design space to the screen. Books are laid out on a 1024 x 768 landscape page;
 * the view gets the largest size of that shape that the layout holds, centred, and the director's
 * screen is the design space, so design coordinates are screen coordinates and the view scales
 * them to pixels.
 */
public class PathManager {
	private static final CGSize DESIGN_SIZE = CGSize.make(1024, 768);
	private static PathManager instance;
	private CGSize viewSize;

	public static PathManager getInstance() {
		if (instance == null) {
			instance = new PathManager();
		}
		return instance;
	}

	public static CCScene createScene(CCNode node) {
		CCScene scene = CCScene.node();
		scene.addChild(node);
		return scene;
	}

	public CGSize getDesignSize() {
		return CGSize.make(DESIGN_SIZE.width, DESIGN_SIZE.height);
	}

	/** The director's screen, in design points. */
	public static CGSize getScreenSize() {
		return CGSize.make(DESIGN_SIZE.width, DESIGN_SIZE.height);
	}

	/** The view's size and place: the design's shape at the largest scale that fits width x height. */
	public ViewGroup.LayoutParams getLayoutParams(CGSize design, int width, int height) {
		float scale = Math.min(width / design.width, height / design.height);
		viewSize = CGSize.make(design.width * scale, design.height * scale);
		return new FrameLayout.LayoutParams(Math.round(viewSize.width), Math.round(viewSize.height), Gravity.CENTER);
	}

	/** Pixels per design point. */
	public float getScale() {
		return viewSize == null ? 1f : viewSize.width / DESIGN_SIZE.width;
	}

	/** A design point on the screen; the two spaces are one once the view is fitted. */
	public CGPoint adjustPosition(CGPoint designPoint) {
		CGSize screen = getScreenSize();
		return CGPoint.make(designPoint.x * screen.width / DESIGN_SIZE.width, designPoint.y * screen.height / DESIGN_SIZE.height);
	}

	/** The part of the rect that lies on the screen. */
	public CGRect clampRect(CGRect rect) {
		CGSize screen = getScreenSize();
		float x = Math.max(0, rect.origin.x), y = Math.max(0, rect.origin.y);
		float right = Math.min(screen.width, rect.origin.x + rect.size.width);
		float top = Math.min(screen.height, rect.origin.y + rect.size.height);
		return CGRect.make(x, y, Math.max(0, right - x), Math.max(0, top - y));
	}
}
