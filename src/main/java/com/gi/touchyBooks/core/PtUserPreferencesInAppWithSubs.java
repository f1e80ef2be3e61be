/*
 * Extends the in-app settings screen with a subscription section at the top. The row shows the
 * last stored subscription state and the time of the last receipt. Tapping it runs
 * SubscriptionCheckTask, which refreshes from the server, resends backed-up purchases in some
 * states, reloads the stored subscription and updates the row. Progress dialog id 2 is added to
 * the base ids, as an activity dialog on phones and an empty fragment dialog on tablets.
 */
package com.gi.touchyBooks.core;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.gi.androidmarket.billing.PurchaseRequest;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;
import com.gi.touchyBooks.core.util.SubscriptionManager;
import com.gi.touchyBooks.core.util.dto.SubsInfoBackup;
import com.gi.touchyBooks.core.util.dto.SubsInfoBackupList;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.touchyBooks.ws.v3.dto.CheckSubscription;
import com.gi.webservicelibrary.exceptions.WebServiceException;
import com.gi.webservicelibrary.exceptions.WebServiceResponseException;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PtUserPreferencesInAppWithSubs extends PtUserPreferencesInApp {
	
	@Override
	protected void addExtraPreferences(PreferenceScreen preferenceScreen) {
		super.addExtraPreferences(preferenceScreen);
		
		PreferenceCategory storeInfoCategory = new PreferenceCategory(context);
		storeInfoCategory.setTitle(AppResources.Strings.subscriptionInfo);
		preferenceScreen.addPreference(storeInfoCategory);
		
		// The last known account info; a tap asks the server off the UI thread
		CheckSubscription subscription = SubscriptionManager.getSubscription(context);
		
		PreferenceScreen subscribeInfoScreen = getPreferenceManager().createPreferenceScreen(context);
		// The row's title and summary start from the locally stored subscription; only a tap
		// contacts the server.
		updateSubscriptionInfo(subscription, subscribeInfoScreen);
		subscribeInfoScreen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// A new task starts on every tap, including taps made while an earlier check is
				// still running.
				new SubscriptionCheckTask(preference).execute(new Void[] {});
				return false;
			}
		});
		storeInfoCategory.addPreference(subscribeInfoScreen);
		
	}
	
    @Override  
    public Dialog onCreateDialog(int id) { 
    	// The base handles ids 0 and 1, and only a null result falls through to id 2.
    	Dialog dialog = super.onCreateDialog(id);
        
        if (dialog == null) {
	        switch (id) {
	        case 2:
	            // Obtener información de las subscripciones
	            dialog = ProgressDialog.show(context, "", "", false);
	        	break;
	        default:
	        	break;
	        }
        }
        return dialog;
    } 
	
	@Override
	protected boolean showProgress(int dialogId) {
		boolean shown = super.showProgress(dialogId);
		// The base returns false both for phones, where it already called showDialog, and for
		// unknown tablet ids; the tablet check keeps id 2 from being shown twice on phones.
		if(!shown && ScreenLayoutUtils.isTabletLayout(context) ) {
			switch (dialogId) {
			case 2:
				showProgressDialog(null, null);
				return true;
			}
		}

		return shown;
	}
	
	
	// TIENDA
	private void updateSubscriptionInfo(CheckSubscription subInfo, Preference subscribeInfo) {
		// Checking account details
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy,HH:mm");
		
		// Trace: subscribed TRUE with isSubscriptionValid false gives the success title; a null
		// subInfo, subscribed null or false, or a valid result gives the inactive title.
		if (subInfo != null && !SubscriptionManager.isSubscriptionValid(subInfo) && Boolean.TRUE.equals(subInfo.getSubscribed())) {
			subscribeInfo.setTitle(AppResources.Strings.subscriptionAddSuccessTitle);
		} else {
			subscribeInfo.setTitle(AppResources.Strings.subscriptionStatusInactive);
		}

        try {
        	// The last receipt is read as epoch milliseconds; a null or non-numeric value throws,
        	// and the catch leaves the summary as it was.
        	long time = Long.parseLong(SubscriptionManager.getLastReceipt(context));
        	subscribeInfo.setSummary("Last check: " + formatter.format(new Date(time)));
        } catch (Exception e2) {}
	}
	
	public class SubscriptionCheckTask extends AsyncTask<Void, Void, CheckSubscription> {
		
		/**
		 * The row this task updates when it finishes.
		 */
		private Preference subscriptionPreference;
		
		public SubscriptionCheckTask(Preference subscriptionPreferenceParam) {
			super();
			subscriptionPreference = subscriptionPreferenceParam;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress(2);
		}
		@Override
		protected void onPostExecute(CheckSubscription result) {
			onSubscriptionChecked(result);
		}
		@Override
		protected CheckSubscription doInBackground(Void... params) {
			return checkSubscription(params);
		}
		
		protected CheckSubscription checkSubscription(Void... params) {
			// May return null, in which case backups are skipped and only the stored subscription
			// is re-read.
			CheckSubscription subscriptionStatus = SubscriptionManager.refreshSubscription(context);
			// Resending the backed up purchases while the subscription is not active
        	if (subscriptionStatus != null && (SubscriptionManager.isSubscriptionValid(subscriptionStatus) || !Boolean.TRUE.equals(subscriptionStatus.getSubscribed()))) {
        		// A null list, a null inner list or an empty list skips resending entirely.
        		SubsInfoBackupList list = SubscriptionManager.loadBackupList(context);
        		if (list != null) {
        			if (list.getList() != null && !list.getList().isEmpty()) {
                		for (SubsInfoBackup backup: list.getList()) {
            				if (backup != null) {
            					// Each backup is resent on its own and every exception is
            					// swallowed, so one failed restore does not stop the rest.
            					try {
            						Logger.log("Backup","Comprobando --> " + backup.toString());
            						SubscriptionManager.restorePurchase(context, new PurchaseRequest(
            				        		backup.getItemId(),
            				        		backup.getPurchaseToken(),
            				        		backup.getPurchaseTime()), backup.getReceipt());
        						} catch (ProcessingException pe) {
        						} catch (WebServiceException e) {
        	            		} catch (WebServiceResponseException e) {
        						} catch (Exception e) {
        						}
            				}
            			}
                	}
        		}
        	}
        	try {
        		// The value returned is the stored subscription re-read after any restores, not
        		// the refresh result; a failure returns null, which shows the inactive title.
        		subscriptionStatus = SubscriptionManager.getSubscription(context);
        	} catch (Exception e) {
        		subscriptionStatus = null;
        	}
        	return subscriptionStatus;
		}
		
		protected void onSubscriptionChecked(CheckSubscription result) {
			super.onPostExecute(result);
			// Runs on the UI thread, so the preference row can be updated here before the progress
			// dialog is hidden.
			updateSubscriptionInfo(result, subscriptionPreference);
			hideProgress(2);
        }
	}
}
