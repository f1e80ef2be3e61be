package com.gi.remoteconfig.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.gi.playtales.PlayTales;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.StandInServer;

/**
 * The start's remote config, fetched from the stand-in server: the update dialog when the app is
 * older than the config's version, else the rate dialog on its launches, else the start goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadRemoteInfoFragmentActivityTest {

	/** The catalogue app's start, which records that it went on instead of showing the shelf. */
	public static class Start extends PlayTales {
		boolean proceeded;

		@Override
		protected void onProceed() {
			proceeded = true;
		}
	}

	/** Starts the screen and waits for the config to load: the dialog it shows, or null. */
	static AlertDialog start(Start[] started) throws Exception {
		StandInServer.start(new File("target"));
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		started[0] = start;
		for (int i = 0; i < 200 && !start.proceeded; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			DialogFragment dialog = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("dialog");
			if (dialog != null) {
				return (AlertDialog) dialog.getDialog();
			}
			Thread.sleep(20);
		}
		return null;
	}

	static void setVersion(String versionName) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = versionName;
	}

	static void setLaunches(int launches) {
		RuntimeEnvironment.getApplication().getSharedPreferences("rate_app_preferences", Context.MODE_PRIVATE).edit()
				.putInt("launch_count", launches).commit();
	}

	@Test
	public void anOlderAppGetsTheBlockingUpdateDialogWithOnlyOk() throws Exception {
		setVersion("0.9.5");
		Start[] start = new Start[1];
		AlertDialog dialog = start(start);
		assertEquals("A new version is out. Please update.",
				shadowOf(dialog).getMessage().toString());
		assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
		assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
		assertFalse(start[0].proceeded);
	}

	@Test
	public void theRateDialogShowsOnEveryFifthLaunchAndOtherwiseTheStartGoesOn() throws Exception {
		setVersion("1.0.0");
		setLaunches(4);
		Start[] start = new Start[1];
		assertNull(start(start));
		assertTrue(start[0].proceeded);

		AlertDialog dialog = start(start);
		assertEquals(RuntimeEnvironment.getApplication().getString(com.gi.remoteconfig.RemoteConfigIds.Strings.rate_app_dialog_message),
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start[0].proceeded);

		// Declining turns the dialog off for good: the count stays -1 however often the start runs.
		assertNull(start(start));
		assertEquals(-1, RuntimeEnvironment.getApplication().getSharedPreferences("rate_app_preferences", Context.MODE_PRIVATE)
				.getInt("launch_count", 0));
	}
}
