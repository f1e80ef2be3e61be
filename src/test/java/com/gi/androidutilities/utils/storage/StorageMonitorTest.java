package com.gi.androidutilities.utils.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;



import com.gi.touchyBooks.core.util.FlagPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The watcher's flags pick the storage: both set = the sdcard, else the app's cache (only the
 * first = read from the sdcard, but write to the cache). They follow the storage as it changes.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageMonitorTest {

	Context context = RuntimeEnvironment.getApplication();

	void storageBecomes(String state, String action) {
		// The state is set before the broadcast, so it is already current when the receiver runs.
		ShadowEnvironment.setExternalStorageState(state);
		context.sendBroadcast(new Intent(action, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void flagsFollowTheExternalStorageUntilStopped() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FlagPair flags = new FlagPair();
		StorageMonitor monitor = new StorageMonitor(context, flags);
		monitor.start();
		// Mounted read-write gives both flags true as soon as start() returns, before any
		// broadcast.
		assertEquals("sdcard", true, flags.getFirstFlag() && flags.getSecondFlag());

		storageBecomes(Environment.MEDIA_MOUNTED_READ_ONLY, Intent.ACTION_MEDIA_MOUNTED);
		assertEquals(true, flags.getFirstFlag());
		assertEquals("read-only: covers go to the cache", false, flags.getSecondFlag());

		storageBecomes(Environment.MEDIA_REMOVED, Intent.ACTION_MEDIA_REMOVED);
		// Removal clears the first flag; the second is not checked here.
		assertEquals(false, flags.getFirstFlag());

		monitor.stop();
		storageBecomes(Environment.MEDIA_MOUNTED, Intent.ACTION_MEDIA_MOUNTED);
		// The first flag stays false from the removal even though storage is mounted again, since
		// stop() ended the watching.
		assertEquals("no longer watched", false, flags.getFirstFlag());
	}

}
