/*
 * Stand-in for the Mobclix ad SDK, which no registry serves and whose ad service can't be had
 * here. It keeps the application id that the banner and full-screen views load with; an empty id
 * gets no ad.
 */
package com.mobclix.android.sdk;

import android.app.Activity;
import android.util.Log;

public class Mobclix {
	static String applicationId;

	public static void onCreateWithApplicationId(Activity activity, String applicationId) {
		Mobclix.applicationId = applicationId;
	}

	public static void sync() {
		Log.i("Mobclix", "application " + applicationId);
	}

	static boolean hasApplicationId() {
		return applicationId != null && applicationId.length() > 0;
	}
}
