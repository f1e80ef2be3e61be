/*
 * Builds and drives a settings screen that offers a server order sync and shows read-only app
 * information, loading its language list from an encrypted local cache or, if none is cached, from
 * the catalogue service. onCreate either builds the screen at once from the cache or starts
 * FetchLanguagesTask, which saves the list and builds the screen when it finishes. Between
 * onResume and onPause, two broadcast receivers write download outcomes into the publication table
 * through the shared DatabaseManager. SyncOrdersTask merges the server's order list into that
 * table. Progress is shown as a fragment dialog on tablet layouts and as a managed dialog
 * otherwise.
 */
package com.gi.playtales.store;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.gi.androidutilities.gui.ProgressDialogFragment;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.playtales.store.common.StoreConstants;
import com.gi.touchyBooks.core.ReportProblem;
import com.gi.touchyBooks.core.TouchyBooksCore;
import com.gi.touchyBooks.core.dialog.ExtendedDialogManager;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.LicenseCache;
import com.gi.touchyBooks.core.util.PreferenceStore;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.download.exception.DownloadException;
import com.gi.touchyBooks.download.exception.DownloadStatusException;
import com.gi.touchyBooks.ws.PublicationService;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.Login;
import com.gi.touchyBooks.ws.dto.Order;
import com.gi.touchyBooks.ws.dto.Orders;
import com.gi.touchyBooks.ws.errors.InvalidParametersException;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.touchyBooks.ws.services.CatalogService;
import com.gi.touchyBooks.ws.services.UserService;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Subclasses can extend the control category by overriding addCategoryPreferences, which is called
 * each time the screen is built.
 */
public abstract class PtUserPreferences extends SherlockPreferenceActivity {
	protected Context context;
	protected DatabaseManager store;
	private DownloadFinishedReceiver downloadFinishedReceiver;
	private DownloadErrorReceiver downloadErrorReceiver;
	private PreferenceStore preferences;
	/**
	 * Stays null when no language could be loaded; otherwise it has the same length as
	 * languageCodes, matched by index.
	 */
	private CharSequence[] languageNames;
	private CharSequence[] languageCodes;
	private ListView listView;
	/**
	 * Nothing in this class assigns it, so updateRestoreEnabled here only acts once it has been
	 * set.
	 */
	private PreferenceScreen restoreScreen;
	/**
	 * Only set on tablet layouts, by showProgressDialog; hideProgress dismisses it there.
	 */
	protected DialogFragment progressFragment;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Tablets are locked to landscape and phones to portrait.
		if (ScreenLayoutUtils.isTabletLayout(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);

		this.listView = (ListView) findViewById(android.R.id.list);
		this.listView.setBackgroundResource(AppResources.Drawables.list_selector_preferences);

		this.context = this;
		// The parental lock is read back from the catalogue's settings file (the details screen).
		getPreferenceManager().setSharedPreferencesName("com.gi.touchyBooks.phone_preferences");

		this.languageNames = null;
		this.languageCodes = null;

		// Holds the encrypted "languages" cache that FetchLanguagesTask writes.
		this.preferences = new PreferenceStore(this.context, "Shared_Preferences", AppVariant.cachedInt);

		String encryptedString = preferences.getEncryptedString("languages", null);

		try {
			if (encryptedString != null) {
				// Entries are written with a trailing "###" by saveLanguages, so "A###B###" splits
				// into two pieces; blank pieces are skipped.
				String[] langs = encryptedString.split("###");
				List<Language> languages = new LinkedList<Language>();
				for (String language : langs) {
					if (!language.trim().equals(""))
						languages.add(new Language(language));
				}
				if (languages.size() > 0) {
					this.languageNames = new CharSequence[languages.size()];
					this.languageCodes = new CharSequence[languages.size()];
					for (int i = 0; i < languages.size(); i++) {
						Language l = languages.get(i);
						this.languageNames[i] = l.getName();
						this.languageCodes[i] = l.toString();
					}
				}
				// The screen is built even when every piece was blank, leaving both language
				// arrays null.
				this.setPreferenceScreen(this.buildPreferenceScreen());
			} else {
				// With no cache the screen stays empty until the task's onPostExecute builds it.
				FetchLanguagesTask fetchLanguagesTask = new FetchLanguagesTask();
				fetchLanguagesTask.execute();
			}
		} catch (JSONException e1) {
			// A piece that fails to parse drops the whole cached list and replaces it with a
			// single English entry.
			try {
				Language eng = new Language("{\"iso_code\":\"en\",\"name\":\"English\"}");
				this.languageNames = new CharSequence[1];
				this.languageCodes = new CharSequence[1];
				this.languageNames[0] = eng.getName();
				this.languageCodes[0] = eng.toString();
				this.setPreferenceScreen(this.buildPreferenceScreen());
			} catch (JSONException e2) {
				// If even the English entry fails to parse, the screen is built with whatever the
				// arrays already hold.
				this.setPreferenceScreen(this.buildPreferenceScreen());
			}
		}
	}

	/**
	 * Opens the database and registers both download receivers; each registration here must be
	 * matched by the unregister in onPause.
	 */
	protected void onResume() {
		super.onResume();

		Logger.debug(StoreConstants.TAG, "UserPreferences", "Entrando en el onresume");

		if (context == null)
			context = getParent();

		store = DatabaseManager.getInstance(this.context);

		// Matches broadcasts with the action "Download_Finished"; the next filter matches
		// "Download_Error".
		IntentFilter intentFilter = new IntentFilter("Download_Finished");
		downloadFinishedReceiver = new DownloadFinishedReceiver();
		registerReceiver(downloadFinishedReceiver, intentFilter);

		intentFilter = new IntentFilter("Download_Error");
		downloadErrorReceiver = new DownloadErrorReceiver();
		registerReceiver(downloadErrorReceiver, intentFilter);

		ExtendedDialogManager.getInstance().resume();

		this.updateRestoreEnabled();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	/**
	 * Both receivers must have been registered in onResume, as unregistering one that is not
	 * registered throws IllegalArgumentException.
	 */
	protected void onPause() {
		unregisterReceiver(this.downloadFinishedReceiver);
		unregisterReceiver(this.downloadErrorReceiver);
		super.onPause();
	}

	/**
	 * Called for showDialog on non-tablet layouts: id 0 gives a plain loading dialog, id 1 the
	 * server-sync title and message; any other id returns null.
	 */
	public Dialog onCreateDialog(int id) {
		ProgressDialog dialog = null;

		switch (id) {

		case 0:
			dialog = ProgressDialog.show(this.context, "", getResources().getString(AppResources.Strings.loading), false);
			break;
		case 1:
			dialog = ProgressDialog.show(
					context,
					getResources().getString(AppResources.Strings.progress_dialog_title_server_sync),
					getResources().getString(AppResources.Strings.progress_dialog_message_server_sync),
					false);
			break;
		}
		return dialog;
	}

	/**
	 * Uses the outer activity's store, so it only works while onResume has set it.
	 */
	public class DownloadFinishedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, android.content.Intent intent) {
			// A missing "publicationId" extra reads as 0.
			Long idPub = intent.getExtras().getLong("publicationId");
			Logger.debug(StoreConstants.TAG, "UserPreferences", "Descarga completada de " + idPub);
			try {
				// Sets the publication's status to 3; a DownloadException is ignored and the row
				// is left unchanged.
				PublicationTable.updateStatus(store.getDatabase(), idPub.longValue(), 3);

			} catch (DownloadException e) {
			}
		}
	}

	public class DownloadErrorReceiver extends BroadcastReceiver {
		PtUserPreferences prefs;

		@Override
		public void onReceive(Context context, android.content.Intent intent) {
			Long idPub = intent.getExtras().getLong("publicationId");
			Logger.debug(StoreConstants.TAG, "UserPreferences", "Descarga erronea de " + idPub);
			try {
				// Same as the finished receiver but sets status 7.
				PublicationTable.updateStatus(PtUserPreferences.this.store.getDatabase(), idPub.longValue(), 7);

			} catch (DownloadException e) {
			}
		}
	}

	/**
	 * Loads languages from the catalogue service in the background, fills the language arrays and
	 * caches them, then rebuilds the screen on the UI thread.
	 */
	public class FetchLanguagesTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			List<Language> languages = new LinkedList<Language>();
			PublicationService ps = new CatalogService(PtUserPreferences.this.context);
			try {
				languages = ps.listLanguages();

				// An empty server list or a service exception leaves the arrays untouched and
				// nothing is cached, so the next onCreate fetches again.
				if (languages.size() > 0) {
					PtUserPreferences.this.languageNames = new CharSequence[languages.size()];
					PtUserPreferences.this.languageCodes = new CharSequence[languages.size()];
					for (int i = 0; i < languages.size(); i++) {
						Language l = languages.get(i);
						PtUserPreferences.this.languageNames[i] = l.getName();
						PtUserPreferences.this.languageCodes[i] = l.toString();
					}
					this.saveLanguages(PtUserPreferences.this.preferences, languages);
				}
			} catch (InvalidUrlException e) {

			} catch (WebServiceException e) {

			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			// Both this task and SyncOrdersTask use progress id 0, the plain loading message.
			PtUserPreferences.this.showProgress(0);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			PtUserPreferences.this.hideProgress(0);

			// Rebuilds the screen whether or not the fetch succeeded.
			PtUserPreferences.this.setPreferenceScreen(PtUserPreferences.this.buildPreferenceScreen());

			super.onPostExecute(result);
		}

		/**
		 * Writes the format that onCreate reads back: each language's toString followed by "###".
		 */
		private void saveLanguages(PreferenceStore preferences, List<Language> languages) {
			StringBuffer sb = new StringBuffer();
			for (Language language : languages) {
				sb.append(language.toString()).append("###");
			}
			preferences.beginEdit();
			preferences.putEncryptedString("languages", sb.toString());
			preferences.commit();
		}
	}

	/**
	 * Syncs server orders into the publication table: stored rows keep their local status and get
	 * fresh data, unknown ones are inserted with status 1.
	 */
	public class SyncOrdersTask extends AsyncTask<Void, Void, Integer> {
		/**
		 * Returned after a sync that completes; onPostExecute shows nothing for it.
		 */
		private static final int RESULT_NOTHING_TO_SYNC = -1;
		private static final int RESULT_ERROR_LOGIN = 0;

		@Override
		protected Integer doInBackground(Void... params) {
			new PreferenceStore(PtUserPreferences.this.context, "Shared_Preferences",
					AppVariant.cachedInt);
			// Any caught failure leaves this value, so a bad license, a web service error or a
			// status error all show the connection-fail toast.
			int result = RESULT_ERROR_LOGIN;
			try {
				// A cached license that is not a Login throws ClassCastException, which is caught
				// below.
				Login login = (Login) LicenseCache.getLicense(PtUserPreferences.this.context);
				UserService userService = new UserService(PtUserPreferences.this.context);
				Orders orders = userService.getOrders(login, AppVariant.getVariantCode(
						PtUserPreferences.this.context));

				Map<Long, Integer> ordersStatus = new HashMap<Long, Integer>();

				try {
					// Builds a map from publication id to its stored status, used to tell existing
					// orders from new ones.
					Cursor owned = PublicationTable.queryOrderStates(store.getDatabase());

					int colId = owned.getColumnIndexOrThrow("_id");
					int colStatus = owned.getColumnIndexOrThrow("status");

					while (!owned.isAfterLast()) {
						ordersStatus.put(owned.getLong(colId), owned.getInt(colStatus));
						owned.moveToNext();
					}
					owned.close();
				} catch (DownloadException e) {
					// on failure the map stays empty and every order is inserted
				}

				for (Order order : orders.getOrdersList()) {

					// orders already stored keep their status and get their data updated, new ones are inserted
					long pubId = order.getPublication().getId();

					if (ordersStatus.containsKey(pubId)) {
						order.getPublication().setStatus(ordersStatus.get(pubId).intValue());

						ContentValues values = new ContentValues();
						values.put("_id", order.getPublication().getId());
						values.put("name", order.getPublication().getName());
						values.put("language", order.getPublication().getLanguage());
						values.put("marketId", order.getPublication().getAppleId());
						values.put("price", order.getPublication().getPrice());
						values.put("cover", order.getPublication().getCover());
						values.put("version", order.getPublication().getVersion());
						values.put("orderDate",
								(order.getDate() != null) ? order.getDate().getTime() : null);
						values.put("free", order.getPublication().isFree());
						values.put("description", order.getPublication().getDescription());
						values.put("userRating", order.getPublication().getUserRating());
						values.put("md5", order.getPublication().getMd5());
						values.put("orderType", order.getPublication().getOrderType());
						try {
							PublicationTable.updateValues(store.getDatabase(), order.getPublication().getId(), values,
									PtUserPreferences.this.context);
						} catch (DownloadException de) {
						}

					} else {
						order.getPublication().setStatus(1);
						PublicationTable.insertOrder(store.getDatabase(), order, PtUserPreferences.this.context);
					}
				}

				// Only reached when the whole order list was processed without a caught exception.
				result = RESULT_NOTHING_TO_SYNC;

			} catch (ClassCastException cce) {
				Logger.debug(StoreConstants.TAG, "UserPreferences", "Sync orders failed: " + cce);
			} catch (InvalidParametersException ipe) {
				Logger.debug(StoreConstants.TAG, "UserPreferences", "Sync orders failed: " + ipe);
			} catch (WebServiceException e) {
				Logger.debug(StoreConstants.TAG, "UserPreferences", "Sync orders failed: " + e);
			} catch (DownloadStatusException e) {
				Logger.debug(StoreConstants.TAG, "UserPreferences", "Sync orders failed: " + e);
			}

			return result;
		}

		@Override
		protected void onPreExecute() {
			PtUserPreferences.this.showProgress(0);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Integer result) {
			PtUserPreferences.this.hideProgress(0);
			switch (result.intValue()) {
			case RESULT_NOTHING_TO_SYNC:
				break;
			case RESULT_ERROR_LOGIN:
				Toast.makeText(PtUserPreferences.this, AppResources.Strings.connectionFailMessage, Toast.LENGTH_LONG).show();
				break;
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Enables the restore entry only when more than 86,400,000 ms (24 hours) have passed since
	 * "last_market_sync_running"; a missing key reads as 0, so the entry starts enabled. For
	 * example, a run stamped at T stays disabled until the clock passes T + 86,400,000.
	 */
	private boolean updateRestoreEnabled() {
		boolean enabled = false;
		if (restoreScreen != null) {
			SharedPreferences prefs = this
					.getApplication()
					.getSharedPreferences("Resoring_Transactions_Preferences",
							Context.MODE_PRIVATE);
			if (prefs.getLong("last_market_sync_running", 0) + 86400000L < System.currentTimeMillis()) {
				enabled = true;
			}
			restoreScreen.setEnabled(enabled);
		}
		return enabled;
	}

	/**
	 * Builds a fresh root with the control category, then the info category; called from onCreate
	 * and after the language fetch.
	 */
	private PreferenceScreen buildPreferenceScreen() {
		PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this.context);

		PreferenceCategory categoryControl = new PreferenceCategory(this.context);
		categoryControl.setTitle(AppResources.Strings.category_control_preferences);
		root.addPreference(categoryControl);

		addCategoryPreferences(categoryControl);

		PreferenceCategory categoryInfo = new PreferenceCategory(this.context);
		categoryInfo.setTitle(AppResources.Strings.touchybooksInfo);
		root.addPreference(categoryInfo);
		addInfoPreferences(categoryInfo);

		return root;
	}

	/**
	 * The sync entry starts SyncOrdersTask on each click; returning false lets any default click
	 * handling proceed.
	 */
	protected void addCategoryPreferences(PreferenceCategory categoryControl) {
		PreferenceScreen sync = getPreferenceManager().createPreferenceScreen(this.context);
		sync.setTitle(AppResources.Strings.pref_title_server_sync);
		sync.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				SyncOrdersTask syncOrdersTask = new SyncOrdersTask();
				syncOrdersTask.execute();
				return false;
			}
		});
		categoryControl.addPreference(sync);
	}

	/**
	 * Shows installation id, client version and reader version as disabled, unselectable rows,
	 * plus a row that opens ReportProblem.
	 */
	private void addInfoPreferences(PreferenceCategory categoryInfo) {
		PreferenceScreen installationId = getPreferenceManager().createPreferenceScreen(this.context);
		installationId.setTitle(AppResources.Strings.installationId);
		installationId.setSummary(TouchyBooksCore.installationId);
		installationId.setEnabled(false);
		installationId.setSelectable(false);
		categoryInfo.addPreference(installationId);

		PreferenceScreen clientVersion = getPreferenceManager().createPreferenceScreen(this.context);
		clientVersion.setTitle(AppResources.Strings.clientVersion);
		clientVersion.setSummary(TouchyBooksCore.clientVersion);
		clientVersion.setEnabled(false);
		clientVersion.setSelectable(false);
		categoryInfo.addPreference(clientVersion);

		PreferenceScreen readerVersion = getPreferenceManager().createPreferenceScreen(this.context);
		readerVersion.setTitle(AppResources.Strings.tbreaderVersion);
		readerVersion.setSummary(TouchyBooksCore.readerVersion);
		readerVersion.setEnabled(false);
		readerVersion.setSelectable(false);
		categoryInfo.addPreference(readerVersion);

		PreferenceScreen reportIssue = getPreferenceManager().createPreferenceScreen(this.context);
		reportIssue.setTitle(AppResources.Strings.reportBug);
		reportIssue.setIntent(new Intent(this.context, ReportProblem.class));
		categoryInfo.addPreference(reportIssue);
	}

	/**
	 * Tablet layouts use a fragment dialog; other layouts use the managed dialog built by
	 * onCreateDialog with the same id.
	 */
	protected void showProgress(int id) {
		if (ScreenLayoutUtils.isTabletLayout(context)) {
			switch (id) {
			case 0:
				showProgressDialog(null, AppResources.Strings.loading);
				break;
			case 1:
				showProgressDialog(AppResources.Strings.progress_dialog_title_server_sync,
						AppResources.Strings.progress_dialog_message_server_sync);
				break;
			}
		} else {
			showDialog(id);
		}
	}

	/**
	 * On non-tablet layouts dismissDialog throws if that dialog was never shown, which is caught
	 * and ignored.
	 */
	protected void hideProgress(int id) {
		if (ScreenLayoutUtils.isTabletLayout(context)) {
			if (progressFragment != null) {
				progressFragment.dismiss();
			}
		} else {
			try {
				this.dismissDialog(id);
			} catch (Exception ignored) {
			}
		}
	}

	protected void showProgressDialog(Integer titleID, Integer msgID) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Any fragment already tagged "dialog" is removed in the same transaction, so only one
		// progress dialog shows at a time.
		Fragment prev = getFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		// A null resource id gives an empty title or message, as showProgress does for id 0.
		String title = titleID != null ? context.getResources().getString(titleID) : "";
		String msg = msgID != null ? context.getResources().getString(msgID) : "";

		progressFragment = ProgressDialogFragment.newInstance(context, title, msg);
		progressFragment.show(ft, "dialog");
	}

}
