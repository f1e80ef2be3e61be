/*
 * Opens the settings screens under Robolectric, with StandInServer serving
 * src/test/resources/bookstore, and finds rows by their titles. open polls up to 200 times, 20 ms
 * apart, until a preference screen is attached, and fails if none is. row searches a preference
 * group depth-first, descending into nested groups. The tests cover the parental-lock flag, the
 * once-a-day restore row, the subscription row without a licence, and the mail the report screen
 * composes.
 */
package com.gi.touchyBooks.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import com.galnovik.tbook.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.StandInServer;

/**
 * The settings rows (languages synced from the server first), restoring transactions at most once
 * a day, the subscription row, and the report-a-problem mail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobsTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start(new File("src/test/resources/bookstore"));
	}

	public static <T extends PreferenceActivity> T open(Class<T> screen) throws Exception {
		T settings = Robolectric.buildActivity(screen).setup().visible().get();
		// At most about four seconds in all, idling the main looper on each round.
		for (int i = 0; i < 200 && settings.getPreferenceScreen() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull("no settings rows", settings.getPreferenceScreen());
		return settings;
	}

	/**
	 * Returns the first row in order whose title matches exactly, searching nested groups as it
	 * meets them; null means there is no match anywhere beneath the group.
	 */
	public static Preference row(PreferenceGroup group, String title) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference preference = group.getPreference(i);
			if (title.equals(String.valueOf(preference.getTitle()))) {
				return preference;
			}
			// On a hit, the nested search runs twice, once to test and once to return, and both
			// runs find the same row.
			if (preference instanceof PreferenceGroup && row((PreferenceGroup) preference, title) != null) {
				return row((PreferenceGroup) preference, title);
			}
		}
		return null;
	}

	@Test
	public void restoringTransactionsIsOfferedAtMostOnceADay() throws Exception {
		PtUserPreferencesInApp settings = open(PtUserPreferencesInApp.class);
		assertTrue(Screens.capture(settings, "core-settings").contains("Restore transactions"));
		// The parental lock is written where the details screen reads it.
		Preference lock = row(settings.getPreferenceScreen(), "Parental lock");
		((CheckBoxPreference) lock).setChecked(true);
		// Checking the box writes lock_store into the same preferences file that the details test
		// writes directly.
		assertTrue(settings.getSharedPreferences("com.gi.touchyBooks.phone_preferences", Context.MODE_PRIVATE).getBoolean("lock_store", false));
		assertEquals(ReportProblem.class.getName(), row(settings.getPreferenceScreen(), "Report a problem").getIntent().getComponent().getClassName());

		Preference restore = row(settings.getPreferenceScreen(), "Restore transactions");
		assertTrue(restore.isEnabled());
		// Calling the listener directly starts a restore, which disables the row, as the next
		// assertion checks.
		restore.getOnPreferenceClickListener().onPreferenceClick(restore);
		assertFalse(restore.isEnabled());

		// A freshly opened screen reads the stored time of the last restore, so its row starts
		// disabled.
		Preference again = row(open(PtUserPreferencesInApp.class).getPreferenceScreen(), "Restore transactions");
		assertFalse("a second restore the same day", again.isEnabled());

		// Moving the stored time back 25 hours, which is past a full day, lets the next open
		// enable the row again.
		settings.getSharedPreferences("Resoring_Transactions_Preferences", Context.MODE_PRIVATE).edit()
				.putLong("last_market_sync_running", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
		assertTrue(row(open(PtUserPreferencesInApp.class).getPreferenceScreen(), "Restore transactions").isEnabled());
	}

	@Test
	public void withoutALicenceTheSubscriptionRowStaysInactive() throws Exception {
		PtUserPreferencesInAppWithSubs settings = open(PtUserPreferencesInAppWithSubs.class);
		Preference subscription = row(settings.getPreferenceScreen(), "Subscription inactive");
		assertNotNull(subscription);
		// Waits a fixed second, in 50 steps, for any asynchronous work to finish, then checks that
		// the title did not change.
		subscription.getOnPreferenceClickListener().onPreferenceClick(subscription);
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Subscription inactive", String.valueOf(subscription.getTitle()));
	}

	@Test
	public void reportingAProblemComposesItsMail() throws Exception {
		ReportProblem report = Robolectric.buildActivity(ReportProblem.class).setup().visible().get();
		assertTrue(Screens.capture(report, "core-report-problem").contains("The app closed"));
		report.findViewById(AppResources.Id.bugs_crashes).performClick();

		// The report screen starts a chooser, and the actual mail intent sits inside it as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(report).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/html", mail.getType());
		assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("The app closed"));
		// The body carries the device's SDK level, read from Build at run time.
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Android: " + android.os.Build.VERSION.SDK_INT));
		// The screen finishes once it has handed off the mail.
		assertTrue(report.isFinishing());
	}
}
