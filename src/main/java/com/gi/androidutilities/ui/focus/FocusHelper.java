package com.gi.androidutilities.ui.focus;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Tells a screen when it gains or loses the window focus, once for each change. A key released on
 * the screen shows that it holds the focus again (some system overlays take the focus without
 * giving it back).
 */
public abstract class FocusHelper {

	private boolean focused = true;
	private Activity activity;
	private WeakReference<Activity> released;

	protected abstract void onFocusGained();

	protected abstract void onFocusLost();

	public void onWindowFocusChanged(boolean hasFocus, Activity activity) {
		if (released != null && released.get() == activity) {
			return;
		}
		this.activity = activity;
		setFocused(hasFocus);
	}

	public void onKeyUp() {
		setFocused(true);
	}

	/**
	 * The screen is going away: later focus changes of that activity are ignored.
	 */
	public void release(Activity activity) {
		if (this.activity == activity) {
			this.activity = null;
		}
		released = new WeakReference<Activity>(activity);
		focused = false;
	}

	private void setFocused(boolean hasFocus) {
		if (activity == null || hasFocus == focused) {
			return;
		}
		focused = hasFocus;
		if (hasFocus) {
			onFocusGained();
		} else {
			onFocusLost();
		}
	}

}
