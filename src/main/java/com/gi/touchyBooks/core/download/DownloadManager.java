/*
 * Abstract activity that shows the downloads run by DownloadService. It binds to the service from
 * onStart to onStop, copies the service's download map into a list and an id-keyed map, and leaves
 * drawing to subclasses through refreshView. Three broadcast receivers, registered in onResume and
 * removed in onPause, react to new, finished and failed downloads by refreshing that copy and
 * calling the subclass hooks. A background ProgressTask polls the service's current download and
 * pushes its percentage to the progress bar that download holds; each start cancels the previous
 * task. The static startDownload checks storage and the URL, starts the service and records a
 * publication status.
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
import android.view.KeyEvent;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.utils.storage.StorageUtils;
import com.gi.androidutilitiesretro.CustomFragmentActivity;
import com.gi.touchyBooks.analytics.NoOpAnalyticsTracker;
import com.gi.touchyBooks.core.AppResources;
import com.gi.touchyBooks.core.errors.DiskFullException;
import com.gi.touchyBooks.core.errors.InvalidPurchaseException;
import com.gi.touchyBooks.core.errors.ReceiptException;
import com.gi.touchyBooks.core.services.DownloadService;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.download.exception.DownloadException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Actividad del gestor de publicaciones descargadas
 * 
 */
public abstract class DownloadManager extends CustomFragmentActivity {

    // ############################# ATRIBUTOS ###################################

	private ArrayList<Download> activeDownloads;
	/**
	 * Rebuilt only by refreshDownloads and keyed by each download's id, so subclasses can look a
	 * download up by id.
	 */
	protected HashMap<Long, Download> downloadsById;
    private DownloadService downloadService;
    private DownloadService.LocalBinder downloadBinder;
    /**
     * Binding callbacks; the service is usable only between onServiceConnected and onStop, which
     * sets downloadService back to null.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
    
    	@Override
    	public void onServiceConnected(ComponentName arg0, IBinder service) {
			// The cast assumes DownloadService hands back its LocalBinder.
			downloadBinder = (DownloadService.LocalBinder) service;
			downloadService = downloadBinder.getService();
			serviceBound = true;
			// The connection can arrive after onResume has already run with no service, so the
			// list and view are refreshed here as well.
			refreshDownloads();
			refreshView();
			// Detaching the bar means the polling task writes nowhere until a DownloadProgessBar
			// redraws and registers itself again through onDraw.
			if (downloadService.getCurrentDownload() != null) 
				downloadService.getCurrentDownload().setProgressBar(null);
			
			// Any earlier poller is cancelled so only one task touches the current download;
			// execute gets null when nothing is downloading, and doInBackground then returns at
			// once.
			if(progressTask != null)
				progressTask.cancel(true);
			progressTask = new ProgressTask();
			progressTask.execute(downloadService.getCurrentDownload());
    	}
    
    	@Override
    	public void onServiceDisconnected(ComponentName arg0) {
    		if (serviceBound) {
    		    unbindService(serviceConnection);
    		    serviceBound = false;
    		}
    	}
    };
    
    private NewDownloadAddedReceiver newDownloadReceiver;
    private DownloadFinishedReceiver finishedReceiver;
    private DownloadErrorReceiver errorReceiver;
    /**
     * True between onServiceConnected and onStop; refreshDownloads relies on it meaning
     * downloadService is non-null.
     */
    private boolean serviceBound;
    private ProgressTask progressTask;
    

	// ############################# DIRECTORS ###################################

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.download_manager);
        // The collections must exist before onStart binds, because onServiceConnected calls
        // refreshDownloads, which clears them.
        activeDownloads = new ArrayList<Download>();
        downloadsById = new HashMap<Long, Download>();
    }

    @Override 
    protected void onStart() {
  	  super.onStart();
  	  Intent intent = new Intent(this, DownloadService.class);
  	  // The binding is made on the application context, and onStop unbinds through that same
  	  // context.
  	  this.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
  	  NoOpAnalyticsTracker.getInstance().startSessionWithCode(this, AppVariant.variantMode);
    }
    
    @Override
	protected void onResume() {
    	// Register new download receiver
    	IntentFilter newDownloadFilter = new IntentFilter("New_Download_Added");
    	newDownloadReceiver = new NewDownloadAddedReceiver();
    	// Receivers are recreated on every resume, and each register call here pairs with one
    	// unregister in onPause.
    	this.registerReceiver(newDownloadReceiver, newDownloadFilter);
    	IntentFilter finishedFilter = new IntentFilter("Download_Finished");
    	finishedReceiver = new DownloadFinishedReceiver();
    	this.registerReceiver(finishedReceiver, finishedFilter);
    	IntentFilter errorFilter = new IntentFilter("Download_Error");
    	errorReceiver = new DownloadErrorReceiver();
    	this.registerReceiver(errorReceiver, errorFilter);
    	// If the bind has not connected yet, this is skipped and onServiceConnected does the
    	// refresh instead.
    	if (serviceBound && downloadService != null)
    		refreshDownloads();
    	
		// Polling that onPause cancelled is restarted here, but only when a download is in
		// progress.
		if (downloadService != null && downloadService.getCurrentDownload() != null) {
			if(progressTask != null)
				progressTask.cancel(true);
			progressTask = new ProgressTask();
			progressTask.execute(downloadService.getCurrentDownload());
		}

		super.onResume();
	}
    
    @Override
    protected void onPause() {
    	// Unregister download receivers
    	this.unregisterReceiver(newDownloadReceiver);
    	this.unregisterReceiver(finishedReceiver);
    	this.unregisterReceiver(errorReceiver);
    	
    	// Stops the poll loop while paused; doInBackground checks isCancelled on every pass.
    	if(progressTask != null)
    		progressTask.cancel(true);
    	
    	super.onPause();
    }

	@Override
    protected void onStop() {
  	  this.getApplicationContext().unbindService(serviceConnection);
  	  // Both fields are reset so receivers and refreshDownloads see no service until the next
  	  // connection.
  	  serviceBound = false;
  	  downloadService = null;
  	  super.onStop();
  	  NoOpAnalyticsTracker.getInstance().startSession(this);
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back reports RESULT_OK to the caller before the default key handling runs.
			setResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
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
    	// Without a bound service the list ends up empty, so downloadsById is emptied too; with a
    	// bound service, a download sharing an id with an earlier one replaces it in the map.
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
	 * The storage check runs first, then the URL check, and only then is the service started.
	 * Every failing branch stores status 7 before throwing, and a started service stores status 8.
	 * For example, an empty url with enough space sets status 7 and throws ReceiptException
	 * without starting anything.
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
				
				// The analytics call runs before startService, so it is recorded even when the
				// start fails below.
				NoOpAnalyticsTracker.getInstance().trackBookOpened(id, title);
				
				ComponentName result = context.startService(downloadIntent);
				// startService returns null when the service cannot be found, and that case is
				// reported as InvalidPurchaseException.
				if (result == null) {
					PublicationTable.updateStatus(dbMan.getDatabase(), id, 7);
					throw new InvalidPurchaseException();
				} else {
					PublicationTable.updateStatus(dbMan.getDatabase(), id, 8);
				}
			}
			
		} catch (DownloadException e) {
			// Any DownloadException raised in the block reaches callers as
			// InvalidPurchaseException.
			throw new InvalidPurchaseException();
		}
	}
	
	abstract protected void onDownloadFinished(Long publicationId);
	abstract protected void onDownloadError(Long publicationId);

	// ############################ INNER CLASSES ##################################

	public class NewDownloadAddedReceiver extends BroadcastReceiver {
		  @Override
		public void onReceive(Context context, Intent intent) {
			// Only the list is refilled here; downloadsById keeps its earlier entries until
			// refreshDownloads runs.
			if(activeDownloads != null) {
				activeDownloads.clear();
				if(downloadService != null && downloadService.getDownloads() != null && downloadService.getDownloads().values() != null)
					activeDownloads.addAll(downloadService.getDownloads().values());
			}
			refreshView();
			
			if(progressTask != null)
				progressTask.cancel(true);
			progressTask = new ProgressTask();
			// With no service, the new task is created but never executed.
			if(downloadService != null)
				progressTask.execute(downloadService.getCurrentDownload());
		  }
		}
	
	public class DownloadFinishedReceiver extends BroadcastReceiver {
		  @Override
		public void onReceive(Context context, Intent intent) {
			// getLong yields 0 when the publicationId extra is absent.
			Long publicationId = intent.getExtras().getLong("publicationId");
			Logger.info("TouchyBooksCore", "DownloadManager", "Descarga completada de " + publicationId);
			refreshDownloads();
			onDownloadFinished(publicationId);
		  }
		}
	
	public class DownloadErrorReceiver extends BroadcastReceiver {
		  @Override
		public void onReceive(Context context, Intent intent) {
			Long publicationId = intent.getExtras().getLong("publicationId");
			Logger.info("TouchyBooksCore", "DownloadManager", "Descarga erronea de " + publicationId);
			refreshDownloads();
			onDownloadError(publicationId);
		  }
		}
	
	private class ProgressTask extends AsyncTask<Download, Void, String> {
		
		@Override
		protected String doInBackground(Download... progress) {
			// Only the first argument is used. The loop spins without pausing while the download
			// stays in state 0 with progress at most 100, and it ends when the state changes,
			// progress passes 100 or the task is cancelled.
			if (progress != null && progress[0] != null)
				// Actualiza la barra mientras la descarga siga en estado 0
				while (progress[0].getProgress() <= 100.0f && progress[0].getState() == 0 && !isCancelled()) {
					if(progress[0].getProgressBar() != null) {
						// intValue truncates the progress, so 42.7 is set on the bar as 42.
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
