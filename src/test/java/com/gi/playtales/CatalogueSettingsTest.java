/*
 * Opens the catalogue's preference screens, phone and TV, with the local server running, and
 * checks what their rows write or point to: the cached language list, the parental lock flag, the
 * restore marker and the problem report's target activity. open and row come from
 * SettingsJobsTest; tap clicks a preference through the screen's ListView, so the preference's own
 * click handling runs and saves the value. Each test starts the server before opening a screen, so
 * the screen is created while the server is up.
 */
package com.gi.playtales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.gi.touchyBooks.core.SettingsJobsTest.open;
import static com.gi.touchyBooks.core.SettingsJobsTest.row;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.galnovik.tbook.Screens;
import com.gi.playtales.store.PtUserPreferencesInApp;
import com.gi.touchyBooks.core.ReportProblem;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.StandInServer;

/**
 * The catalogue's settings, as its list's menu opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatalogueSettingsTest {

	/** Taps a row of the settings' list, as a finger would. */
	static void tap(android.preference.PreferenceActivity settings, Preference row) {
		// The row is found by reference in the adapter, so only the very Preference object given
		// matches; if it is not in this list, nothing is clicked and no error is raised here, and
		// the caller's next assertion fails instead.
		android.widget.ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == row) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			}
		}
	}

	@Test
	public void languagesSyncTheLockReachesTheDetailsAndRestoringIsOncePerDay() throws Exception {
		StandInServer.start(new File("target"));
		PtUserPreferencesInApp settings = open(PtUserPreferencesInApp.class);
		Screens.capture(settings, "catalogue-settings");

		// The server's languages are kept for the list's language menu.
		String languages = new PreferenceStore(settings, "Shared_Preferences", AppVariant.cachedInt).getEncryptedString("languages", null);
		// The whole stored string is the failure message, so a failing run shows what was cached;
		// the read uses the same file name and AppVariant.cachedInt as the store that wrote it.
		assertTrue(languages, languages.contains("\"es\""));

		// The parental lock is written where the details screen reads it.
		CheckBoxPreference lock = (CheckBoxPreference) row(settings.getPreferenceScreen(), "Parental lock");
		// Tapping rather than calling setChecked makes the checkbox toggle and persist its value
		// as it would on a real tap.
		tap(settings, lock);
		assertTrue(lock.isChecked());
		assertTrue(settings.getSharedPreferences("com.gi.touchyBooks.phone_preferences", Context.MODE_PRIVATE).getBoolean("lock_store", false));

		Preference restore = row(settings.getPreferenceScreen(), "Restore transactions");
		assertTrue(restore.isEnabled());
		// The click listener is called directly, without going through the list.
		restore.getOnPreferenceClickListener().onPreferenceClick(restore);
		assertFalse(restore.isEnabled());
		assertTrue(settings.getSharedPreferences("Resoring_Transactions_Preferences", Context.MODE_PRIVATE).contains("last_market_sync_running"));
		// A new screen instance has only what was saved to read, so this checks that the restore
		// marker written above keeps the row disabled, not the first screen's in-memory state.
		assertFalse("a second restore the same day", row(open(PtUserPreferencesInApp.class).getPreferenceScreen(), "Restore transactions").isEnabled());

		// Only the intent's target class is checked; the activity is not started.
		assertEquals(ReportProblem.class.getName(), row(settings.getPreferenceScreen(), "Report a problem").getIntent().getComponent().getClassName());
	}

	@Test
	public void theTvSettingsWriteTheLockWhereTheDetailsReadIt() throws Exception {
		StandInServer.start(new File("target"));
		com.gi.playtales.store.GTVPtUserPreferencesInApp settings = open(com.gi.playtales.store.GTVPtUserPreferencesInApp.class);
		Screens.capture(settings, "catalogue-tv-settings");
		CheckBoxPreference lock = (CheckBoxPreference) row(settings.getPreferenceScreen(), "Parental lock");
		tap(settings, lock);
		// The TV screen writes lock_store to the same phone_preferences file as the phone screen.
		assertTrue(settings.getSharedPreferences("com.gi.touchyBooks.phone_preferences", Context.MODE_PRIVATE).getBoolean("lock_store", false));
	}
}
