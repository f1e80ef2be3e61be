/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.actions;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Each tick steps the running actions, then calls the scheduled selectors (a public method
 * taking the elapsed float) whose interval has passed, and the update(float) of update targets; a
 * target without that method is logged and dropped.
 */
public class CCScheduler {
	private static class Timer {
		final Object target;
		final String selector;
		final float interval;
		float elapsed;

		Timer(Object target, String selector, float interval) {
			this.target = target;
			this.selector = selector;
			this.interval = interval;
		}
	}

	private static CCScheduler shared;
	private final List<Timer> timers = new ArrayList<Timer>();

	public static CCScheduler sharedScheduler() {
		if (shared == null) {
			shared = new CCScheduler();
		}
		return shared;
	}

	public void schedule(String selector, Object target, float interval, boolean paused) {
		unschedule(selector, target);
		timers.add(new Timer(target, selector, interval));
	}

	public void unschedule(String selector, Object target) {
		for (Timer t : new ArrayList<Timer>(timers)) {
			if (t.target == target && t.selector.equals(selector)) {
				timers.remove(t);
			}
		}
	}

	public void scheduleUpdate(Object target, int priority, boolean paused) {
		schedule("update", target, 0, paused);
	}

	public void unscheduleUpdate(Object target) {
		unschedule("update", target);
	}

	public void tick(float dt) {
		CCActionManager.sharedManager().update(dt);
		for (Timer t : new ArrayList<Timer>(timers)) {
			t.elapsed += dt;
			if (timers.contains(t) && t.elapsed >= t.interval) {
				float elapsed = t.elapsed;
				t.elapsed = 0;
				try {
					t.target.getClass().getMethod(t.selector, float.class).invoke(t.target, elapsed);
				} catch (java.lang.reflect.InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (ReflectiveOperationException e) {
					// A target without the selector is dropped.
					Log.e("CCScheduler", t.target.getClass().getSimpleName() + " has no " + t.selector + "(float)");
					timers.remove(t);
				}
			}
		}
	}
}
