/*
 * Downloads one book cover per queued intent on the IntentService worker thread and broadcasts
 * whether the file arrived. onStartCommand starts a StorageMonitor once, sharing a FlagPair with
 * this service, and onHandleIntent reads that pair to choose the sdcard or the app cache as the
 * destination. The cover's id, path, name and extension are kept in fields so that the notify
 * methods can copy them into the result broadcast. These fields persist from one intent to the
 * next.
 */
package com.gi.touchyBooks.core.services;

import android.app.IntentService;
import android.content.Intent;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.utils.bitmap.BitmapLoader;
import com.gi.androidutilities.utils.storage.StorageMonitor;
import com.gi.touchyBooks.core.util.FlagPair;

import java.io.File;

public class DownloadCoverService extends IntentService {
	private StorageMonitor coverDownloader;
	/**
	 * Shared with the StorageMonitor built in onStartCommand; only when both of its flags are true
	 * does the download go to the sdcard.
	 */
	private FlagPair coverCache;
	private String downloadedAction;
	private String notDownloadedAction;
	private long coverId;
	private String coverPath;
	private String coverName;
	private String coverExtension;
	
	public DownloadCoverService() {
		super("DownloadCoverService");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		Logger.info("TouchyBooksCore", "DownloadCoverService", "Servicio de descarga de covers inicializado");
		// Built once per service instance. The call to super comes afterwards so that the monitor
		// is already running when the intent is queued for the worker.
		if (coverDownloader == null) {
			if (coverCache == null) {
				coverCache = new FlagPair();
			}
			coverDownloader	= new StorageMonitor(this, coverCache);
			coverDownloader.start();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	@Override
	protected void onHandleIntent(Intent intent) {		
		Logger.info("TouchyBooksCore", "DownloadCoverService", "Servicio de descarga - Nuevo intent recibido");
		
		// These are the actions to broadcast on success or failure; when they are absent, the
		// notify methods fall back to the literal extra names.
		downloadedAction = 		intent.getExtras().getString("Cover_Downloaded");
		notDownloadedAction = 	intent.getExtras().getString("Cover_Not_Downloaded");
		
		coverId = 			intent.getExtras().getLong("coverId");
		coverPath = 		intent.getExtras().getString("coverPath");
		coverName = 		intent.getExtras().getString("coverName");
		
		
		String coverUrl = intent.getExtras().getString("coverUrl");
		// With a null or empty coverUrl the value goes to the download unchanged, and
		// coverExtension keeps whatever an earlier intent set.
		if (coverUrl != null && !coverUrl.equals("")) {
			String extension = 		intent.getExtras().getString("coverExtension");
			if (extension == null) {
				extension = "";
			}
			
			// The URL must contain a dot, or substring(-1) throws. Example: coverUrl
			// "covers/12.jpg" with coverExtension "_big" gives "_big.jpg". The lines below then
			// cut base + "covers/12.jpg" at its last dot and append that, giving base +
			// "covers/12_big.jpg".
			extension += coverUrl.substring(coverUrl.lastIndexOf('.'));
			
			coverExtension = extension;
			coverUrl = System.getProperty("touchyBooks.covers.baseUrl", "http://projects.storage.example/") + coverUrl;
			coverUrl = coverUrl.substring(0, coverUrl.lastIndexOf('.'));
			coverUrl = coverUrl + extension;
		}
		
		
		// Receivers get 0 for the sdcard branch and 1 for the cache branch.
		int coverLocation = 0;
		File downloaded = null;
		if (coverCache.getFirstFlag() && coverCache.getSecondFlag()) {
			Logger.info("TouchyBooksCore", "DownloadCoverService",  "Descargando la caratula " + coverId + " a la sdcard");
			downloaded = BitmapLoader.downloadToSdcard(coverUrl, coverPath, coverName + coverExtension);
		} else {
			Logger.info("TouchyBooksCore", "DownloadCoverService",  "Descargando la caratula " + coverId + " a la cache");
			downloaded = BitmapLoader.downloadToCache(this, coverUrl, coverPath, coverName + coverExtension);
			coverLocation = 1;
		}
		
		// A download counts only when a File came back and it exists on disk.
		if (downloaded != null && downloaded.exists()) {
			notifyDownloaded(coverLocation);
		} else {
			notifyDownloadError();
		}
	}
	
	
	@Override
	public void onDestroy() {
		Logger.info("TouchyBooksCore", "DownloadCoverService", "Servicio de descarga de covers destruido");
		
		coverDownloader.stop();
		super.onDestroy();
	}
	
	
	
	private void notifyDownloaded(int coverLocation) {
		Logger.info("TouchyBooksCore", "DownloadCoverService", "Notificando caratula " + coverId + "descargada correctamente");
		Intent intent = new Intent(downloadedAction != null ? downloadedAction : "Cover_Downloaded");
		intent.putExtra("coverId", 			coverId);
		intent.putExtra("coverPath", 		coverPath);
		intent.putExtra("coverName", 		coverName);
		intent.putExtra("coverExtension", 	coverExtension);
		intent.putExtra("coverLocation", 	coverLocation);
		sendBroadcast(intent);
	}
	
	
	private void notifyDownloadError() {
		Logger.info("TouchyBooksCore", "DownloadCoverService", "Notificando error al descargar caratula" + coverId);
		Intent intent = new Intent(notDownloadedAction != null ? notDownloadedAction : "Cover_Not_Downloaded");
		intent.putExtra("coverId", coverId);
		sendBroadcast(intent);
	}
	
}
