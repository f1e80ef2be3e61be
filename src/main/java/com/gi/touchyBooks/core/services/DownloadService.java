/*
 * Downloads publications one at a time from queued intents and reports the outcome by broadcast,
 * notification and stored preferences. Each intent either resumes a Download already in
 * downloadsById or creates and registers a new one, then runs it synchronously on the worker
 * thread and reacts to its final state. A connectivity receiver and a telephony listener are
 * registered in onCreate and removed in onDestroy. The receiver keeps the online flag that decides
 * whether a download is attempted or marked as an error. Bound clients reach the same instance
 * through LocalBinder to read the map and the running download, hence the volatile fields and the
 * concurrent map.
 */
package com.gi.touchyBooks.core.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.gi.androidutilities.network.NetworkUtils;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.analytics.NoOpAnalyticsTracker;
import com.gi.touchyBooks.core.AppResources;
import com.gi.touchyBooks.core.TouchyBooks;
import com.gi.touchyBooks.core.download.Download;
import com.gi.touchyBooks.core.download.DownloadProgessBar;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.NotificationFactory;
import com.gi.touchyBooks.core.util.PreferenceStore;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadService extends IntentService {
	/**
	 * Lives as long as the service, so a later intent with the same id resumes the earlier
	 * Download instead of starting over.
	 */
	private volatile Map<Long, Download>	downloadsById;
	/**
	 * Set only while onHandleIntent runs a download. It is read from the main thread by the
	 * receiver and by onDestroy.
	 */
	private volatile Download 			currentDownload;
	
	private NetworkStateReceiver networkReceiver;
	/**
	 * Written by the receiver on the main thread and read on the worker thread before each
	 * download starts.
	 */
	private volatile boolean online;
	
	private DataConnectionListener	phoneListener;
		
	private final IBinder binder = new LocalBinder();

	
	public DownloadService() {
		super("DownloadService");
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Seeded here because the receiver changes it only when a connectivity broadcast arrives.
		this.online	= NetworkUtils.isConnected(this.getApplicationContext());
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		networkReceiver = new NetworkStateReceiver();
        registerReceiver(networkReceiver, filter);
        this.phoneListener = new DataConnectionListener();
        this.startPhoneListening();
	}
	
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {		
		Logger.info("TouchyBooksCore", "DownloadService", "Servicio de descarga inicializado");
		NoOpAnalyticsTracker.getInstance().startSessionWithCode(this, AppVariant.variantMode.intValue());
		return super.onStartCommand(intent, flags, startId);
	}

	
	@Override
	protected void onHandleIntent(Intent intent) {
		// getLong yields 0 when the extra is missing, and the value is boxed to key the map.
		Long 	downloadId	= intent.getExtras().getLong("download_id");
		String 	downloadUrl = intent.getExtras().getString("downloadUrl");
		String 	downloadName= intent.getExtras().getString("downloadName");
		String 	version = 	intent.getExtras().getString("version");
		
		//Analytics: Inicio descarga de una publicación
		NoOpAnalyticsTracker.getInstance().trackTiming(downloadName, downloadId);
		
		Logger.info("TouchyBooksCore", "DownloadService", "Descargando la "+ "publicaci\u00f3n " + downloadId);
		
		try {
			//Creación de la colección de descargas
			if (downloadsById == null) {
				downloadsById = new ConcurrentHashMap<Long, Download>();
			}
			
			//Si es una descarga antigua se reanuda, de lo contrario se crea una nueva
			if (downloadsById.containsKey(downloadId)) {
				Download old_dwnld = downloadsById.get(downloadId);
				old_dwnld.setProgressBar((DownloadProgessBar)null);
				currentDownload = old_dwnld;
				
				// Sent before the transfer so listeners learn the id and size first, even when the
				// download is about to be marked as an error.
				broadcastNewDownload();
				
				// When offline nothing is fetched; markError changes the download's state, and the
				// switch below reacts to that state.
				if (this.online) {
					currentDownload.restart();
				} else {
					currentDownload.markError();
				}
			} else {
				// new URL can throw MalformedURLException, which is caught at the end. In that
				// case nothing enters the map and no broadcast is sent.
				currentDownload = new Download(downloadId, new URL(downloadUrl));
				currentDownload.setTitle(downloadName);
				downloadsById.put(downloadId, currentDownload);
				
				broadcastNewDownload();
				
				if (this.online) {
					currentDownload.download();
				} else {
					currentDownload.markError();
				}
			}
			
			
			Logger.info("TouchyBooksCore", "DownloadService", "Descarga detenida de " + downloadId + " con estado " + currentDownload.getState());
			// restart and download return once the transfer stops. Only state 2 stores the version
			// and broadcasts completion. States 0, 1, 3, 4 and 5 broadcast an error, and any other
			// value sends nothing.
			switch (currentDownload.getState()) {
				case 0:
					Logger.info("TouchyBooksCore", "DownloadService", "Descargando " + downloadId);
					broadcastDownloadError();
					break;
				case 1:
					Logger.info("TouchyBooksCore", "DownloadService", "Pausada " + downloadId);
					broadcastDownloadError();
					break;
				case 2:
					Logger.info("TouchyBooksCore", "DownloadService", "Completada " + downloadId);
					// Stores the version extra under the publication id, so publication 42 maps to
					// the version carried by this intent.
					SharedPreferences prefs = getSharedPreferences("Publication_Version_Preferences", AppVariant.cachedInt);
					SharedPreferences.Editor editor =prefs.edit();
					editor.putString(Long.toString(downloadId), version);
					editor.commit();
					broadcastDownloadFinished();	
					break;
				case 3:
					Logger.info("TouchyBooksCore", "DownloadService", "Cancelada " + downloadId);
					broadcastDownloadError();
					break;
				case 4:
				case 5:
					Logger.info("TouchyBooksCore", "DownloadService", "Error " + downloadId);
					broadcastDownloadError();
					break;
				default:
					break;
			}
			
			// Cleared so that the receiver and onDestroy stop acting on a finished download.
			currentDownload = null;
		} catch (MalformedURLException error) {
			error.printStackTrace();
		}
	}
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	
	@Override
	public void onDestroy() {
		Logger.info("TouchyBooksCore", "DownloadService", "Servicio de descarga de publicaciones destruido");
		
		// Copied to a local because the worker thread may null the field between the check and the
		// cancel call.
		Download download = currentDownload;
		if (download != null) {
			download.cancel();
		}
		
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
		
		stopPhoneListening();
		
		//Analytics tracking
		NoOpAnalyticsTracker.getInstance().startSession(this);
		
		super.onDestroy();
	}
	
	
	
	/**
	 * This helper and the two below read currentDownload, so they are valid only while it is set.
	 */
	private void broadcastNewDownload() {
		Intent intent = new Intent("New_Download_Added");
		intent.putExtra("publicationId", currentDownload.getDownloadId());
		intent.putExtra("size", currentDownload.getTotalSize());
		sendBroadcast(intent);
	}
	
	
	private void broadcastDownloadFinished() {
		Intent intent = new Intent("Download_Finished");
		intent.putExtra("publicationId", currentDownload.getDownloadId());
		intent.putExtra("size", currentDownload.getTotalSize());
		sendBroadcast(intent);
		
		PreferenceStore prefs = new PreferenceStore(this, "Shared_Preferences", AppVariant.cachedInt);
		// beginEdit must come first, because the store's write methods use the editor it creates.
		prefs.beginEdit();
		String currentIds = prefs.getEncryptedString("pubs_downloaded", "");
		// With nothing stored, the default comes back undecrypted, so the first write is a comma
		// followed by the id, such as ",42". Each later completion appends another comma and id,
		// including repeats of the same id.
		prefs.putEncryptedString("pubs_downloaded", currentIds + "," + currentDownload.getDownloadId());
		prefs.commit();
		
		showCompletedNotification();
	}
	
	
	private void broadcastDownloadError() {
		Intent intent = new Intent("Download_Error");
		intent.putExtra("publicationId", currentDownload.getDownloadId());
		sendBroadcast(intent);
	}
	
	
	private void showCompletedNotification() {
		NotificationManager notifyManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Resources r=getApplicationContext().getResources();
		Notification notification = NotificationFactory.buildNotification(
				getApplicationContext(), 
				TouchyBooks.class, 
				AppResources.Drawable2.notification_icon, 
				r.getString(AppResources.Strings.notification_pub_downloaded_ticker_text), 
				System.currentTimeMillis(), 
				currentDownload.getTitle(), 
				r.getString(AppResources.Strings.notification_pub_downloaded_content_text));
		
		// The publication id doubles as the notification id, so a second completion of the same
		// publication replaces its notification; intValue keeps only the low 32 bits.
		notifyManager.notify(currentDownload.getDownloadId().intValue(), notification);
	}
	
	

	private void startPhoneListening() {
		TelephonyManager teleManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// Only data-connection changes are requested, and the listener just logs them.
		teleManager.listen(phoneListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
	}



	private void stopPhoneListening() {
		TelephonyManager teleManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		teleManager.listen(this.phoneListener, PhoneStateListener.LISTEN_NONE);
	}


	/**
	 * Null until the first intent is handled.
	 */
	public Map<Long, Download> getDownloads() {
		return downloadsById;
	}



	public Download getCurrentDownload() {
		return currentDownload;
	}



	/**
	 * Valid only for clients in the same process, which call getService to reach this instance.
	 */
	public class LocalBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }
	
	
	public class NetworkStateReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(final Context context, final Intent intent) {
	    	online = NetworkUtils.isConnected(context);
	    	
	    	Download download = currentDownload;
	    	// Losing connectivity marks the running download as an error. Regaining it resumes
	    	// nothing; that happens only when a new intent for the same id arrives.
	    	if (!online && download != null) {
	    		download.markError();
	    	}
	    	
	    	Logger.debug("TouchyBooksCore", 
	    			NetworkStateReceiver.class.getSimpleName(), 
	    			"action: " + intent.getAction() + " hay conexion -> " + online);
	    }
	}
	
	
	
	private class DataConnectionListener extends PhoneStateListener {
		
		
	    @Override
	    public void onDataConnectionStateChanged(int state) {
	    	String stateName;
	    	
	    	switch (state) {
	    		case TelephonyManager.DATA_DISCONNECTED:
	    			stateName = "Disconnected";
	    			break;
	    		case TelephonyManager.DATA_CONNECTING:
	    			stateName = "Connecting";
	    			break;
	    		case TelephonyManager.DATA_CONNECTED:
	    			stateName = "Connected";
	    			break;
	    		case TelephonyManager.DATA_SUSPENDED:
	    			stateName = "Suspended";
					break;
				default:
					stateName = "Unknown: " + state;
					break;
	    	}
	    	
	    	// Logs only; it touches neither online nor the current download.
	    	Logger.infoRaw("TouchyBooksCore","onDataConnectionStateChanged " + stateName);
	    	
	    	super.onDataConnectionStateChanged(state);
	    }
	}
}
