/*
 * Settings screen with in-app purchase controls, which adds a parental-lock checkbox and a
 * restore-transactions entry to the control category. The restore entry is enabled only when
 * RestoreTransactions reports that a market sync is due; this is checked on every resume and again
 * on tap. A tap clears the restore state if a sync is due, then disables the entry and shows a
 * toast.
 */
package com.gi.touchyBooks.core;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.gi.touchyBooks.core.util.RestoreTransactions;

public class PtUserPreferencesInApp extends PtUserPreferences {
	
	/**
	 * Built inside buildPreferenceScreen and null until then, which isSyncEnabled checks for.
	 */
	private PreferenceScreen restoreTransactionsScreen;
	
	@Override
	protected void onResume() {
		super.onResume();
		// This private isSyncEnabled is separate from the base class's private one; the base
		// version runs inside super.onResume and this one runs here.
		isSyncEnabled();
	}
	
	@Override
	protected void addExtraCategoryPreferences(PreferenceCategory preferenceCategory) {
		
		super.addExtraCategoryPreferences(preferenceCategory);
		
		// Control
		CheckBoxPreference parentalControlPreference = new CheckBoxPreference(context);
		// The checkbox value is stored under "lock_store" in the shared-preferences file the base
		// class selects, so it persists across launches.
		parentalControlPreference.setKey("lock_store");
		parentalControlPreference.setTitle(AppResources.Strings.parentalControl);
		parentalControlPreference.setSummary(AppResources.Strings.toggle_pref_summary_lock_store);
		preferenceCategory.addPreference(parentalControlPreference);
		
		// RESTORE TRANSACTIONS BUTTON
		restoreTransactionsScreen = getPreferenceManager().createPreferenceScreen(context);
		restoreTransactionsScreen.setTitle(AppResources.Strings.pref_title_restoring_transactions);
		restoreTransactionsScreen.setSummary(AppResources.Strings.pref_summary_restoring_transactions);
		restoreTransactionsScreen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Due-ness is checked again at tap time; the entry is disabled and the toast shown
				// whether or not the state was cleared.
				if (isSyncEnabled()) {
					RestoreTransactions.clearRestoreState(getApplication());
				}
				restoreTransactionsScreen.setEnabled(false);
				Toast.makeText(context, AppResources.Strings.pref_toast_restoring_transactions, Toast.LENGTH_SHORT).show();
				return false;
			}
		});
		preferenceCategory.addPreference(restoreTransactionsScreen);
		
	}
	
	private boolean isSyncEnabled() {
		
		boolean shouldSync = false;
		
  		if (restoreTransactionsScreen != null) {  			
  			// Updates both the return value and the entry's enabled state, so the UI reflects the
  			// latest due check.
  			shouldSync = RestoreTransactions.isMarketSyncDue(context);
  			restoreTransactionsScreen.setEnabled(shouldSync);
  		}
  		
  		return shouldSync;
	}
	
}
