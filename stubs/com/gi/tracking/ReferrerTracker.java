/*
 * Stand-in for the install-tracking (analytics) service's referrer tracker, which can't be had
 * here. It logs the install it would report, while Tracker is on; it sends nothing.
 */
package com.gi.tracking;

import android.content.Context;
import android.util.Log;

public class ReferrerTracker {

	public static void init(Context context, String trackerId, String trackerKey) {
		if (Tracker.enabled) {
			Log.i("ReferrerTracker", "install of " + context.getPackageName() + " for tracker " + trackerId);
		}
	}
}
