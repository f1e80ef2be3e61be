/*
 * Fragment version of the download screen. It binds to DownloadService through the application
 * context, copies the service's downloads into a list and an id-keyed map, and leaves drawing to
 * subclasses via refreshView. The first bind happens in onActivityCreated; onStart binds again
 * only after onStop has set stopped, so a running fragment holds a single binding. Receivers for
 * new, finished and failed downloads are registered on the host activity in onResume and removed
 * in onPause, and they call onDownloadCompleted or onDownloadFailed after refreshing. One
 * ProgressTask at a time polls the current download and feeds its progress bar, and the static
 * startDownload validates storage and the URL, starts the service and stores a publication status.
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

import com.gi.actionbarsherlockcustom.app.CustomFragment;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.utils.storage.StorageUtils;
import com.gi.touchyBooks.analytics.NoOpAnalyticsTracker;
import com.gi.touchyBooks.core.errors.DiskFullException;
import com.gi.touchyBooks.core.errors.InvalidPurchaseException;
import com.gi.touchyBooks.core.errors.ReceiptException;
import com.gi.touchyBooks.core.services.DownloadService;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.download.exception.DownloadException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragmento del gestor de publicaciones descargadas
 * 
 */
public abstract class FragmentDownloadManager extends CustomFragment {

    // ############################# ATRIBUTOS ###################################

	private ArrayList<Download> activeDownloads;
	/**
	 * Rebuilt only by refreshDownloads from the service's downloads, keyed by download id.
	 */
	protected HashMap<Long, Download> downloadsById;
    private DownloadService downloadService;
    private DownloadService.LocalBinder downloadBinder;
    private ServiceConnection serviceConnection = new ServiceConnection() {
    
    	@Override
    	public void onServiceConnected(ComponentName arg0, IBinder service) {
			// The cast assumes DownloadService returns its LocalBinder.
			downloadBinder = (DownloadService.LocalBinder) service;
			downloadService = downloadBinder.getService();
			serviceBound = true;
			// The connection can arrive after onResume, so the list and view are refreshed here.
			refreshDownloads();
			refreshView();
			// Detaches the current download's bar; a DownloadProgessBar reattaches itself the next
			// time it draws.
			if (downloadService.getCurrentDownload() != null) 
				downloadService.getCurrentDownload().setProgressBar(null);
			
			// Replaces any running poller; with no current download the task gets null and ends at
			// once.
			if(progressTask != null)
				progressTask.cancel(true);
			progressTask = new ProgressTask();
			progressTask.execute(downloadService.getCurrentDownload());
    	}
    
    	@Override
    	public void onServiceDisconnected(ComponentName arg0) {
    		if (serviceBound) {
    		    getActivity().unbindService(serviceConnection);
    		    serviceBound = false;
    		}
    	}
    };
    
    private NewDownloadAddedReceiver newDownloadReceiver;
    private DownloadFinishedReceiver finishedReceiver;
    private DownloadErrorReceiver errorReceiver;
    private boolean serviceBound;
    private ProgressTask progressTask;
    /**
     * Set by onStop and cleared by onStart, so onStart binds only after a stop and not on the
     * first start, which onActivityCreated already covers.
     */
    private boolean stopped;

	// ############################# DIRECTORS ###################################

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeDownloads = new ArrayList<Download>();
        // Created before onActivityCreated binds, because onServiceConnected clears and fills
        // them.
        downloadsById = new HashMap<Long, Download>();
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		  Intent intent = new Intent(getActivity(), DownloadService.class);
	  	  // The binding is made on the application context, and onStop unbinds on that same
	  	  // context.
	  	  getActivity().getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

    @Override 
    public void onResume() {
    	// Register new download receiver
    	IntentFilter newDownloadFilter = new IntentFilter("New_Download_Added");
    	newDownloadReceiver = new NewDownloadAddedReceiver();
    	
    	// Receivers are registered on the host activity, so onPause must unregister them through
    	// getActivity as well, once per resume.
    	getActivity().registerReceiver(newDownloadReceiver, newDownloadFilter);
    	IntentFilter finishedFilter = new IntentFilter("Download_Finished");
    	finishedReceiver = new DownloadFinishedReceiver();
    	getActivity().registerReceiver(finishedReceiver, finishedFilter);
    	IntentFilter errorFilter = new IntentFilter("Download_Error");
    	errorReceiver = new DownloadErrorReceiver();
    	getActivity().registerReceiver(errorReceiver, errorFilter);
    	// Skipped until the bind connects; onServiceConnected does the refresh then.
    	if (serviceBound && downloadService != null)
    		refreshDownloads();
    	
		// Restarts polling that onPause cancelled, but only when a download is running.
		if (downloadService != null && downloadService.getCurrentDownload() != null) {
			if(progressTask != null)
				progressTask.cancel(true);
			progressTask = new ProgressTask();
			progressTask.execute(downloadService.getCurrentDownload());
		}

		super.onResume();
	}
    
    @Override
    public void onPause() {
    	// Unregister download receivers
    	getActivity().unregisterReceiver(newDownloadReceiver);
    	getActivity().unregisterReceiver(finishedReceiver);
    	getActivity().unregisterReceiver(errorReceiver);
    	
    	// Ends the polling loop, which checks isCancelled on each pass.
    	if(progressTask != null)
    		progressTask.cancel(true);
    	
    	super.onPause();
    }

	@Override
    public void onStop() {
		// The bind happens in onActivityCreated and again in onStart after a stop, so onStop can
		// find nothing bound; that IllegalArgumentException is ignored.
		try {
	  	  getActivity().getApplicationContext().unbindService(serviceConnection);
		} catch(IllegalArgumentException iae) {
			// El servicio no estaba enlazado
		}
		// Cleared whether or not the unbind succeeded, so nothing uses the service until it
		// reconnects.
		serviceBound = false;
		downloadService = null;
		stopped = true;
  	  super.onStop();
    }

	@Override
    public void onStart() {
		super.onStart();
		// Binds again only after a stop.
		if (stopped) {
			stopped = false;
			Intent intent = new Intent(getActivity(), DownloadService.class);
			getActivity().getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
    }

	// ############################## ACTIONS ###################################

	/**
	 * Redibuja la vista
	 */
	abstract protected void refreshView();
	
	/**
     * Refresca el listado de descargas
     */
    protected void refreshDownloads() {
    	// Without a bound service both the list and the map end up empty; the bound branch relies
    	// on serviceBound meaning downloadService is set.
    	activeDownloads.clear();
    	if(serviceBound && downloadService.getDownloads() != null)
			activeDownloads.addAll(downloadService.getDownloads().values());
    	else
    		activeDownloads = new ArrayList<Download>();
		downloadsById.clear();
		for (Download d : activeDownloads)
			downloadsById.put(d.getDownloadId(), d);
    }
    
	/**
	 * Runs the storage check, then the URL check, then startService. Each failure stores status 7
	 * before throwing, and a successful start stores status 8. For example, a null url sets status
	 * 7 and throws ReceiptException, and a null return from startService sets status 7 and throws
	 * InvalidPurchaseException.
	 */
	public static void startDownload(Context context, long id, String version, String url, String title, DatabaseManager dbMan) throws InvalidPurchaseException, ReceiptException, DiskFullException {		
		try {
			
			// Check if enough free space
			if (StorageUtils.getAvailableSpace(StorageUtils.getStorageDirectory(), 1) <= 100) {
				PublicationTable.updateStatus(dbMan.getDatabase(), id, 7);
				throw new DiskFullException();
			}
	
			// Check if receipt is valid
			if (url == null || url.equals("")) {
				PublicationTable.updateStatus(dbMan.getDatabase(), id, 7);
				throw new ReceiptException();
			} else {
		
				// Start service
				Intent downloadIntent = new Intent(context, DownloadService.class);
				downloadIntent.putExtra("download_id", id);
				downloadIntent.putExtra("downloadUrl", url);
				downloadIntent.putExtra("downloadName", title);
				downloadIntent.putExtra("version", version);
				
				// Tracked before the start is attempted, so it is recorded even if startService
				// fails.
				NoOpAnalyticsTracker.getInstance().trackBookOpened(id, title);
				
				ComponentName result = context.startService(downloadIntent);
				if (result == null) {
					PublicationTable.updateStatus(dbMan.getDatabase(), id, 7);
					throw new InvalidPurchaseException();
				} else {
					PublicationTable.updateStatus(dbMan.getDatabase(), id, 8);
				}
			}
			
		} catch (DownloadException e) {
			// Any DownloadException in the block reaches callers as InvalidPurchaseException.
			throw new InvalidPurchaseException();
		}
	}
	
	abstract protected void onDownloadCompleted(Long publicationId);
	abstract protected void onDownloadFailed(Long publicationId);

	// ############################ INNER CLASSES ##################################

	public class NewDownloadAddedReceiver extends BroadcastReceiver {
		  @Override
		public void onReceive(Context context, Intent intent) {
			// Refills only the list; downloadsById stays as it was until refreshDownloads runs.
			if(activeDownloads != null) {
				activeDownloads.clear();
				if(downloadService != null && downloadService.getDownloads() != null && downloadService.getDownloads().values() != null)
					activeDownloads.addAll(downloadService.getDownloads().values());
			}
			refreshView();
			
			if(progressTask != null)
				progressTask.cancel(true);
			progressTask = new ProgressTask();
			// Without a service, the new task is never executed.
			if(downloadService != null)
				progressTask.execute(downloadService.getCurrentDownload());
		  }
		}
	
	public class DownloadFinishedReceiver extends BroadcastReceiver {
		  @Override
		public void onReceive(Context context, Intent intent) {
			// getLong yields 0 when the extra is absent.
			Long publicationId = intent.getExtras().getLong("publicationId");
			Logger.info("TouchyBooksCore", "DownloadManager", "Descarga completada de " + publicationId);
			refreshDownloads();
			onDownloadCompleted(publicationId);
		  }
		}
	
	public class DownloadErrorReceiver extends BroadcastReceiver {
		  @Override
		public void onReceive(Context context, Intent intent) {
			Long publicationId = intent.getExtras().getLong("publicationId");
			Logger.info("TouchyBooksCore", "DownloadManager", "Descarga erronea de " + publicationId);
			refreshDownloads();
			onDownloadFailed(publicationId);
		  }
		}
	
	private class ProgressTask extends AsyncTask<Download, Void, String> {
		
		@Override
		protected String doInBackground(Download... progress) {
			// Polls the first argument in a loop with no pause while its state is 0, its progress
			// is at most 100 and the task is not cancelled.
			if (progress != null && progress[0] != null)
				// Actualiza la barra mientras la descarga siga en estado 0
				while (progress[0].getProgress() <= 100.0f && progress[0].getState() == 0 && !isCancelled()) {
					if(progress[0].getProgressBar() != null) {
						// intValue truncates, so 99.9 shows as 99.
						int progres = progress[0].getProgress().intValue();
						progress[0].getProgressBar().setProgress(progres);
					}
				}
			
			return "";
		}
		
		@Override
	    protected void onPostExecute(String result) {
	        // Se ejecuta en el hilo principal al terminar
	        Logger.debug("TouchyBooksCore", "DownloadManager", "Terminada barra de progeso");
	    }
	};
	
}
