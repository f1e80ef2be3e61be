/*
 * Stand-in for the maker's push library: receives the push messages that reach the device
 * (com.google.android.c2dm.intent.RECEIVE) and hands each to the app's C2DM receiver service, the
 * one that the manifest declares for that action.
 */
package com.gi.pushlibrary.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class C2DMBroadcastReceiver extends BroadcastReceiver {
	public static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (RECEIVE.equals(intent.getAction())) {
			context.startService(new Intent(intent).setComponent(null).setPackage(context.getPackageName()));
		}
	}
}
