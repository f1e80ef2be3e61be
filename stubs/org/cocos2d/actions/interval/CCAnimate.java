/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.types.CGRect;

/** Shows the animation's frames in turn on a sprite. */
public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;
	private final boolean restoreOriginalFrame;
	private CCSpriteFrame originalFrame;

	protected CCAnimate(float d, CCAnimation a, boolean restore) {
		super(d);
		animation = a;
		restoreOriginalFrame = restore;
	}

	public static CCAnimate action(float d, CCAnimation a, boolean restore) {
		return new CCAnimate(d, a, restore);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		CCSprite sprite = (CCSprite) aTarget;
		CGRect r = sprite.getTextureRect();
		originalFrame = sprite.getTexture() == null ? null : CCSpriteFrame.frame(sprite.getTexture(), r);
	}

	@Override
	public void stop() {
		if (restoreOriginalFrame && originalFrame != null) {
			((CCSprite) target).setDisplayFrame(originalFrame);
		}
	}

	@Override
	public void update(float t) {
		int n = animation.frames().size();
		if (n > 0) {
			((CCSprite) target).setDisplayFrame(animation.frames().get(Math.min(n - 1, (int) (t * n))));
		}
	}
}
