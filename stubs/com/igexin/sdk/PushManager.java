/*
 * Stand-in for the igexin (Getui) push SDK: no push service can be reached here. initialize()
 * records that push was started; messages reach the app's TbookPushReceiver as the SDK's
 * pass-through broadcast would bring them.
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
	static final PushManager instance = new PushManager();
	boolean initialized;

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		initialized = true;
		Log.i("PushManager", "push initialized for " + context.getPackageName());
	}
}
