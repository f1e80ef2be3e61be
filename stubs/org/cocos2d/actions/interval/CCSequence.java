/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions one after the other. */
public class CCSequence extends CCIntervalAction {
	private final CCFiniteTimeAction[] actions;
	private int finished, current;

	protected CCSequence(CCFiniteTimeAction... list) {
		super(0);
		actions = list;
		for (CCFiniteTimeAction a : list) {
			duration += a.getDuration();
		}
	}

	public static CCSequence actions(CCFiniteTimeAction... list) {
		return new CCSequence(list);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		finished = 0;
		current = -1;
	}

	@Override
	public void update(float t) {
		float time = t * duration, begin = 0;
		for (int i = 0; i < actions.length; i++) {
			CCFiniteTimeAction a = actions[i];
			float end = begin + a.getDuration();
			if (i >= finished) {
				if (time < begin && t < 1) {
					break;
				}
				if (current != i) {
					current = i;
					a.start(target);
				}
				if (time >= end || t >= 1) {
					a.update(1);
					a.stop();
					finished = i + 1;
				} else {
					a.update((time - begin) / a.getDuration());
					break;
				}
			}
			begin = end;
		}
	}
}
