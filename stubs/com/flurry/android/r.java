/*
 * Stand-in for the Flurry analytics SDK's agent (its obfuscated names kept), which no registry
 * serves: a(context, key) opens a session, b(event, value) logs an event with one value, a(context)
 * closes the session. It logs each call and sends nothing.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class r {
	static final String TAG = "Flurry";

	public static void a(Context context, String apiKey) {
		Log.i(TAG, "session of " + context.getPackageName() + " with key [" + apiKey + "]");
	}

	public static void b(String event, String value) {
		Log.i(TAG, "event " + event + ": " + value);
	}

	public static void a(Context context) {
		Log.i(TAG, "session of " + context.getPackageName() + " ended");
	}
}
