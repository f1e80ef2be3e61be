/*
 * Runs the Back key against the phone and pad home screens. Each test clears the app's singletons,
 * starts StandInServer on the book-store files and builds the home activity. Then
 * backAsksBeforeExit opens the rack and checks that a first Back only brings the store view back.
 * A second Back shows a DialogSignOut, and tapping cancel leaves the activity running. A third
 * Back shows that same dialog again, and tapping OK finishes the activity.
 */
package com.galnovik.tbook;

import static com.galnovik.tbook.BookStoreStartTest.resetSingletons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.galnovik.tbook.pad.PadMainActivity;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.widget.DialogSignOut;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import standin.StandInServer;

/**
 * Back on the home screen: on the rack it returns to the store; on the store it asks before the
 * app exits, "no" stays and "yes" finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBackTest {

	static <T extends Activity> T home(Class<T> screen) throws Exception {
		// resetSingletons has to run before the activity is built, so the new screen creates its
		// own LocalInfo and download manager instead of reusing ones from an earlier test.
		resetSingletons();
		StandInServer.start(new File("target/bookstore-files"));
		return Robolectric.buildActivity(screen).setup().visible().get();
	}

	static void back(Activity home) {
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Idles one second of main-looper time so any work the key handler posts or delays has run
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static void backAsksBeforeExit(Activity home, View store, int rackButton) throws Exception {
		home.findViewById(rackButton).performClick();
		// The rack click gets the same one-second idle, so the store's visibility has switched
		// before it is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, store.getVisibility());
		back(home);
		assertEquals(View.VISIBLE, store.getVisibility());
		// The first Back only switches back from the rack, so no exit dialog may have been shown
		// yet.
		assertFalse(ShadowDialog.getLatestDialog() instanceof DialogSignOut);

		back(home);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask instanceof DialogSignOut && ask.isShowing());
		ask.findViewById(R.id.sign_out_dialog_cancel).performClick();
		assertFalse(ask.isShowing() || home.isFinishing());
		back(home);
		// The assertion is on the earlier `ask` object, so it passes only if the home screen shows
		// the same DialogSignOut again rather than building a new one.
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.sign_out_dialog_ok).performClick();
		assertTrue(home.isFinishing());
	}

	/** Stops the image loads that the home screen leaves running: the carousel's would land in the next test. */
	@After
	public void stopImageLoads() {
		// This runs after every test, including failed ones, so leftover loads cannot carry over.
		ImageLoader.getInstance().stop();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void phoneHome() throws Exception {
		PhoneMainActivity home = home(PhoneMainActivity.class);
		backAsksBeforeExit(home, home.bookStoreView.getView(), R.id.phone_book_rack_btn);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
	public void padHome() throws Exception {
		PadMainActivity home = home(PadMainActivity.class);
		backAsksBeforeExit(home, home.bookStoreView.getView(), R.id.pad_main_book_rack_btn);
	}
}
