/*
 * Stand-in for the install-tracking (analytics) service's SDK, which can't be had here. It keeps
 * whether tracking is on and logs; it sends nothing.
 */
package com.gi.tracking;

import android.util.Log;

public class Tracker {
	static boolean enabled;

	public static void setEnabled(boolean enabled) {
		Tracker.enabled = enabled;
		Log.i("Tracker", "tracking " + (enabled ? "on" : "off"));
	}
}
