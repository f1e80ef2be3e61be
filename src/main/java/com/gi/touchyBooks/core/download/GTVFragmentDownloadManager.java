/*
 * Keeps a local list and id map of the downloads held by the bound DownloadService and lets
 * subclasses show them through three abstract hooks. The service is bound through the application
 * context in onActivityCreated, or in onStart if not yet bound, and unbound in onStop. The three
 * broadcast receivers are registered in onResume and unregistered in onPause, so broadcasts only
 * reach a resumed fragment. Each broadcast refreshes the local copies from the service and then
 * calls a hook. A ProgressUpdater task polls the service's current download off the main thread
 * and pushes its percentage into that download's progress bar while its state is 0.
 */
package com.gi.touchyBooks.core.download;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilitiesretro.PendingDialogFragment;
import com.gi.touchyBooks.core.services.DownloadService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extiende el PendingDialogFragment(OJO,es retro) e implementa el control de las descargas.
 * Tiene los broadcast Receiver para la descarga como inner classes.
 * Se enlaza con el DownloadService. Para que el usuario pueda observar el progeso de la descarga,
 * usa el AsyncTask ProgressUpdater, que actualiza la DownloadProgessBar de la descarga en curso.
 * Usa la clase Download.
 */
public abstract class GTVFragmentDownloadManager extends PendingDialogFragment {
	
	/**
	 * Rebuilt only in reloadDownloads, keyed by getDownloadId; if two downloads share an id, the
	 * later one in the list wins.
	 */
	protected HashMap<Long, Download> downloadsById;
	private ArrayList<Download> downloads;
	
	private NewDownloadAddedReceiver newDownloadReceiver;
	private DownloadFinishedReceiver downloadFinishedReceiver;
	private DownloadErrorReceiver downloadErrorReceiver;
	
	private DownloadService.LocalBinder serviceBinder;
	private DownloadService downloadService;
	/**
	 * Set true only in onServiceConnected and cleared in onStop and onServiceDisconnected;
	 * reloadDownloads reads the service only while this is true.
	 */
	private boolean bound;
	
	private ProgressUpdater progressUpdater;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		downloads = new ArrayList<Download>();
		downloadsById = new HashMap<Long, Download>();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Intent intent = new Intent(getActivity(), DownloadService.class);
		// The service is bound to the application context, so every unbind must go through that
		// same context to match this binding.
		getActivity().getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);		
	}
	
	@Override
	public void onResume() {
		// Declaración de los filtros de recurepción de broadcast
		IntentFilter newDownloadFilter = new IntentFilter("New_Download_Added");
		newDownloadReceiver = new NewDownloadAddedReceiver();
		getActivity().registerReceiver(newDownloadReceiver, newDownloadFilter);
		
		IntentFilter completedDownloadFilter = new IntentFilter("Download_Finished");
		downloadFinishedReceiver = new DownloadFinishedReceiver();
		getActivity().registerReceiver(downloadFinishedReceiver, completedDownloadFilter);
		
		IntentFilter downloadErrorFilter = new IntentFilter("Download_Error");
		downloadErrorReceiver = new DownloadErrorReceiver();
		getActivity().registerReceiver(downloadErrorReceiver, downloadErrorFilter);
		
		// On the first resume the connection may not have arrived yet, and onServiceConnected then
		// does the reload and starts the updater instead.
		if (bound && (downloadService != null)) {
			reloadDownloads();
		}
		
		// onPause cancelled the previous updater, so a fresh task is started when the service has
		// a current download.
		if ((downloadService != null) && (downloadService.getCurrentDownload() != null)) {
			if (progressUpdater != null) progressUpdater.cancel(true);
			progressUpdater = new ProgressUpdater();
			progressUpdater.execute(downloadService.getCurrentDownload());
		}
		
		super.onResume();
		
	}
	
	@Override
	public void onPause() {
		// Anulación de la recepción.
		getActivity().unregisterReceiver(newDownloadReceiver);
		getActivity().unregisterReceiver(downloadFinishedReceiver);
		getActivity().unregisterReceiver(downloadErrorReceiver);
		// Se cancela el progressUpdater
		if (progressUpdater != null) progressUpdater.cancel(true);
		super.onPause();
	
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (!bound) {
			Intent intent = new Intent(getActivity(), DownloadService.class);
			getActivity().getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}
	
	@Override
    public void onStop() {
		// unbindService throws IllegalArgumentException when nothing is bound, for example after
		// onServiceDisconnected already unbound, so it is swallowed here.
		try {
			getActivity().getApplicationContext().unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {}
		bound = false;
		downloadService = null;
        super.onStop();
    }
	
	public class NewDownloadAddedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the list is refreshed here; downloadsById keeps its old entries until the next
			// reloadDownloads.
			if (downloads != null) {
				downloads.clear();
				if ((downloadService != null)&&(downloadService.getDownloads() != null)&&(downloadService.getDownloads().values() != null)) {
					downloads.addAll(downloadService.getDownloads().values());
				}
			}
			refreshList();
			if (downloadService == null) {
				return;
			}
			if (progressUpdater != null) {
				progressUpdater.cancel(true);
			}
			progressUpdater = new ProgressUpdater(); 
			// getCurrentDownload may be null; updateProgress then returns at once without looping.
			progressUpdater.execute(downloadService.getCurrentDownload());
		}

	}
	
	public class DownloadFinishedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// getLong gives 0 when the "publicationId" extra is absent.
			Long downloadId = intent.getExtras().getLong("publicationId");
			Logger.debug("TouchyBooksCore", "DownloadManager", "Descarga completada de " + downloadId);
			reloadDownloads();
			onDownloadFinished(downloadId);
		}
	}
	
	public class DownloadErrorReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Long downloadId = intent.getExtras().getLong("publicationId");
			Logger.debug("TouchyBooksCore", "DownloadManager", "Descarga erronea de " + downloadId);
			reloadDownloads();
			
			onDownloadError(downloadId);
			
		}

	}

	protected void reloadDownloads() {
		downloads.clear();
		// When not bound, the list is replaced by a new empty one, so the id map also ends up
		// empty.
		if ((bound)&&(downloadService.getDownloads() != null)) {
			downloads.addAll(downloadService.getDownloads().values());
		} else {
			downloads = new ArrayList<Download>();
		}
		downloadsById.clear();
		for(Download d : downloads) {
			downloadsById.put(d.getDownloadId(), d);
		}
	}

	protected abstract void refreshList();

	protected abstract void onDownloadFinished(Long downloadId);
	
	protected abstract void onDownloadError(Long downloadId);


	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			serviceBinder = (DownloadService.LocalBinder) service;
			downloadService = serviceBinder.getService();
			bound = true;
			reloadDownloads();
			refreshList();
			if (downloadService.getCurrentDownload() != null) {
				// Clearing the bar makes the updater skip setProgress until a subclass attaches a
				// bar to this download.
				downloadService.getCurrentDownload().setProgressBar(null);
			}
			if (progressUpdater != null) {
				progressUpdater.cancel(true);
			}
			progressUpdater = new ProgressUpdater(); 
			progressUpdater.execute(downloadService.getCurrentDownload());
		}
		
		@Override
		public void onServiceDisconnected(ComponentName className) {
			if (bound) {
				// El servicio se enlazó con el contexto de la aplicación
				getActivity().getApplicationContext().unbindService(serviceConnection);
				bound = false;
			}
		}
	};
	
	private class ProgressUpdater extends AsyncTask<Download, Void, String> {

		@Override
		protected String doInBackground(Download... params) {
			return updateProgress(params);
		}
		
		protected void onPostExecute(String result) {
			logFinished(result);
	     }
		
		protected String updateProgress(Download... params) {
			if ((params != null)&&(params[0] != null)) {
				// Polls with no wait and stops when the state leaves 0 (downloading), the task is
				// cancelled, or progress exceeds 100. Before the size is known, totalSize is -1,
				// so 0 bytes gives -0.0 percent and the loop keeps running.
				while ((params[0].getProgress() <= 100)&&(params[0].getState() == 0)&&(!isCancelled())) {
					if (params[0].getProgressBar() != null) {
						// intValue truncates, so 42.7 percent is shown as 42.
						params[0].getProgressBar().setProgress(params[0].getProgress().intValue());
					}
				}
			}
	        return "";
		}

		protected void logFinished(String result) {
			Logger.info("TouchyBooksCore", "DownloadManager", "Terminada barra de progeso");
		}
	}
}
