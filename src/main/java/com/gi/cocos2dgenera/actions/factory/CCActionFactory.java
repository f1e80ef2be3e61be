package com.gi.cocos2dgenera.actions.factory;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;

public class CCActionFactory {
	/** Shows the animation's frames over the duration, again and again when it loops. */
	public static CCAction createAnimateAction(Float duration, CCAnimation animation, Boolean loop) {
		CCAnimate animate = CCAnimate.action(duration, animation, false);
		return loop ? CCRepeatForever.action(animate) : animate;
	}
}
