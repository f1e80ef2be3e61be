/*
 * Extends the base settings screen with a parental-lock checkbox and a restore-transactions entry
 * that can be used once per 24 hours, and starts analytics sessions around the activity's start
 * and stop. The restore entry works through its own field and timestamp check, kept in a shared
 * preferences file that the click handler resets.
 */
package com.gi.playtales.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.gi.touchyBooks.analytics.NoOpAnalyticsTracker;
import com.gi.touchyBooks.core.util.AppVariant;

public class PtUserPreferencesInApp extends PtUserPreferences {

	@Override
	protected void onStart() {
		super.onStart();
		// Starts a session tagged with the app variant mode each time the activity starts.
		NoOpAnalyticsTracker.getInstance().startSessionWithCode(this, AppVariant.variantMode.intValue());
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refreshes the restore entry each time the screen resumes, so it re-enables once the
		// 24-hour window ends.
		this.updateRestoreEnabled();
	}

	@Override
	protected void onStop() {
		super.onStop();
		NoOpAnalyticsTracker.getInstance().startSession(context);
	}

	@Override
	protected void addCategoryPreferences(PreferenceCategory categoryControl) {
		super.addCategoryPreferences(categoryControl);

		CheckBoxPreference lock = new CheckBoxPreference(context);
		// With a key set, the checked state is saved in the preferences file named in the base
		// onCreate.
		lock.setKey("lock_store");

		lock.setTitle(AppResources.Strings.parentalControl);

		lock.setSummary(AppResources.Strings.toggle_pref_summary_lock_store);
		lock.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// Returning true keeps the change; only switching the lock on starts a tracker
				// session.
				if (newValue != null && newValue instanceof Boolean) {
					Boolean value = (Boolean) newValue;
					if (value.booleanValue()) {
						NoOpAnalyticsTracker.getInstance().startSession();
					}
				}
				return true;
			}
		});
		categoryControl.addPreference(lock);

		// Built during the base onCreate, before onResume first checks whether it should be
		// enabled.
		restoreScreen = getPreferenceManager().createPreferenceScreen(this.context);
		restoreScreen.setTitle(AppResources.Strings.pref_title_restoring_transactions);
		restoreScreen.setSummary(AppResources.Strings.pref_summary_restoring_transactions);
		restoreScreen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Only clears the restore state and stamps the time when the 24-hour window has
				// passed; the entry is disabled and the toast shown either way.
				if (updateRestoreEnabled()) {
					SharedPreferences.Editor prefs = PtUserPreferencesInApp.this
							.getApplication()
							.getSharedPreferences("Resoring_Transactions_Preferences", Context.MODE_PRIVATE).edit();
					prefs.remove("market_sync");
					prefs.remove("market_sync_running");
					prefs.remove("restoring_notify_ids");
					// Stamping now keeps the entry disabled for the next 86,400,000 ms.
					prefs.putLong("last_market_sync_running", System.currentTimeMillis());
					prefs.commit();
				}
				PtUserPreferencesInApp.this.restoreScreen.setEnabled(false);

				Toast.makeText(PtUserPreferencesInApp.this.context,
						AppResources.Strings.pref_toast_restoring_transactions,
						Toast.LENGTH_SHORT).show();
				return false;
			}
		});
		categoryControl.addPreference(restoreScreen);
	}

	private boolean updateRestoreEnabled() {
		boolean enabled = false;
		if (restoreScreen != null) {
			SharedPreferences prefs = this
					.getApplication()
					.getSharedPreferences("Resoring_Transactions_Preferences",
							Context.MODE_PRIVATE);
			// Same 24-hour check as the base class, applied to this class's own restoreScreen
			// field.
			if (prefs.getLong("last_market_sync_running", 0) + 86400000L < System.currentTimeMillis()) {
				enabled = true;
			}
			restoreScreen.setEnabled(enabled);
		}
		return enabled;
	}

	private PreferenceScreen restoreScreen;

}
