/*
 * Stand-in for the umeng analytics SDK (no analytics service can be had here): it logs the calls
 * the app makes and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class MobclickAgent {
	static final String TAG = "MobclickAgent";
	static boolean debug;

	public static void onResume(Context context) {
		if (debug) Log.d(TAG, "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		if (debug) Log.d(TAG, "pause " + context.getClass().getName());
	}

	public static void onEvent(Context context, String event, HashMap<String, String> values) {
		Log.i(TAG, "event " + event + " " + values);
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void setDebugMode(boolean debugMode) {
		debug = debugMode;
	}

	public static void setCatchUncaughtExceptions(boolean catchExceptions) {
	}
}
