/*
 * Base settings screen that loads a language list and then builds its preference list in code.
 * onCreate fixes the orientation by layout size, points the preference manager at a named
 * shared-preferences file, and reads cached languages from an encrypted store. If a cache exists
 * it is parsed and the screen is built at once; otherwise LanguageSyncTask fetches the list from
 * the catalogue service, caches it, and builds the screen when done. Subclasses add entries
 * through the two hooks called by buildPreferenceScreen. Between onResume and onPause two
 * receivers update publication status on download broadcasts, and progress is shown as activity
 * dialogs on phones and a tagged DialogFragment on tablets.
 */
package com.gi.touchyBooks.core;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.gi.androidutilities.gui.ProgressDialogFragment;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.analytics.NoOpAnalyticsTracker;
import com.gi.touchyBooks.core.dialog.ExtendedDialogManager;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.PreferenceStore;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.download.exception.DownloadException;
import com.gi.touchyBooks.ws.PublicationService;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.services.CatalogService;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public abstract class PtUserPreferences extends SherlockPreferenceActivity {
	
	private ListView listView;
	/**
	 * Set in onResume and read by both download receivers, so it is only available after the first
	 * resume.
	 */
	protected DatabaseManager dataManager;
	/**
	 * Set to this in onCreate; onResume falls back to the parent activity only if it is still
	 * null.
	 */
	protected Context context;
	private PreferenceStore preferencesHelper;
	// For synching languages
	private CharSequence[] languageNames;
	/**
	 * Parallel to languageNames: index i in both arrays describes the same language, and codes
	 * hold Language.toString().
	 */
	private CharSequence[] languageCodes;

	/**
	 * Replaced with a new instance on every resume and unregistered in onPause.
	 */
	private DownloadFinishedReceiver finishedReceiver;
	private DownloadErrorReceiver errorReceiver;
	
	/**
	 * isSyncEnabled does nothing while this is null.
	 */
	private PreferenceScreen syncScreen;
	/**
	 * Tablet progress dialog, set by showProgressDialog and dismissed by hideProgress whatever
	 * dialog id is passed.
	 */
	protected DialogFragment progressDialogFragment;
	
	@Override
	protected void onStart() {
	    super.onStart();
	    NoOpAnalyticsTracker.getInstance().startSessionWithCode(this, AppVariant.variantMode);
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		NoOpAnalyticsTracker.getInstance().trackScreen("settings");

		// Tablets are locked to landscape and all other layouts to portrait.
		if(ScreenLayoutUtils.isTabletLayout(this))
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActionBar ab = getSupportActionBar();
        if(ab != null) {
        	ab.setDisplayShowTitleEnabled(false);
        	ab.setDisplayHomeAsUpEnabled(true);
        }
        
		listView = (ListView) findViewById(android.R.id.list);
		listView.setBackgroundResource(AppResources.Drawable2.list_selector_preferences);
		context = this;
		// The parental lock is read back from the catalogue's settings file (the details screen).
		getPreferenceManager().setSharedPreferencesName("com.gi.touchyBooks.phone_preferences");
		languageNames = null;
		languageCodes = null;
		preferencesHelper = new PreferenceStore(context, "Shared_Preferences", AppVariant.cachedInt);
		// Cached languages, if they were already synched.
		String languageNamesString = preferencesHelper.getEncryptedString("languages", null);
		// The Language constructor parses JSON, so a bad cached entry sends control to the English
		// fallback below.
		try {
			if (languageNamesString != null) {
				// The cache holds each Language.toString() followed by "###", as saveLanguages
				// writes it; "a###b###" splits into ["a","b"] because split drops trailing empty
				// strings.
				String[] stringArray = languageNamesString.split("###");
				List<Language> languagesList = new LinkedList<Language>();
				for (String code : stringArray) {
					// Blank pieces are skipped, so extra separators or whitespace add no
					// languages.
					if (!code.trim().equals("")) {
						languagesList.add(new Language(code));
					}
				}
				// If no usable entries remain, both arrays stay null but the screen is still
				// built.
				if (languagesList.size() > 0) {
					languageNames = new CharSequence[languagesList.size()];
					languageCodes = new CharSequence[languagesList.size()];
					for (int i = 0; i < languagesList.size(); i++) {
						Language lang = languagesList.get(i);
						languageNames[i] = lang.getName();
						languageCodes[i] = lang.toString();
					}
				}
				// With a cache the screen is built now; without one no preference screen is set
				// until onLanguagesSynced runs.
				setPreferenceScreen(buildPreferenceScreen());
			} else {
				new LanguageSyncTask().execute(new Void[] {});
			}
		} catch (JSONException e) {
			try {
				// Default language (english)
				Language defaultLanguage = new Language("{\"iso_code\":\"en\",\"name\":\"English\"}");
				languageNames = new CharSequence[1];
				languageCodes = new CharSequence[1];
				languageNames[0] = defaultLanguage.getName();
				languageCodes[0] = defaultLanguage.toString();
				setPreferenceScreen(buildPreferenceScreen());
			} catch (JSONException e1) {
				// Menu goes on without the languages
				setPreferenceScreen(buildPreferenceScreen());
			}
		}
		
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    NoOpAnalyticsTracker.getInstance().startSession(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Logger.logModule("TouchyBooksCore", "UserPreferences", "Entrando en el onresume");
		// Falls back to the parent activity's context
		if (context == null) {
			context = getParent();
		}
		
		// Obtenemos el database Manager
		dataManager = DatabaseManager.getInstance(context);
		
		// Receiver
		IntentFilter finished = new IntentFilter("Download_Finished");
        // Registers the receiver to the intent
		finishedReceiver = new DownloadFinishedReceiver();
        // Registration here pairs with unregistration in onPause; unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        registerReceiver(finishedReceiver, finished);
        
        IntentFilter error = new IntentFilter("Download_Error");
        // Registers the receiver to the intent
		errorReceiver = new DownloadErrorReceiver();
		// The error receiver reads dataManager through this reference, so it must be set before
		// registration.
		errorReceiver.preferences = this;
        registerReceiver(errorReceiver, error);
        
        ExtendedDialogManager.getInstance().resume();
        // Only refreshes syncScreen's enabled state; the returned value is discarded.
        isSyncEnabled();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // This is called when the Home (Up) button is pressed in the action bar.
	        	finish();
	            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		// Both receivers are released before super.onPause so no broadcast updates the database
		// while the screen is paused.
		unregisterReceiver(finishedReceiver);
		unregisterReceiver(errorReceiver);
		super.onPause();
	}
	
    @Override  
    public Dialog onCreateDialog(int id) {  
    	
    	// Ids other than 0 and 1 return null, which lets subclasses fill in their own ids after
    	// calling super.
    	Dialog dialog = null;
    	
        switch (id) {
        case 0:
            // ProgressDialog.show creates and shows the dialog in one call, and showDialog keeps
            // it for dismissDialog.
            dialog = ProgressDialog.show(context, "", getResources().getString(AppResources.Strings.loading), false);
            break;
        case 1:
        	dialog = ProgressDialog.show(context,
        			getResources().getString(AppResources.Strings.progress_dialog_title_server_sync),
        			getResources().getString(AppResources.Strings.progress_dialog_message_server_sync), false);
            break;
        default:
            break;
        }
        return dialog;
    }
	
	private boolean isSyncEnabled() {
		
		boolean result = false;
		
  		if (syncScreen != null) {
  			// A missing timestamp reads as 0, so a sync that has never run always leaves the entry
  			// enabled.
  			long lastRun = getApplication().getSharedPreferences("Resoring_Transactions_Preferences", 0)
  			.getLong("last_market_sync_running", 0L);
  			// At most one sync a day
  			if (lastRun + 86400000L < System.currentTimeMillis()) {
  				// lastRun plus 86,400,000 ms (24 hours) must be in the past; for example, lastRun
  				// = T with now = T + 90,000,000 enables it, and now = T + 80,000,000 does not.
  				result = true;
  			}
  			syncScreen.setEnabled(result);
  		}
  		
  		return result;
	}
	
	private PreferenceScreen buildPreferenceScreen() {
		
		// Order on screen: subclass top-level entries first, then the control category, then the
		// info category.
		PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(context);
		
		addExtraPreferences(preferenceScreen);
		
		PreferenceCategory controlPreferencesCategory = new PreferenceCategory(context);
		controlPreferencesCategory.setTitle(AppResources.Strings.category_control_preferences);
		// The category is attached to the screen before children are added, so it already has a
		// preference manager when they arrive.
		preferenceScreen.addPreference(controlPreferencesCategory);
		
		addExtraCategoryPreferences(controlPreferencesCategory);
		
		// Info
		PreferenceCategory infoCategory = new PreferenceCategory(context);
		infoCategory.setTitle(AppResources.Strings.touchybooksInfo);
		preferenceScreen.addPreference(infoCategory);
		
		addInfoPreferences(infoCategory);
		
		return preferenceScreen;
	}
	
	/**
	 * Empty hook; subclasses add top-level preferences here, before the control category.
	 */
	protected void addExtraPreferences(PreferenceScreen preferenceScreen) {
		
	}
	
	/**
	 * Empty hook; subclasses add rows inside the control category here.
	 */
	protected void addExtraCategoryPreferences(PreferenceCategory preferenceCategory) {
		
	}

	
	/**
	 * Three disabled, non-selectable rows show the installation id, client version and reader
	 * version from TouchyBooksCore, and the fourth opens ReportProblem through its intent.
	 */
	private void addInfoPreferences(PreferenceCategory infoCategory) {
		
		PreferenceScreen installationIdPreference = getPreferenceManager().createPreferenceScreen(context);
		installationIdPreference.setTitle(AppResources.Strings.installationId);
		installationIdPreference.setSummary(TouchyBooksCore.installationId);
		installationIdPreference.setEnabled(false);
		installationIdPreference.setSelectable(false);
		infoCategory.addPreference(installationIdPreference);
		
		PreferenceScreen clientVersionPreference = getPreferenceManager().createPreferenceScreen(context);
		clientVersionPreference.setTitle(AppResources.Strings.clientVersion);
		clientVersionPreference.setSummary(TouchyBooksCore.clientVersion);
		clientVersionPreference.setEnabled(false);
		clientVersionPreference.setSelectable(false);
		infoCategory.addPreference(clientVersionPreference);
		
		PreferenceScreen tbreaderVersionPreference = getPreferenceManager().createPreferenceScreen(context);
		tbreaderVersionPreference.setTitle(AppResources.Strings.tbreaderVersion);
		tbreaderVersionPreference.setSummary(TouchyBooksCore.readerVersion);
		tbreaderVersionPreference.setEnabled(false);
		tbreaderVersionPreference.setSelectable(false);
		infoCategory.addPreference(tbreaderVersionPreference);
		
		PreferenceScreen bugsReportPreference = getPreferenceManager().createPreferenceScreen(context);
		bugsReportPreference.setTitle(AppResources.Strings.reportBug);
		bugsReportPreference.setIntent(new Intent(context, ReportProblem.class));
		infoCategory.addPreference(bugsReportPreference);
		
	}
	
	protected boolean showProgress(int dialogId) {
		// Tablets use a fragment dialog for ids 0 and 1 and return true; any other id on a tablet
		// returns false so a subclass can handle it.
		if(ScreenLayoutUtils.isTabletLayout(context)) {
			switch (dialogId) {
			case 0:
				showProgressDialog(null, AppResources.Strings.loading);
				return true;
			case 1:
				showProgressDialog(AppResources.Strings.progress_dialog_title_server_sync, AppResources.Strings.progress_dialog_message_server_sync);
				return true;
			}
		} else {
			// On phones the dialog is shown through onCreateDialog but false is returned, so a
			// subclass override that checks for tablets does not show it twice.
			showDialog(dialogId);
		}

		return false;
	}
	
	protected void hideProgress(int dialogId) {
		if(ScreenLayoutUtils.isTabletLayout(context) ) {
			if (progressDialogFragment != null) {
				progressDialogFragment.dismiss();
			}
		} else {
			try {
				// dismissDialog throws IllegalArgumentException if that id was never shown, and
				// the exception is swallowed here.
				dismissDialog(dialogId);
			} catch(Exception ignored) { }
		}
	}
	
	protected void showProgressDialog(Integer titleRes, Integer messageRes) {
	    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
	    // Any existing "dialog" fragment is removed in the same transaction, so only one progress
	    // fragment is present at a time.
	    Fragment fragmentDialog = getFragmentManager().findFragmentByTag("dialog");
	    if (fragmentDialog != null)
	        fragmentTransaction.remove(fragmentDialog);

	    // Adding to the back stack lets the back key pop the dialog.
	    fragmentTransaction.addToBackStack(null);

	    // A null resource id gives an empty string, so callers can omit the title, the message or
	    // both.
	    String title = titleRes != null ? context.getResources().getString(titleRes) : "";
	    String message = messageRes != null ? context.getResources().getString(messageRes) : "";
	    // Create and show the dialog.
	    progressDialogFragment = ProgressDialogFragment.newInstance(context, title, message);
	    progressDialogFragment.show(fragmentTransaction, "dialog");
	}
	
	// Marks the publication as failed when its download fails
	public class DownloadErrorReceiver extends BroadcastReceiver {

		/**
		 * Assigned in onResume before the receiver is registered.
		 */
		PtUserPreferences preferences;
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Gets the publication ID we stored in the intent
			Long publicationId = intent.getExtras().getLong("publicationId");
			Logger.logModule("TouchyBooksCore", "UserPreferences", "Descarga erronea de " + publicationId);
			try {
				// A DownloadException from the update is swallowed, so a failed write leaves no
				// trace beyond the log line.
				PublicationTable.updateStatus(preferences.dataManager.getDatabase(), publicationId, 7);
			} catch (DownloadException e) {
			}
	    }
	};
	
	// Marks the publication as downloaded when its download finishes
	public class DownloadFinishedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Gets the publication ID we stored in the intent
			Long publicationID = intent.getExtras().getLong("publicationId");
			Logger.logModule("TouchyBooksCore", "UserPreferences", "Descarga completada de " + publicationID);
			try {
				// Unlike the error receiver, this reads the outer activity's dataManager directly.
				PublicationTable.updateStatus(dataManager.getDatabase(), publicationID, 3);
			} catch (DownloadException e) {
			}
	    }
	};

	/**
	 * onPreExecute shows dialog 0 on the UI thread, doInBackground fetches and caches the list,
	 * and onPostExecute hides the dialog and builds the screen.
	 */
	public class LanguageSyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			showProgress(0);
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(Void result) {
			onLanguagesSynced(result);
		}
		@Override
		protected Void doInBackground(Void... params) {
			return syncLanguages(params);
		}
		
		protected Void syncLanguages(Void... params) {
			List<Language> languagesList = new LinkedList<Language>();
			// Gets the languages from the WS
            PublicationService service = new CatalogService(context);
            
            try {
				// This runs on the background thread and writes the activity's language arrays
				// from there.
				languagesList = service.listLanguages();
				// An empty list or a web-service error caches nothing, so the next onCreate starts
				// another sync.
				if (languagesList.size() > 0) {
					languageNames = new CharSequence[languagesList.size()];
					languageCodes = new CharSequence[languagesList.size()];
					for (int i = 0; i < languagesList.size(); i++) {
						Language lang = languagesList.get(i);
						languageNames[i] = lang.getName();
						languageCodes[i] = lang.toString();
					}
					saveLanguages(preferencesHelper, languagesList);
				}
			} catch (InvalidUrlException iue) {
				
			} catch (WebServiceException wse) {
				
			}
			return null;
		}
		
		/**
		 * The screen is rebuilt even when the fetch failed, so the settings still appear.
		 */
		protected void onLanguagesSynced(Void result) {
			hideProgress(0);
			setPreferenceScreen(buildPreferenceScreen());
            super.onPostExecute(result);
        }
		
		private void saveLanguages(PreferenceStore prefsHelper, List<Language> languagesList) {
			StringBuffer languagesBuffer = new StringBuffer();
			for (Language l: languagesList) {
				// Every entry, the last included, is followed by "###", for example "a###b###";
				// onCreate's split drops the trailing empty piece.
				languagesBuffer.append(l.toString()).append("###");
			}
			prefsHelper.beginEdit();
			prefsHelper.putEncryptedString("languages", languagesBuffer.toString());
			// The list is stored encrypted under "languages", the key onCreate reads.
			prefsHelper.commit();
		}
		
	}
	
}
