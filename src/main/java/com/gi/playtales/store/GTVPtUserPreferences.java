/*
 * Builds a store settings screen with two groups: a control category holding a row that syncs the
 * user's orders with the server, and an info category showing installation id, client and reader
 * versions plus a bug-report link. onCreate reads the cached language list from the encrypted
 * preference store and builds the screen at once; with no cache it runs LoadLanguagesTask, which
 * fetches and caches the list before the screen is built. SyncOrdersTask fetches the user's orders
 * and merges them into the local publication table. Two broadcast receivers, registered in
 * onResume and removed in onPause, write download results into the same table through bookStore.
 * showLoading and hideLoading wrap each task, using a dialog fragment on tablet layouts and a
 * managed dialog on other layouts.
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
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.widget.ListView;
import android.widget.Toast;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.gui.ProgressDialogFragment;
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
import com.gi.touchyBooks.ws.errors.InvalidParametersException;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.touchyBooks.ws.services.CatalogService;
import com.gi.touchyBooks.ws.services.UserService;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.Login;
import com.gi.touchyBooks.ws.dto.Order;
import com.gi.touchyBooks.ws.dto.Orders;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public abstract class GTVPtUserPreferences extends PreferenceActivity
{
	/**
	 * Database handle fetched in onResume; the receivers and SyncOrdersTask read it, so they
	 * depend on onResume having run first.
	 */
	protected DatabaseManager							bookStore;
	/**
	 * Set by showProgressDialog and dismissed by hideLoading on tablet layouts; it holds only the
	 * most recently shown dialog.
	 */
	protected DialogFragment							progressFragment;
	/**
	 * Set to this activity in onCreate; onResume falls back to getParent() only if it is still
	 * null.
	 */
	protected Context									context;
	private DownloadFinishedReceiver					downloadFinishedReceiver;
	private DownloadErrorReceiver						downloadErrorReceiver;
	/**
	 * Row checked by isRestoreEnabled; while it is null, that method returns false and changes
	 * nothing.
	 */
	private PreferenceScreen							restoreTransactionsScreen;
	/**
	 * Encrypted store holding the cached language list under the key languages; onCreate reads it
	 * and LoadLanguagesTask writes it.
	 */
	private PreferenceStore								preferencesStore;
	/**
	 * Parallel arrays: index i of each holds the name and the toString() form of the same
	 * language; both stay null when no language was parsed.
	 */
	private CharSequence[]								languageNames;
	private CharSequence[]								languageLabels;
	private ListView 									listView; 

	//~ Protected methods(onCreate y onResume) --------------------------------------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.listView = (ListView) findViewById(android.R.id.list);
		listView.setBackgroundResource(AppResources.Drawables.list_selector_preferences);
		this.context = this;
		// The parental lock is read back from the catalogue's settings file (the details screen).
		getPreferenceManager().setSharedPreferencesName("com.gi.touchyBooks.phone_preferences");
		this.languageNames = null;
		this.languageLabels = null;
		this.preferencesStore = new PreferenceStore(context, "Shared_Preferences", AppVariant.cachedInt);

		try
		{
			// Idiomas
			String languagesStr = preferencesStore.getEncryptedString("languages", null);

			if (languagesStr != null)
			{
				// Entries are separated by ###, the form saveLanguages writes; for example
				// A###B### splits into A and B, because String.split drops trailing empty strings,
				// and blank pieces are skipped below.
				String[] languagesStrs = languagesStr.split("###");
				List<Language> languagesList = new LinkedList<Language>();

				for (String language : languagesStrs)
				{
					if (!language.trim().equals(""))
					{
						// Each piece is parsed by the Language constructor; a JSONException from
						// any piece abandons the whole cached list and jumps to the English
						// fallback in the catch block.
						languagesList.add(new Language(language));
					}
				}

				// If every piece was blank, the arrays keep their null values, but the screen is
				// still built.
				if (languagesList.size() > 0)
				{
					languageNames = new CharSequence[languagesList.size()];
					languageLabels = new CharSequence[languagesList.size()];

					for (int i = 0; i < languagesList.size(); i++)
					{
						Language language = languagesList.get(i);
						languageNames[i] = language.getName();
						languageLabels[i] = language.toString();
					}
				}

				setPreferenceScreen(buildPreferenceScreen());
			}
			else
			{
				// With no cache, the screen is built only in LoadLanguagesTask.onPostExecute,
				// after the fetch ends, whether or not it succeeded.
				new LoadLanguagesTask().execute();
			}
		}
		catch (JSONException e)
		{
			// TODO Mirar esta pantalla sin conexion!

			try
			{
				// Idiomas
				Language backupLanguage = new Language("{\"iso_code\":\"en\",\"name\":\"English\"}");

				// The fallback holds a single English entry so the arrays are non-null; if even
				// this literal fails to parse, the screen is built with whatever the arrays hold.
				languageNames = new CharSequence[1];
				languageLabels = new CharSequence[1];

				languageNames[0] = backupLanguage.getName();
				languageLabels[0] = backupLanguage.toString();

				setPreferenceScreen(buildPreferenceScreen());
			}
			catch (JSONException e1)
			{
				setPreferenceScreen(buildPreferenceScreen());
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Logger.log(StoreConstants.TAG, "UserPreferences", "Entrando en el onresume");

		if (this.context == null)
		{
			this.context = this.getParent();
		}

		// Fetched again on every resume; the receivers registered next and the sync task use this
		// handle.
		this.bookStore = DatabaseManager.getInstance(this.context);

		IntentFilter finishedFilter = new IntentFilter("Download_Finished");
		this.downloadFinishedReceiver = new DownloadFinishedReceiver();
		// Registered here and unregistered in onPause, so the pair stays balanced across each
		// resume and pause; broadcasts that arrive while the activity is paused are not handled
		// here.
		this.registerReceiver(this.downloadFinishedReceiver, finishedFilter);

		IntentFilter errorFilter = new IntentFilter("Download_Error");
		this.downloadErrorReceiver = new DownloadErrorReceiver();
		// This receiver reaches the database through its activity field rather than the outer
		// instance, so the field is set before registration makes broadcasts possible.
		this.downloadErrorReceiver.activity = this;
		this.registerReceiver(this.downloadErrorReceiver, errorFilter);

		ExtendedDialogManager.getInstance().resume();
		// Re-evaluates the 24-hour restore window each time the screen returns to the foreground.
		isRestoreEnabled();
	}

	@Override
	protected void onPause()
	{
		// Matches the two registrations in onResume; Android throws IllegalArgumentException when
		// unregistering a receiver that is not registered.
		this.unregisterReceiver(this.downloadFinishedReceiver);
		this.unregisterReceiver(this.downloadErrorReceiver);

		super.onPause();
	}

	@Override
	public Dialog onCreateDialog(int id)
	{
		ProgressDialog dialog = null;

		// Reached through showDialog on non-tablet layouts: id 0 gives a plain loading dialog, id
		// 1 a titled server-sync dialog, and any other id returns null.
		switch (id)
		{
		case 0:
			dialog = ProgressDialog.show(this.context, "", this.getResources().getString(AppResources.Strings.loading), false);
			break;

		case 1:
			dialog = ProgressDialog.show(this.context,
					this.getResources().getString(AppResources.Strings.progress_dialog_title_server_sync),
					this.getResources().getString(AppResources.Strings.progress_dialog_message_server_sync), false);
			break;
		}

		return dialog;
	}

	//~ Private methods -------------------------------------------------------------------------------------------------------------------------------

	private boolean isRestoreEnabled()
	{
		boolean enabled = false;

		if (this.restoreTransactionsScreen != null)
		{
			// Read from a private preferences file; a missing timestamp reads as 0, which makes
			// the row enabled.
			long lastMarketSync = this.getApplication()
					.getSharedPreferences("Resoring_Transactions_Preferences", Context.MODE_PRIVATE)
					.getLong("last_market_sync_running", 0);

			// Se habilita si ha pasado mas de un dia desde la ultima sincronizacion
			if (lastMarketSync + 86400000L < System.currentTimeMillis())
			{
				// 86400000 ms is 24 hours; with a stamp t, the row is enabled only when the
				// current time is past t + 86400000, so a stamp one hour old keeps it disabled for
				// about 23 more hours.
				enabled = true;
			}

			this.restoreTransactionsScreen.setEnabled(enabled);
		}

		return enabled;
	}

	/**
	 * Genera las preferencias
	 */
	private PreferenceScreen buildPreferenceScreen()
	{
		// The control category comes first, then the info category; addServerSyncPreference is
		// protected, so a subclass can add more rows to the control category.
		PreferenceScreen root = getPreferenceManager().createPreferenceScreen(context);

		// Pref de control y seguridad
		PreferenceCategory controlCategory = new PreferenceCategory(context);
		controlCategory.setTitle(AppResources.Strings.category_control_preferences);
		root.addPreference(controlCategory);

		addServerSyncPreference(controlCategory);

		// Pref de info
		PreferenceCategory infoCategory = new PreferenceCategory(context);
		infoCategory.setTitle(AppResources.Strings.touchybooksInfo);
		root.addPreference(infoCategory);

		addInfoPreferences(infoCategory);

		return root;
	}

	private void addInfoPreferences(PreferenceCategory category)
	{
		// Read-only rows: they are disabled and not selectable, and only show the values held in
		// TouchyBooksCore when the screen is built.
		PreferenceScreen screenInstallation = getPreferenceManager().createPreferenceScreen(context);
		screenInstallation.setTitle(AppResources.Strings.installationId);
		screenInstallation.setSummary(TouchyBooksCore.installationId);
		screenInstallation.setEnabled(false);
		screenInstallation.setSelectable(false);
		category.addPreference(screenInstallation);

		PreferenceScreen screenClientVersion = getPreferenceManager().createPreferenceScreen(context);
		screenClientVersion.setTitle(AppResources.Strings.clientVersion);
		screenClientVersion.setSummary(TouchyBooksCore.clientVersion);
		screenClientVersion.setEnabled(false);
		screenClientVersion.setSelectable(false);
		category.addPreference(screenClientVersion);

		PreferenceScreen screenReaderVersion = getPreferenceManager().createPreferenceScreen(context);
		screenReaderVersion.setTitle(AppResources.Strings.tbreaderVersion);
		screenReaderVersion.setSummary(TouchyBooksCore.readerVersion);
		screenReaderVersion.setEnabled(false);
		screenReaderVersion.setSelectable(false);
		category.addPreference(screenReaderVersion);

		PreferenceScreen screenReportBug = getPreferenceManager().createPreferenceScreen(context);
		screenReportBug.setTitle(AppResources.Strings.reportBug);
		// Tapping this row starts the ReportProblem activity through the intent attached to the
		// preference.
		Intent reportBug = new Intent(context, ReportProblem.class);
		screenReportBug.setIntent(reportBug);
		category.addPreference(screenReportBug);
	}

	protected void addServerSyncPreference(PreferenceCategory category)
	{
		PreferenceScreen syncPref = getPreferenceManager().createPreferenceScreen(context);
		syncPref.setTitle(AppResources.Strings.pref_title_server_sync);
		syncPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				// Each tap starts a new SyncOrdersTask; returning false lets the default click
				// handling run as well.
				new SyncOrdersTask().execute();
				return false;
			}
		});

		category.addPreference(syncPref);
	}

	/**
	 * Fetches the language list from the catalogue service on a background thread, caches it, and
	 * then builds the screen on the UI thread.
	 */
	public class LoadLanguagesTask extends AsyncTask<Void, Void, Void>
	{
		protected void onPreExecute() // Se ejecuta en el hilo UI.
		{
			// Shows dialog 0; onPostExecute hides the same id, so the show and hide calls match.
			showLoading(0);

			super.onPreExecute();
		}

		protected Void doInBackground(Void... params)
		{
			List<Language> languagesList = new LinkedList<Language>();  
			PublicationService service = new CatalogService(GTVPtUserPreferences.this.context);

			try
			{
				// Network call; an InvalidUrlException or WebServiceException is caught below and
				// leaves both the arrays and the cache unchanged.
				languagesList = service.listLanguages();
				
				// An empty result neither replaces the arrays nor overwrites the cache.
				if (languagesList.size() > 0)
				{
					// Idiomas
					GTVPtUserPreferences.this.languageNames = new CharSequence[languagesList.size()];
					GTVPtUserPreferences.this.languageLabels = new CharSequence[languagesList.size()];

					for (int i = 0; i < languagesList.size(); i++)
					{
						Language language = languagesList.get(i);
						GTVPtUserPreferences.this.languageNames[i] = language.getName();
						GTVPtUserPreferences.this.languageLabels[i] = language.toString();
					}

					// The arrays are written on this background thread and read after
					// onPostExecute, which runs on the UI thread once this method has returned.
					saveLanguages(preferencesStore, languagesList);
				}
			}
			catch (InvalidUrlException e)
			{
			}
			catch (WebServiceException e)
			{
			}

			return null;
		}
		protected void onPostExecute(Void backupResult) // Se ejecuta en el hilo UI.
		{
			GTVPtUserPreferences.this.hideLoading(0);
			// Runs after the fetch whether it succeeded or failed, so the screen appears even when
			// the service could not be reached.
			setPreferenceScreen(GTVPtUserPreferences.this.buildPreferenceScreen());

			super.onPostExecute(backupResult);
		}
		/**
		 * Writes each language's toString() followed by ###, the form onCreate splits and passes
		 * back to new Language; the edit is opened with beginEdit and saved by commit.
		 */
		private void saveLanguages(PreferenceStore preferencesStore, List<Language> languagesList)
		{
			StringBuffer languagesStr = new StringBuffer();

			for (Language language : languagesList)
			{
				languagesStr.append(language.toString()).append("###");
			}

			preferencesStore.beginEdit();
			preferencesStore.putEncryptedString("languages", languagesStr.toString());
			preferencesStore.commit();
		}
	}
	

	/**
	 * Sincroniza la base de datos local de ordenes con las ordenes del usuario en el servidor.
	 */
	public class SyncOrdersTask extends AsyncTask<Void, Void, Integer>
	{
		protected void onPreExecute() // Se ejecuta en el hilo UI.
		{
			// Uses dialog 0, the generic loading dialog, not the server-sync dialog 1; onSyncDone
			// hides id 0.
			showLoading(0);

			super.onPreExecute();
		}

		protected Integer doInBackground(Void... params) // Se ejecuta en el
															// hilo de fondo.
		{
			return syncOrders();
		}

		protected void onPostExecute(Integer backupResult) // Se ejecuta en el
															// hilo UI.
		{
			onSyncDone(backupResult);
		}

		// -------------------------------------------------------------------------------------------------------------------------

		/**
		 * Descarga las ordenes del catalogo y actualiza la base de datos local.
		 * 
		 * @return Codigo de retorno: -1: si funciono Sino: 0
		 * @see android.os.AsyncTask#doInBackground(Params)
		 */
		private int syncOrders()
		{
			// Return code read by onSyncDone: -1 on success, 0 on failure. It starts at 0, so any
			// exit before the end of the loop reports failure.
			int result = 0;
			PreferenceStore preferencesStore = new PreferenceStore(GTVPtUserPreferences.this.context, "Shared_Preferences", AppVariant.cachedInt);

			HashMap<Long, Integer> mapPublicationsStatus = new HashMap<Long, Integer>();

			try
			{
				// If the cached license is not a Login, a ClassCastException is raised and caught
				// below as a failure.
				Login login = (Login) LicenseCache.getLicense(GTVPtUserPreferences.this.context);
				UserService service = new UserService(GTVPtUserPreferences.this.context);
				Orders orders = service.getOrders(login, AppVariant.getVariantCode(GTVPtUserPreferences.this.context));

				try
				{
					// Builds a map from local publication id to its stored status; if the query
					// throws DownloadException, the map stays empty and every order takes the
					// insert branch below.
					Cursor c = PublicationTable.queryOrderStates(GTVPtUserPreferences.this.bookStore.getDatabase());

					int idIndex = c.getColumnIndexOrThrow("_id");
					int statusIndex = c.getColumnIndexOrThrow("status");

					while (!c.isAfterLast())
					{
						mapPublicationsStatus.put(c.getLong(idIndex), c.getInt(statusIndex));
						c.moveToNext();
					}

					c.close();
				}
				catch (DownloadException e)
				{
				}

				for (Order order : orders.getOrdersList())
				{
					// Si ya existia localmente, actualizo sus datos conservando el status.
					long key = order.getPublication().getId();

					// Example: local row 42 has status 3 and the server returns an order for 42.
					// The publication object gets status 3 and the row's catalogue fields are
					// overwritten, but the ContentValues carry no status column, so this update
					// leaves the stored status as it was.
					if (mapPublicationsStatus.containsKey(key))
					{
						order.getPublication().setStatus(mapPublicationsStatus.get(key));

						ContentValues values = new ContentValues();

						values.put( "_id", order.getPublication().getId() );
						values.put( "name", order.getPublication().getName() );
						values.put( "language", order.getPublication().getLanguage() );
						values.put( "marketId", order.getPublication().getAppleId() );
						values.put( "price", order.getPublication().getPrice() );
						values.put( "cover", order.getPublication().getCover() );
						values.put( "version", order.getPublication().getVersion() );
						// si no tiene fecha fijaremos un null
						values.put( "orderDate", ((order.getDate() != null) ? order.getDate().getTime() : null));
						values.put( "free", order.getPublication().isFree() );
						values.put( "description", order.getPublication().getDescription() );
						values.put( "userRating", order.getPublication().getUserRating() );
						values.put( "md5", order.getPublication().getMd5() );
						values.put( "orderType", order.getPublication().getOrderType() );

						try
						{
							// A DownloadException here skips only this order; the loop goes on
							// with the rest.
							PublicationTable.updateValues(GTVPtUserPreferences.this.bookStore.getDatabase(), 
									order.getPublication().getId(), values, GTVPtUserPreferences.this.context);
						}
						catch (DownloadException e)
						{
						}
					}
					else
					{
						// Si no existia localmente, guardo la orden y el pub
						// correspondiente.
						order.getPublication().setStatus(1);
						// New orders are stored with status 1 on their publication; this call is
						// outside any inner try, so any exception it throws ends the whole sync at
						// the outer catches.
						PublicationTable.insertOrder(GTVPtUserPreferences.this.bookStore.getDatabase(), order, GTVPtUserPreferences.this.context);
					}
				}

				// Reached only when the loop finished without an exception reaching the outer
				// catches.
				result = -1;
			}
			catch (ClassCastException e)
			{
				result = 0;
			}
			catch (InvalidParametersException e)
			{
				result = 0;
			}
			catch (DownloadStatusException e)
			{
			}
			catch (WebServiceException e)
			{
				result = 0;
			}

			return result;
		}

		// ---------------------------------------------------------------------------------------------------------------------------

		private void onSyncDone(Integer saveBackupResult)
		{
			// Hides the dialog before checking the code; a result of 0 shows a connection-failure
			// toast, and -1 shows nothing.
			GTVPtUserPreferences.this.hideLoading(0);
			if (saveBackupResult.intValue() == 0)
				Toast.makeText(GTVPtUserPreferences.this, AppResources.Strings.connectionFailMessage, Toast.LENGTH_LONG).show();

			super.onPostExecute(saveBackupResult);
		}
	}

	/**
	 * Writes status 7 for the publication named by a Download_Error broadcast; the id comes from
	 * the publicationId extra, which getLong reads as 0 when it is absent.
	 */
	public class DownloadErrorReceiver
			extends BroadcastReceiver
	{
		/**
		 * Set in onResume before the receiver is registered; onReceive dereferences it.
		 */
		GTVPtUserPreferences	activity;

		/*
		 * (non-Javadoc)
		 * @see
		 * android.content.BroadcastReceiver#onReceive(android.content.Context,
		 * android.content.Intent)
		 */
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Long publicationId = intent.getExtras().getLong("publicationId");

			Logger.log(StoreConstants.TAG, "UserPreferences", "Descarga erronea de "
					+ publicationId);

			try
			{
				PublicationTable.updateStatus(activity.bookStore.getDatabase(), publicationId, 7);
			}
			catch (DownloadException e)
			{
			}
		}
	}

	/**
	 * Counterpart of DownloadErrorReceiver for Download_Finished broadcasts: it writes status 3
	 * for the named publication and reaches the database through the outer activity.
	 */
	public class DownloadFinishedReceiver
			extends BroadcastReceiver
	{
		/*
		 * (non-Javadoc)
		 * @see  android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
		 */
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Long publicationId = intent.getExtras().getLong("publicationId");

			Logger.log(StoreConstants.TAG, "UserPreferences", "Descarga completada de " + publicationId);

			try
			{
				PublicationTable.updateStatus(GTVPtUserPreferences.this.bookStore.getDatabase(), publicationId, 3);
			}
			catch (DownloadException e)
			{
			}

		}
	}

	// ~ Protected methods (showLoading y hideLoading)
	// ------------------------------------------------------------------------------------------------
	/**
	 * Método que muestra la ventana de loading dependiendo del caso en el que estemos
	 * 
	 * @param dialogId
	 *            Id de la ventana que es llamado por el método showdialog y que se pasará para que lo ejecute la clase actual
	 */
	protected void showLoading(int dialogId)
	{
		// Tablet layouts use a DialogFragment tagged dialog, and ids other than 0 and 1 show
		// nothing there; other layouts go through showDialog, which calls onCreateDialog with the
		// same id.
		if (ScreenLayoutUtils.isTabletLayout(context))
		{
			switch (dialogId)
			{
				case 0:
					showProgressDialog(null, AppResources.Strings.loading);
					break;

				case 1:
					showProgressDialog(AppResources.Strings.progress_dialog_title_server_sync,
										AppResources.Strings.progress_dialog_message_server_sync);
					break;
			}
		}
		else
		{
			showDialog(dialogId);
		}
	}

	/**
	 * Método que oculta la ventana de loading dependiendo del caso en el que estemos
	 * 
	 * @param dialogId
	 *            Id de la ventana que es llamado por el método dismissDialog y que se pasará para que lo ejecute la clase actual
	 */
	protected void hideLoading(int dialogId)
	{
		if (ScreenLayoutUtils.isTabletLayout(context))
		{
			// On tablets the id is ignored and the fragment that showProgressDialog stored last is
			// dismissed; if none was shown, nothing happens.
			if (progressFragment != null)
			{
				progressFragment.dismiss();
			}
		}
		else
		{
			// dismissDialog throws IllegalArgumentException if no dialog with this id was ever
			// created, so this call must follow a matching showLoading.
			dismissDialog(dialogId);
		}
	}

	protected void showProgressDialog(Integer title, Integer message)
	{
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Any dialog still tagged dialog is removed in the same transaction, so that tag holds at
		// most one progress fragment.
		Fragment prev = getFragmentManager().findFragmentByTag("dialog");

		if (prev != null)
		{
			ft.remove(prev);
		}

		// The transaction goes on the back stack, so Back can pop the dialog.
		ft.addToBackStack(null);

		// Null resource ids give empty strings; for example, showLoading(0) passes a null title
		// and gets an untitled dialog.
		String titleStr = "";
		String messageStr = "";

		if (title != null)
		{
			titleStr = context.getResources().getString(title);
		}

		if (message != null)
		{
			messageStr = context.getResources().getString(message);
		}

		// Kept in progressFragment so that hideLoading can dismiss it later.
		progressFragment = ProgressDialogFragment.newInstance(context, titleStr, messageStr);
		progressFragment.show(ft, "dialog");
	}
}
