/*
 * Keeps the restore flags in one preferences file and decides from a stored timestamp whether a
 * market sync is due.
 */
package com.gi.touchyBooks.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class RestoreTransactions {
	
	public static void clearRestoreState(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("Resoring_Transactions_Preferences" , Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove("market_sync");
		edit.remove("market_sync_running");
        edit.remove("restoring_notify_ids");
		// Kept rather than removed, so clearing the state also restarts the 24-hour wait checked
		// by isMarketSyncDue.
		edit.putLong("last_market_sync_running", System.currentTimeMillis()); //Este se deja	
        edit.commit();
	}
	
	
	public static boolean isMarketSyncDue(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("Resoring_Transactions_Preferences" , Context.MODE_PRIVATE);
		long lastTrigger = prefs.getLong("last_market_sync_running", 0);
		// Due once more than 86,400,000 ms have passed since the stamp; with no stamp stored, the
		// default 0 makes it due at once.
		return lastTrigger + (1000 * 60 * 60 * 24) < System.currentTimeMillis();
	}
}
