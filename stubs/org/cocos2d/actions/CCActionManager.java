/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** Running actions by target; update steps them and drops those that are done. */
public class CCActionManager {
	public static class HashElement {
		public final ArrayList<CCAction> actions = new ArrayList<CCAction>();
		public boolean paused;
	}

	private static CCActionManager shared;
	public final HashMap<CCNode, HashElement> targets = new HashMap<CCNode, HashElement>();

	public static CCActionManager sharedManager() {
		if (shared == null) {
			shared = new CCActionManager();
		}
		return shared;
	}

	public void addAction(CCAction action, CCNode target, boolean paused) {
		HashElement element = targets.get(target);
		if (element == null) {
			element = new HashElement();
			element.paused = paused;
			targets.put(target, element);
		}
		element.actions.add(action);
		action.start(target);
	}

	public void removeAction(CCAction action) {
		HashElement element = targets.get(action.getTarget());
		if (element != null) {
			element.actions.remove(action);
		}
	}

	public void removeAllActions(CCNode target) {
		targets.remove(target);
	}

	public void pauseAllActions(CCNode target) {
		HashElement element = targets.get(target);
		if (element != null) {
			element.paused = true;
		}
	}

	public void resumeAllActions(CCNode target) {
		HashElement element = targets.get(target);
		if (element != null) {
			element.paused = false;
		}
	}

	public void update(float dt) {
		for (HashElement element : new ArrayList<HashElement>(targets.values())) {
			if (element.paused) {
				continue;
			}
			List<CCAction> actions = new ArrayList<CCAction>(element.actions);
			for (CCAction action : actions) {
				if (!element.actions.contains(action)) {
					continue;
				}
				action.step(dt);
				if (action.isDone() && element.actions.remove(action)) {
					action.stop();
				}
			}
		}
	}
}
