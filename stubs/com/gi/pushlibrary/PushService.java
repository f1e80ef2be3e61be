/*
 * Stand-in for the maker's push library: the push service that PushManager starts. While it runs it
 * fetches this device's messages from the push server at once and then every fifteen minutes.
 */
package com.gi.pushlibrary;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public class PushService extends Service {
	static final long INTERVAL_MS = 15 * 60 * 1000;
	static volatile boolean running;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable fetch = new Runnable() {
		@Override
		public void run() {
			PushManager.getInstance().fetch(PushService.this);
			handler.postDelayed(this, INTERVAL_MS);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
		handler.post(fetch);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(fetch);
		running = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
