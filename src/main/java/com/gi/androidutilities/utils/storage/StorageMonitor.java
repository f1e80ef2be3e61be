package com.gi.androidutilities.utils.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.gi.touchyBooks.core.util.FlagPair;

/**
 * Watches the external storage and keeps a FlagPair up to date: first = it can be read, second =
 * it can be written. Callers use the external storage when the flags allow, else the app's cache.
 */
public class StorageMonitor {

	private final Context context;
	private final FlagPair flags;
	private BroadcastReceiver receiver;

	public StorageMonitor(Context context, FlagPair flags) {
		this.context = context;
		this.flags = flags;
	}

	/**
	 * Sets the flags from the storage's state now, and again each time it is mounted or removed.
	 */
	public void start() {
		update();
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					update();
				}
			};
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			filter.addDataScheme("file");
			context.registerReceiver(receiver, filter);
		}
	}

	public void stop() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public void register() {
		start();
	}

	public void unregister() {
		stop();
	}

	private void update() {
		String state = Environment.getExternalStorageState();
		boolean writable = Environment.MEDIA_MOUNTED.equals(state);
		flags.set(writable || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state), writable);
	}

}
