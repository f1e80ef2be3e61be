/*
 * On each resume, a background task fetches remote configuration from the subclass's URL. Back on
 * the UI thread, it reads the update, rate-app and install settings from their singletons and
 * enables referrer tracking if asked to. It then picks one outcome: the update dialog (id 1337)
 * when the installed version is below the configured minimum, else the rate dialog (id 619) by
 * launch count, else the subclass's custom action, followed by onProceed when that returns true.
 * The dialog ids come back through canShowDialog, whose buttons either open a store URL and exit
 * the process or continue through onProceed.
 */
package com.gi.remoteconfig.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.gi.androidutilitiesretro.CustomFragmentActivity;
import com.gi.androidutilities.utils.device.DeviceInfo;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.tracking.ReferrerTracker;
import com.gi.tracking.Tracker;
import com.gi.remoteconfig.RemoteConfigIds;
import com.gi.remoteconfig.config.InstallInfo;
import com.gi.remoteconfig.config.RateAppConfig;
import com.gi.remoteconfig.config.RemoteConfigState;
import com.gi.remoteconfig.config2.InstallInfoProvider;
import com.gi.remoteconfig.config2.RateAppDialogConfig;
import com.gi.remoteconfig.config2.RemoteConfigLoader;
import com.gi.remoteconfig.config2.SplashDialogConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class LoadRemoteInfoFragmentActivity extends CustomFragmentActivity {

	/**
	 * These three fields are null until the first load finishes; canShowDialog and trackReferrer
	 * read them.
	 */
	private RemoteConfigState remoteState;
	private RateAppConfig rateState;
	private InstallInfo installInfo;

	@Override  
	protected void onStart() {
		super.onStart();
		// The rate dialog handlers and the launch-count calls use this context, and onStart runs
		// before onResume starts the task.
		super.context = this; 	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new task runs on every resume, so the config is fetched again and the rate launch
		// count can rise on each resume.
		new ConfigLoadTask().execute();
	}


	private class ConfigLoadTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			return loadConfig(params); 
		}

		@Override
		protected void onPostExecute(Integer defaultAction){			
            onConfigLoaded(defaultAction);
		}
		
		protected Integer loadConfig(Void... params){
			try {
				// A null or empty URL skips the fetch, leaving the singletons with whatever
				// settings they already hold.
				if (getConfigUrl() != null && !getConfigUrl().equalsIgnoreCase("")) {				
					getConfigLoader().fetchConfig(getConfigUrl());
				}
			} catch (Exception e) {
				// A failed fetch is only printed, and the default action is still returned so the
				// flow goes on.
				e.printStackTrace();
			}

			return getDefaultAction();
		}

		protected void onConfigLoaded(final Integer defaultAction){
			super.onPostExecute(defaultAction);

			remoteState = SplashDialogConfig.getInstance().getSettings();

			rateState = RateAppDialogConfig.getInstance().getSettings();

			installInfo = InstallInfoProvider.getInstance().getSettings();
			if (installInfo != null && installInfo.isTrackingEnabled()){
				trackReferrer();				
			}

			// update dialog first, then rate dialog, otherwise the custom action
			if (remoteState != null && isUpdateRequired(remoteState)){
				// The id is handed back to canShowDialog, which builds the dialog.
				showDialogWhenResumed(1337);
			} else if (rateState != null && shouldShowRateDialog(rateState)){
				showDialogWhenResumed(619);
			} else if (onCustomAction(defaultAction)){
				onProceed();
			}
		}




	}

	@Override
	public boolean canShowDialog(int id) {
		boolean showResult = false;
		switch (id) {
		case 1337: // update dialog
			// A dismissed state gives only an OK button, so the update cannot be skipped. Both OK
			// handlers open the URL and then end the process with status 1.
			if (remoteState.isDismissed()){
				showTextConfirmDialog(id, null, null, remoteState.getMessage(),
						android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent updateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(remoteState.getUrl()));
						startActivity(updateIntent);
						dismissDialog();
						System.exit(1);
					}
				}, null, null);
			}else{
				showTextConfirmDialog(id, null, null, remoteState.getMessage(),
						android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(remoteState.getUrl()));
						startActivity(intent);
						dismissDialog();
						System.exit(1);
					}
				}, android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismissDialog();
						onProceed();
					}
				});
			}
			// Only the ids 1337 and 619 return true; any other id returns false.
			showResult = true;
			break;
		case 619: // rate dialog
			showOptionsDialog(id, null,
					getTitleId(), getMessageId(),
					getPositiveButtonId(),
					new DialogInterface.OnClickListener() {
						@Override 
						public void onClick(DialogInterface dialog, int which) {
							// A stored count of -1 makes shouldShowRateDialog skip the dialog from
							// then on.
							rateState.setLaunchCount(context, -1);//disable
							//rate => go to the store 
							Uri placeUriPlace = Uri.parse(rateState.getStoreUrl());					
							Intent updateIntent = new Intent(Intent.ACTION_VIEW, placeUriPlace);
							context.startActivity(updateIntent);
							System.exit(1);
						}
					},
					getNegativeButtonId(),
					new DialogInterface.OnClickListener() {
						@Override 
						public void onClick(DialogInterface dialog, int which) { 
							rateState.setLaunchCount(context, -1); 
							onProceed();
						}
					},
					getNeutralButtonId(),
					new DialogInterface.OnClickListener() {
						@Override  
						public void onClick(DialogInterface dialog, int which) {
							// The neutral button leaves the launch count as it is, so the dialog
							// can show again on a later qualifying launch.
							onProceed();
						}
					});				
			showResult = true;
			break;	
		}
		return showResult;
	}


	/**
	 * These five getters supply the rate-dialog strings and can be overridden to use other
	 * resources.
	 */
	protected int getNeutralButtonId() {
		return RemoteConfigIds.Strings.rate_app_dialog_neutral_button;
	}

	protected int getNegativeButtonId() {
		return RemoteConfigIds.Strings.rate_app_dialog_negative_button;
	}

	protected int getPositiveButtonId() {		
		return RemoteConfigIds.Strings.rate_app_dialog_positive_button;
	}

	protected int getMessageId() {
		return RemoteConfigIds.Strings.rate_app_dialog_message;
	}

	protected int getTitleId() {		
		return RemoteConfigIds.Strings.rate_app_dialog_title;
	}



	/*
	 * ABSTRACT
	 */

	protected abstract String getConfigUrl();

	/**
	 * Receives the value from getDefaultAction; returning true makes the flow call onProceed.
	 */
	protected abstract boolean onCustomAction(Integer defaultAction);

	protected abstract Integer getDefaultAction();

	protected abstract void onProceed();

	/**
	 * These local switches are checked before the remote active and enabled flags.
	 */
	protected abstract boolean isUpdateEnabled();

	protected abstract boolean isRateEnabled();

	/**
	 * Can be overridden to fetch through another loader.
	 */
	protected RemoteConfigLoader getConfigLoader(){
		return RemoteConfigLoader.getInstance();
	}

	/*
	 * Comparing current app version with "minimum app version" config value
	 */
	private boolean isUpdateRequired(RemoteConfigState appConfig){
		try{
			if (isUpdateEnabled() && appConfig!= null && appConfig.isActive()) {
				String storeVersion = appConfig.getMinVersion();
				String currentVersion = DeviceInfo.getVersionName(this);

				if (storeVersion != null && currentVersion != null){
					List<String> laststoreversion = splitVersion(storeVersion);
					List<String> currentamazonversion = splitVersion(currentVersion);		

					// Only three-part versions are compared, and the first differing part decides.
					// For example, minimum 2.1.0 against current 2.0.9 is equal at 2, then 0 < 1,
					// so it returns true. Equal versions, versions with more than three parts and
					// non-numeric parts (which throw and are caught) all give false.
					if (currentamazonversion.size() == 3 && laststoreversion.size() == 3) {
						int count = 0;
						for (String str: laststoreversion ) {

							Integer s = Integer.valueOf(Integer.parseInt(str));
							Integer s2 = Integer.valueOf(Integer.parseInt(currentamazonversion.get(count)));

							if(s2 < s) {
								return true;
							}
							if(s2 > s) {
								return false;
							}
							count ++;
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * Splits "0.0.0" string into a list: ["0","0","0"].
	 * Missing parts are filled with "0" up to three entries:
	 * "1" -> ["1","0","0"].
	 * "3.1" -> ["3","1","0"]. 
	 */
	private List<String> splitVersion(String ver){
		List<String> list = new ArrayList<String>();			
		String[] split = ver.split("\\.");
		if (split != null){
			list = new ArrayList<String>(Arrays.asList(split));
			while (list.size() < 3){
				list.add("0");
			}
		}
		return list;
	}

	/*
	 * Returns true when the rate dialog has to be shown:
	 * in repeating mode on every n-th launch (n defaults to 5),
	 * otherwise from the n-th launch on. A count of -1 disables the dialog.
	 * Each call counts one launch while the dialog is enabled.
	 */
	private boolean shouldShowRateDialog(RateAppConfig rateState){

		boolean showIt = false;

		if (isRateEnabled() && rateState != null && rateState.isEnabled() && rateState.getStoreUrl() != null && !rateState.getStoreUrl().equals("")){
			// With the default interval 5, repeating mode shows at counts 5, 10, 15; otherwise the
			// dialog shows at every count from 5 on until a button stores -1.
			Integer x = rateState.getLaunchInterval() != null ? rateState.getLaunchInterval() : 5;			
			int launches = rateState.getLaunchCount(context);

			// A disabled count stays at -1 and is not incremented.
			if (launches != -1){
				if (rateState.isRepeating() != null && rateState.isRepeating()){
					if (launches > 0 && launches % x == 0){
						showIt = true;
					}
				} 
				else if (launches >= x){
					showIt = true;
				}
				//increase launch count
				rateState.setLaunchCount(context, launches + 1);
			}

		}
		return showIt;
	}

	private void trackReferrer() {
		
		// Turns tracking on before the referrer tracker is initialised with the install settings'
		// id and key.
		Tracker.setEnabled(true);
		ReferrerTracker.init(getApplicationContext(), installInfo.getTrackerId(), installInfo.getTrackerKey());		
		
		SharedPreferences prefs = this.getSharedPreferences("tjcPrefrences", Context.MODE_PRIVATE);
		String referrer = prefs.getString("referrer_debug", null);
		// Logs only when a debug referrer is stored in these preferences, with "-" when no package
		// name was saved.
		if(referrer != null) {
			String packageName = prefs.getString("InstallReferral", "-");
			Logger.log("TAPJOY : ", "Referrer: [" + referrer + "]\n\nPackage: [" + packageName + "]");
		}
	}


}
