/*
 * Runs one publication inside a PTStoreAppDelegate screen, using the book chosen through intent
 * extras, and answers the delegate's single-letter hooks with fixed settings or values taken from
 * those extras. onResume gets the DatabaseManager and registers three receivers. Two of them write
 * a new download status for a publication into PublicationTable, and the third watches
 * connectivity. onPause unregisters them and then closes the database. Exit commands arrive
 * through a(String, List), which sets the activity result before calling r().
 */
package com.gi.playtales.shelf.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.Gravity;

import com.gi.androidutilities.network.NetworkUtils;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.playtales.shelf.core.launch.OptionsTabs;
import com.gi.touchyBooks.analytics.NoOpAnalyticsTracker;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.PtSubscribeNowActivity;
import com.gi.touchyBooks.core.amazon.PtSubscribeNowAmazonActivity;
import com.gi.touchyBooks.core.license.cache.LicenseCacheTB;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.DisplayUtils;
import com.gi.touchyBooks.core.util.LaunchHelper;
import com.gi.touchyBooks.core.util.PurchaseAccess;
import com.gi.touchyBooks.core.util.SubscriptionManager;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.download.exception.DownloadException;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.facade.GameManager;
import com.tb.touchybooksstandalone.PTStoreAppDelegate;
import com.tb.touchybooksstandalone.stores.manager.StoreManager;

import java.util.List;

public class TouchyBooksLauncher extends PTStoreAppDelegate {
	
	protected boolean inAsset, finished  = false;
	protected String externalStoragePath;
	protected DatabaseManager store;
	private long publicationId;
	private String publicationName;
	private boolean isDemo;
	
	/**
	 * Runs on a "Download_Finished" broadcast and sets the publication's status to 3.
	 */
	public class DownloadFinishedReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Bundle.getLong gives 0 when the "publicationId" extra is absent, so a bare broadcast
			// updates publication 0.
			Long pubId = intent.getExtras().getLong("publicationId");
			Logger.info("TouchyBooksCore", "TouchyBooksLauncher", "Descarga completada de "+pubId);
			// store is null until the first onResume, and in that case the update is skipped
			// without any log.
			if (store!= null){
				try
				{
					PublicationTable.updateStatus(store
							.getDatabase(), pubId,
							3);
				} catch (DownloadException ex)
				{
					// A failed status update is logged and swallowed, so the broadcast still
					// completes normally.
					Logger.info("TouchyBooksCore", "TouchyBooksLauncher", "Error al actualizar estado de "+pubId+": "+ex);
					
				} 
			}
		}
		
	}
	
	/**
	 * Same as the finished receiver, but for "Download_Error", and it writes status 7.
	 */
	public class DownloadErrorReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			Long pubId = intent.getExtras().getLong("publicationId");
			Logger.info("TouchyBooksCore", "TouchyBooksLauncher", "Descarga erronea de "+pubId);
			if (store!= null){

			try
			{
				PublicationTable.updateStatus(store
						.getDatabase(), pubId,
						7);
			} catch (DownloadException ex)
			{
				Logger.info("TouchyBooksCore", "TouchyBooksLauncher", "Error al actualizar estado de "+pubId+": "+ex);
				
			} 
			}
		}
		
	}
	
	/**
	 * Listens for connectivity changes. It finishes the GameManager's current activity with result
	 * code 5 only when SubscriptionManager denies access and there is no connection at that
	 * moment.
	 */
	public class NetworkStateReceiver extends BroadcastReceiver {

        public void onReceive(final Context context, final Intent intent) {
            boolean hayConexion = NetworkUtils.isConnected(context);
            try {
                if (!SubscriptionManager.checkAccess(context, false)) {
                    if (!hayConexion) {
                    	GameManager.getInstance().getActivity().setResult(5);
                    	GameManager.getInstance().getActivity().finish();
                    } 
                }
            } catch (ClassCastException e) {}
            Logger.debug("TouchyBooksCore", NetworkStateReceiver.class
                    .getSimpleName(), "action: " + intent.getAction()
                    + " hay conexion -> " + hayConexion);
        }
    }
	
	private DownloadFinishedReceiver downloadFinishedReceiver;
	private DownloadErrorReceiver 	downloadErrorReceiver;
	/**
	 * Guards unregisterReceivers so a pause with no matching resume does not unregister receivers
	 * that were never registered.
	 */
	private boolean receiversRegistered;
	private NetworkStateReceiver networkStateReceiver;
	
	
	@Override
	protected void onStart() {
		super.onStart();
		NoOpAnalyticsTracker.getInstance().startSessionWithCode(this,
				AppVariant.variantMode);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		store = DatabaseManager.getInstance(this);
		registerReceivers();

	}

	/**
	 * Builds new receiver instances on every resume, so each resume/pause pair registers and
	 * unregisters its own set.
	 */
	private void registerReceivers() {
		IntentFilter filter = new IntentFilter("Download_Finished");
		downloadFinishedReceiver = new DownloadFinishedReceiver();
		registerAppReceiver(downloadFinishedReceiver, filter);
		IntentFilter filter2 = new IntentFilter("Download_Error");
		downloadErrorReceiver = new DownloadErrorReceiver();
		registerAppReceiver(downloadErrorReceiver, filter2);
		IntentFilter networkStateFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		networkStateReceiver = new NetworkStateReceiver();
		// CONNECTIVITY_ACTION is a system broadcast, so it is registered without the export flag
		// used by registerAppReceiver.
		registerReceiver(networkStateReceiver, networkStateFilter);
		receiversRegistered = true;
	}

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// On API 33 and later the two app-internal download broadcasts are registered as
		// RECEIVER_NOT_EXPORTED. Older platforms have no flag overload.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Receivers are removed before the database closes, so no status update can arrive while
		// store is closing.
		unregisterReceivers();
		// Fetching an instance when store is null means close() is always called on a non-null
		// manager, even if onResume never ran.
		if (store == null)
		    store = DatabaseManager.getInstance(this);
		store.close();
	}

	private void unregisterReceivers() {
		if (receiversRegistered){
			unregisterReceiver(downloadFinishedReceiver);
			unregisterReceiver(downloadErrorReceiver);
			unregisterReceiver(networkStateReceiver);
			receiversRegistered = false;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		NoOpAnalyticsTracker.getInstance().startSession(this);
	}
	
	@Override
	protected void b() {
		// Clears the static DataCache first, then calls removeCompleted on its instance.
		DataCache.clear();
		DataCache.getInstance().removeCompleted();
	}
	
	@Override
	public void c(){
		// Reads the launch extras with these defaults: publicationId -1, isInAsset true, is_demo
		// true. getStringExtra returns null for a missing name or path. Two analytics events are
		// then recorded before LaunchHelper.launch starts the book.
		if (this.getIntent() != null)	{
			this.publicationId = getIntent().getLongExtra("publicationId", -1);
			this.publicationName = getIntent().getStringExtra("publicationName");
			this.inAsset = getIntent().getBooleanExtra("isInAsset", true);
			this.externalStoragePath =  getIntent().getStringExtra("externalStoragePath");
			this.isDemo  = getIntent().getBooleanExtra("is_demo",true);
			NoOpAnalyticsTracker.getInstance().trackEventForBook( this.publicationName, publicationId);
			NoOpAnalyticsTracker.getInstance().trackBookClosed(publicationId, this.publicationName);
			LaunchHelper.launch(this, this.publicationId);
		} else {
			// With no intent, placeholder values are stored and the activity finishes without
			// launching anything.
			this.publicationId = -1;
			this.publicationName = "";
			this.inAsset = true;
			this.externalStoragePath =  "";
			this.isDemo  = true;
			this.finish();
		}
	}

	@Override
	public String d() {
		return externalStoragePath;
	}

	@Override
	protected boolean e() {
		return this.isDemo;
	}

	@Override
	protected String f() {
		return "https://play.google.com/store/apps/details?id=com.example.storeapp";
	}

	@Override
	protected Facade.ResourceLocation g() {
		return Facade.ResourceLocation.In_external_storage;
	}

	@Override
	protected void h() {}

	@Override
	protected StoreManager.StoreType i() {
		return StoreManager.StoreType.GOOGLE;
	}

	@Override
	protected boolean j() {
		return true;
	}

	@Override
	protected Class<?> k() {
		 return OptionsTabs.class;
	}

	/**
	 * Returns false on every call, because the two literals always compare equal. s, t, u and v
	 * follow the same pattern.
	 */
	@Override
	protected boolean l() {
		if ("2".equals("2")){
			return false;
		} else {
			return PurchaseAccess.hasAnyPlan(this);
		}
	}

	@Override
	protected Class<?> m() {
		Class googlePt = null;
		// Only variant mode 4 or 5 maps to a subscribe screen, for example 5 gives
		// PtSubscribeNowAmazonActivity. Any other mode returns null.
		switch (AppVariant.variantMode) {
		case 4:
			googlePt = PtSubscribeNowActivity.class;
			break;
		case 5:
			googlePt = PtSubscribeNowAmazonActivity.class;
			break;

		default:
			break;
		}
		return googlePt;
	}

	@Override
	protected boolean n() {
		// True only when the license cache exists, holds a license, and that license reports
		// itself valid.
		if (LicenseCacheTB.getInstance() != null && LicenseCacheTB.getInstance().getLicense() != null)
			return LicenseCacheTB.getInstance().getLicense().isValid();
		else
			return false;
	}

	@Override
	protected Long o() {
		// Boxes the id read in c(), which is -1 when the extra was missing.
		return this.publicationId;
	}

	@Override
	protected String p() {
		return this.publicationName;
	}

	@Override
	protected String q() {
		return this.externalStoragePath;
	}

	@Override
	protected void r() {
		// Records the book action and sets the inherited flag i. It then calls removeDownload,
		// marks the launcher finished and calls a(4), in that order.
		NoOpAnalyticsTracker.getInstance().trackBookAction(publicationId, publicationName);
		this.i = true;
		removeDownload();
    	this.finished = true;
    	this.a(4);      	
	}

	@Override
	public void a(String str, List<Object> list) {
		// The list argument is ignored. A null or unrecognised command does nothing. Each exit
		// command stores its result before r() runs, so the result is already set by the time r()
		// proceeds.
		if (str != null && str.equals("exit_and_show_description")) {
			Intent i = new Intent();
			// The caller gets the publication id back under "result_data_publication_id" along
			// with RESULT_OK.
			i.putExtra("result_data_publication_id", publicationId);
			setResult(RESULT_OK,i);
			r();
		} else if (str != null && str.equals("exit")) {
			setResult(Activity.RESULT_CANCELED);
			r();
		}
	}

	@Override
	protected boolean s() {
		if ("2".equals("2")){
			return false;
		}  else if (!SubscriptionManager.checkAccess(this, false))
			return true;
		else return false;
	}

	@Override
	protected boolean t() {
		if ("2".equals("2")){
			return false;
		} else return PurchaseAccess.hasHdAccess(this);
	}

	@Override
	protected boolean u() {
		if ("2".equals("2")){
			return false;
		} else return PurchaseAccess.hasDownloadAccess(this);
	}

	@Override
	protected boolean v() {
		if ("2".equals("2")){
			return false;
		} else return  PurchaseAccess.hasOfflineAccess(this);
	}

	@Override
	protected int w() {
		// Gravity flags are bit masks, so OR-ing them requests centred and bottom placement
		// together.
		return Gravity.CENTER | Gravity.BOTTOM;
	}

	@Override
	public final String x() {
		// Reports "iPad" for devices DisplayUtils treats as tablets and "iPhone" for all others.
		return DisplayUtils.isTabletDevice(this) ? "iPad" : "iPhone";
	}
	
	 /**
	  * Only records a book-opened event with the tracker for the current publication id. It
	  * touches no files or downloads.
	  */
	 public void removeDownload() {
			NoOpAnalyticsTracker.getInstance().trackBookOpened( publicationId);
	 }
}
