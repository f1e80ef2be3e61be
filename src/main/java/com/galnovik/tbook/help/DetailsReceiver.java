/*
 * Declares a broadcast receiver together with two public string constants, one named for an action
 * and one for data.
 */
package com.galnovik.tbook.help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DetailsReceiver extends BroadcastReceiver {

	public static final String TAG_DATA = "id";
	public static final String TAG_ACTION = "detailsAciton";

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
