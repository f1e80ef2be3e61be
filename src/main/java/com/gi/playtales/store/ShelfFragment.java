/*
 * Shows the user's publications as a grid shelf and moves each one from download through install
 * to launch. loadShelfItems reads PublicationTable rows into shelfItems and itemsById, and
 * ShelfGridAdapter draws them, pads rows with empty cells and gets covers from memory, from disk
 * or from DownloadCoverService, whose broadcasts the two receivers feed back into coverBitmaps and
 * coverViews. A tap reads the item's Download state or pages value and starts either DownloadTask,
 * which queues a download, or InstallTask, which checks version and checksums, extracts the zip
 * and starts TouchyBooksLauncher. The download callbacks and refreshList keep the in-memory pages
 * value, the database status and the grid in step. onResume loads items and registers the
 * receivers that onPause unregisters.
 */
package com.gi.playtales.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.gi.androidutilities.cache.Cacheable;
import com.gi.androidutilities.gui.Resettable;
import com.gi.androidutilities.gui.SingleClickListener;
import com.gi.androidutilities.gui.SingleItemClickListener;
import com.gi.androidutilities.util.apps.AppUtils;
import com.gi.androidutilities.utils.device.DeviceInfo;
import com.gi.androidutilities.util.crypto.Crypto;
import com.gi.androidutilities.util.crypto.HashUtils;
import com.gi.androidutilities.utils.bitmap.BitmapLoader;
import com.gi.androidutilities.utils.storage.StorageMonitor;
import com.gi.androidutilities.utils.storage.StorageUtils;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.io.ZipExtractor;
import com.gi.androidutilitiesretro.DialogCallbacks;
import com.gi.playtales.shelf.AppResources;
import com.gi.playtales.shelf.core.TouchyBooksLauncher;
import com.gi.playtales.shelf.core.exceptions.ShelfException;
import com.gi.playtales.shelf.core.exceptions.ShelfLoadException;
import com.gi.playtales.shelf.core.model.PublicationInfo;
import com.gi.touchyBooks.analytics.NoOpAnalyticsTracker;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.TouchyBooksCore;
import com.gi.touchyBooks.core.dialog.DefaultDialogManager;
import com.gi.touchyBooks.core.download.Download;
import com.gi.touchyBooks.core.download.DownloadProgessBar;
import com.gi.touchyBooks.core.download.FragmentDownloadManager;
import com.gi.touchyBooks.core.download.GTVFragmentDownloadManager;
import com.gi.touchyBooks.core.errors.DiskFullException;
import com.gi.touchyBooks.core.errors.InvalidPurchaseException;
import com.gi.touchyBooks.core.errors.ReceiptException;
import com.gi.touchyBooks.core.services.DownloadCoverService;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.FlagPair;
import com.gi.touchyBooks.core.util.LicenseCache;
import com.gi.touchyBooks.core.util.PreferenceStore;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.download.exception.DownloadException;
import com.gi.touchyBooks.ws.api.model.Account;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.touchyBooks.ws.services.OrdersService;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds one selected item and one pending standalone item at a time, so each dialog acts on
 * whatever was stored last before it opened. As Cacheable, release frees items, cover caches and
 * bitmaps, and onResume rebuilds what the grid needs.
 */
public class ShelfFragment extends GTVFragmentDownloadManager implements Cacheable {
	
	public static final String TAG = GTVFragmentDownloadManager.class.getSimpleName();
	
	/**
	 * Dialog ids handled by onShowDialog; an id not handled there shows nothing. Values 2 to 5
	 * equal the error codes below, e.g. CORRUPTED_FILE_DIALOG and ZIP_IS_CORRUPTED_ERROR are both
	 * 2.
	 */
	protected static final int DELETE_DIALOG = 1;
	protected static final int CORRUPTED_FILE_DIALOG = 2;
	protected static final int INTEGRITY_DIALOG = 3;
	protected static final int DOWNLOAD_ERROR_DISK_DIALOG = 4;
	protected static final int UPDATE_AVAILABLE_DIALOG = 5;
	protected static final int STANDALONE_UNAVAILABLE_DIALOG = 6;
	protected static final int STANDALONE_FIRST_OPEN_DIALOG = 7;
	protected static final int INSTALL_DIALOG = 8;
	protected static final int ENQUEUING_BOOK_DIALOG = 10;

	/**
	 * Results of InstallTask.installInBackground, which returns null instead when the tapped
	 * position no longer maps to an item. onInstallResult hands each error value, equal to the id
	 * of the matching dialog, to showDialogWhenResumed.
	 */
	protected static final int NO_ERROR = 0;
	protected static final int ZIP_IS_CORRUPTED_ERROR = 2;
	protected static final int INTEGRITY_ERROR = 3;
	protected static final int DISK_FULL_ERROR = 4;
	protected static final int BOOK_UPDATING_ERROR = 5;
	
	/** Resultado de la tarea de descarga cuando no se ha podido encolar la descarga */
	protected static final int DOWNLOAD_FAILED = 0;
	
	/** Resultado de la tarea de descarga cuando la descarga se ha encolado */
	protected static final int DOWNLOAD_STARTED = 1;
	
	/** Resultado de la tarea de descarga cuando no hay espacio suficiente en disco */ 
	protected static final int DOWNLOAD_DISK_FULL = -1;
	
	/**
	 * The hosting activity, set in onActivityCreated; it is cast to Activity and used for
	 * preferences, services and toasts, so it must be set before any task or receiver runs.
	 */
	private Context context;
	/**
	 * Started in onActivityCreated and in each onResume, stopped in onPause; it is given
	 * storageInfo when built.
	 */
	private StorageMonitor coverManager;
	/**
	 * Its first flag makes loadCover and CoverDownloadedReceiver look for cover files in external
	 * rather than internal storage.
	 */
	private FlagPair storageInfo;
	
	/**
	 * Used by ShelfGridAdapter.getView to inflate grid cells.
	 */
	protected LayoutInflater inflater;
	
	// Entradas de la base de datos que se mostrarán en el estante
	private List<PublicationInfo> shelfItems;
	// Estructura auxiliar para acceder a los ítems disponibles por el ID de la publicación
	private HashMap<Long, PublicationInfo> itemsById;
	
	// Adaptador de datos con el que se llenará la grid
	private ShelfGridAdapter gridAdapter;
	
	// HashMap que contiene los bitmaps que serán mostrados como portadas en la grid y accesibles por ID
	private HashMap<Long, Bitmap> coverBitmaps;
	// HashMap que contiene los ImageViews donde se alojan los bitmaps de las portadas y accesibles por ID de la publicación
	protected HashMap<String,ImageView> coverViews;
	// IDs de las portadas que el servicio ha notificado como descargadas
	private LinkedList<Integer> retriedCoverIds;
	/**
	 * Supplies the database for every PublicationTable call; fetched again in onResume with the
	 * application context.
	 */
	protected DatabaseManager dbHelper;
	
	/**
	 * Width in pixels of the default display, refreshed by measureScreenWidth before each column
	 * count is computed.
	 */
	private int screenWidth;
	
	// Number of columns in the grid view.
	private Integer columnCount;
	
	// Flag that indicates if Edit mode is enabled or not
	private boolean editMode;
	
	// UI buttons for user interaction
	private View editButton;
	/**
	 * The edit and finish-edit buttons are shown one at a time; their listeners swap visibility
	 * and toggle editMode.
	 */
	private View finishEditButton;
	
	// Bitmap de la portada que se verá en caso de que no se encuentre su original en el sistema
	private Bitmap defaultCover;
	
	// Indica si al pausar el fragmento deben liberarse los ítems del estante
	private boolean resumed2;
	
	// Almacena la información de la publicación que actualmente está en manos de la app externa. Necesaria para hacer la comprobación
	// pertinente una vez el usuario retorna a la aplicación
	private PublicationInfo pendingCheckItem;
	
	// StandAlone dialog info
	private PublicationInfo standalonePendingItem;
	
	// Almacenará los dibujables de fondos portrait/landscape para ser recicladas cuando el usuario abandone la aplicación
	private Bitmap portraitBackground;
	/**
	 * At most one of the two backgrounds stays decoded: onConfigurationChanged recycles the other
	 * one and release recycles both.
	 */
	private Bitmap landscapeBackground;
	
	// Receptores de las acciones que indican si se ha descargado o no una portada
	private CoverDownloadedReceiver coverDownloadedReceiver;
	/**
	 * Created and registered anew in each onResume and unregistered in onPause, so the two calls
	 * must stay paired.
	 */
	private CoverNotDownloadedReceiver coverNotDownloadedReceiver;
	
	//Gridview
	private int itemWidth;
	/**
	 * Cell size in pixels, truncated from dimension resources; the target size when decoding the
	 * default cover and each cover bitmap.
	 */
	private int itemHeight;

	// Ultimos items seleccionados por el usuario
	private PublicationInfo selectedItem;
	/**
	 * Position recorded by InstallTask when the stored version differs; the UPDATE_AVAILABLE
	 * dialog reads it to delete and download that item again.
	 */
	private int selectedPosition;
	
	// Número mínimo de huecos que se mostrarán en el estante
	private int emptySlotCount;
	
	/**
	 * Last InstallTask started, kept so the INSTALL_DIALOG cancel button can cancel it.
	 */
	private InstallTask installTask;
	/**
	 * Full-screen screenshot dialog built by InstallTask.showInstallDialog; dismissed on every
	 * result path and by the install cancel button.
	 */
	private Dialog progressDialog;
	/**
	 * Listener handed to the running InstallTask; reset when the install ends or is cancelled.
	 */
	private Resettable busyIndicator;

	// -------------> VISTAS <---------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to container, since the fragment machinery adds the returned
		// view itself.
		return inflater.inflate(AppResources.Layout.pt_shelf, container, false);
	}

	/**
	 * Builds the shelf once the activity exists: caches and the storage monitor, items, column
	 * count, adapter and the item and edit-button listeners. getView() must already return the
	 * inflated layout, because the grid and buttons are looked up in it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			context = getActivity();
			DataCache.getInstance().getDownloadTasks().add(this);
			// Requests landscape for the hosting activity; onConfigurationChanged still handles
			// portrait should it arrive.
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
		storageInfo = new FlagPair();
		coverManager = new StorageMonitor(context, storageInfo);
		coverManager.start();
		dbHelper = DatabaseManager.getInstance(context);

		coverBitmaps = new HashMap<Long, Bitmap>();
		coverViews = new HashMap<String, ImageView>();
		retriedCoverIds = new LinkedList<Integer>();
		// Minimum number of cells the grid shows, empty ones included; see
		// ShelfGridAdapter.getCount.
		emptySlotCount = getResources().getInteger(AppResources.Integer.grid_max_item_empty_shelf);
		// Left null here; updateColumnCount below fills it before the adapter can ask for
		// getCount.
		columnCount = null;
		editMode = false;
		
				
		inflater = LayoutInflater.from(context);

		// Dimensions come back as float pixels and are truncated, e.g. 171.9 becomes 171.
		itemWidth = new Float(context.getResources().getDimension(AppResources.Dimen.grid_item_width)).intValue();
		itemHeight = new Float(context.getResources().getDimension(AppResources.Dimen.grid_item_height)).intValue();
				
		// Decoded only when absent; release recycles it and sets it to null, and onResume decodes
		// it again.
		if (defaultCover == null) { 
			defaultCover = BitmapLoader.decodeSampledResource(((Activity)context).getResources(), AppResources.Drawable2.default_cover, itemWidth, itemHeight);
		}

		 // Link UI buttons with their appropriate actions
	    GridView gridView = (GridView) getView().findViewById(AppResources.Id.myGrid);
	    editButton = getView().findViewById(AppResources.Id.edit_shelf);
	    finishEditButton = getView().findViewById(AppResources.Id.finish_edit_shelf);
	    
	    // Items and columnCount must exist before the adapter is set, because getCount reads
	    // shelfItems.size() and columnCount.intValue() directly.
	    loadShelfItems();
	    
	    // Initialize columnCount with correct value based on screen size.
	    updateColumnCount();
	    gridAdapter = new ShelfGridAdapter(context);
        gridView.setAdapter(gridAdapter);

		 
        // **********************************************************************
        // Act on individual items within the GridView by selecting the appropriate
        // action based on the current state of the item.
        // This method will not handle clicks on the empty items.
        // **********************************************************************
	    gridView.setOnItemClickListener(new SingleItemClickListener() {
			// Picks an action from the tapped item. Paths that start a task return without reset()
			// and pass this listener to the task, which resets it when its result arrives; every
			// other path calls reset() itself.
			@Override public void onItemClicked(AdapterView<?> parent, View v, int position, long id) {
				// Positions at or beyond shelfItems.size() are the padding cells added by getCount
				// and carry no item.
				if (shelfItems == null || shelfItems.isEmpty() || position >= shelfItems.size()) {
					reset();
					return;
				}

				PublicationInfo item = shelfItems.get(position);
				
				// Publicación standalone: se lanza la app externa
				if (item.isOwned()) {
					// An item whose isOwned() is true is opened with AppUtils.launchApp and its
					// getLanguage() value; while standalone_info is still false a notice dialog
					// opens instead and its OK button does the launching.
					try {
						SharedPreferences settings = context.getSharedPreferences(
								"Shared_Preferences", AppVariant.cachedInt);
						boolean standaloneFlag = settings.getBoolean(
								"standalone_info", false);
					
						// Si el usuario no ha sido informado todavía
						if (standaloneFlag == false) {
							// Se guarda el ítem correspondiente a la publicación que se intentará abrir
							standalonePendingItem = item;
							// Stored in standalonePendingItem because the dialog callback runs
							// later and reads it from there.
							onShowDialog(STANDALONE_FIRST_OPEN_DIALOG);
						} else {
							// Se lanza la publicación
							AppUtils.launchApp(context, item.getLanguage());
						}
					} catch (ActivityNotFoundException anfe) {
						// Both lookup failures open the same dialog, whose OK button removes the
						// item from the shelf and the database.
						showStandaloneUnavailable(item);
					} catch (PackageManager.NameNotFoundException e) {
						showStandaloneUnavailable(item);
					}
					
					// Also reached after a dialog was shown, since opening a dialog starts no
					// task.
					reset();
					return;
				}

				// The item has a download element attached
				if (item.getDownload() != null) {
					// With a Download attached its state decides: 2 starts InstallTask, 4 starts
					// DownloadTask again, any other value does nothing.
					switch (item.getDownload().getState()) {
						case 0:
						case 1:
						case 3:
							reset();
							return;
						case 2:
							// The task keeps this listener as busyIndicator and resets it in
							// onInstallResult.
							installTask = new InstallTask(this);
							installTask.execute(new Integer[]{Integer.valueOf(position)});
							return;
						case 4:
							// This listener becomes progressListener and is reset in
							// onDownloadResult.
							DownloadTask downloadTask = new DownloadTask(this);
							downloadTask.execute(new Integer[]{Integer.valueOf(position)});		// Restart downloading after failure
							return;
						default:
							reset();
							return;
					}
				}
				
				// Without a Download the pages value decides: 3 and 5 install, 7 downloads,
				// anything else does nothing. 3 and 7 are the values onDownloadFinished and
				// onDownloadError write.
				switch (item.getPages()) {
					case 0:
					case 1:
					case 2:
					case 4:
					case 6:
						// Do nothing
						reset();
						return;
					case 3:
						installTask = new InstallTask(this);
						installTask.execute(new Integer[]{Integer.valueOf(position)});
						return;
					case 5:
						installTask = new InstallTask(this);
						installTask.execute(new Integer[]{Integer.valueOf(position)});
						return;
					case 7:
						// Same task as the restart branch above; DownloadTask sets pages to 8 once
						// the download is queued.
						DownloadTask downloadTask = new DownloadTask(this);
						downloadTask.execute(new Integer[]{Integer.valueOf(position)});		// Download an item
						return;
					default:
						reset();
						return;
				}
			}
		});

		// Entering edit mode swaps the buttons and redraws the grid so getView shows delete
		// crosses on deletable items.
		editButton.setOnClickListener(new SingleClickListener() { 
			@Override
			public void onClicked() {
				finishEditButton.setVisibility(View.VISIBLE);
				editButton.setVisibility(View.INVISIBLE);
				editMode = true;
				gridAdapter.notifyDataSetChanged();
				reset();
			}
		});
		
		// Leaving edit mode hides the crosses again through the same redraw.
		finishEditButton.setOnClickListener(new SingleClickListener() { 
			@Override
			public void onClicked() {
				finishEditButton.setVisibility(View.INVISIBLE);
				editButton.setVisibility(View.VISIBLE);
				editMode = false;
				gridAdapter.notifyDataSetChanged();
				reset();
			}
		});
	}

	/**
	 * Restores what onPause and release dropped: restarts the monitor, registers both cover
	 * receivers, decodes the default cover, checks a pending uninstall, reloads items from the
	 * database and merges their download records.
	 */
	@Override
	public void onResume() {
		Logger.debug("PlayTalesShelf", "DownloadManager", "Entrando en el onresume");
		super.onResume();
		resumed2 = true;
		// Called by hand so the background for the current orientation is decoded again after
		// release may have recycled it.
		onConfigurationChanged(getResources().getConfiguration());
		updateColumnCount();
		
		dbHelper = DatabaseManager.getInstance(getActivity().getApplicationContext());
		if (coverManager != null) {
			coverManager.start();
		}

		// Filtro de la acción que informa de que se ha descargado una portada
		IntentFilter intentFilter = new IntentFilter("Shelf_Cover_Downloaded");
		
		// REGISTER:
		//Register the BroadcastReceiver with intentFilter
		coverDownloadedReceiver = new CoverDownloadedReceiver();
		// The action strings match those loadCover passes to DownloadCoverService as the
		// Cover_Downloaded and Cover_Not_Downloaded extras.
		getActivity().registerReceiver(coverDownloadedReceiver, intentFilter);
		
				
		// Filtro de la acción que informa de que no se ha podido descargar una portada
		IntentFilter intentFilter2 = new IntentFilter("Shelf_Cover_Not_Downloaded");
		
		// REGISTER:
		//Register the BroadcastReceiver with intentFilter
		coverNotDownloadedReceiver = new CoverNotDownloadedReceiver();
		getActivity().registerReceiver(coverNotDownloadedReceiver, intentFilter2);
		
		// release recycles and nulls the default cover, so it is decoded here before any getView
		// needs it.
		if (defaultCover == null) {
			defaultCover = BitmapLoader.decodeSampledResource(((Activity) context).getResources(), AppResources.Drawable2.default_cover, itemWidth, itemHeight);
		}
		// Runs before loadShelfItems so a row deleted for an uninstalled app is already gone from
		// the database when the list is rebuilt.
		verifyPendingStandalone();
		// Load initial list of shelfItems
		loadShelfItems();
		// Update UI view
		refreshList();
		DefaultDialogManager.getInstance().resume();
		
	}
		
	/**
	 * Puts the background for the new orientation in place and recomputes columnCount; the bitmap
	 * for the other orientation is recycled so only one is held at a time.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		LinearLayout featured = (LinearLayout) getView().findViewById(AppResources.Id.featured_table);
		ImageView background = (ImageView) getView().findViewById(AppResources.Id.shelfBgImageView);
		
		// Landscape
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	        updateColumnCount();
	        if (portraitBackground != null) {
				if (!portraitBackground.isRecycled()) {
					portraitBackground.recycle();
				}
				portraitBackground = null;
			}

	        // Without a background view no bitmap is decoded, though the other orientation's
	        // bitmap is still freed.
	        if (background != null) { 
	        	// A bitmap kept from earlier is reused unless it has been recycled, for example by
	        	// release.
	        	if (landscapeBackground == null || landscapeBackground.isRecycled()) { 
		        	landscapeBackground = BitmapLoader.decodeResource(getResources(), AppResources.Drawable2.shelf_bg_land, context);
	        	}
	        	background.setImageBitmap(landscapeBackground);
	        }
	        
	    // Portrait	
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			updateColumnCount();
			if (landscapeBackground != null) {
				if (!landscapeBackground.isRecycled()) {
					landscapeBackground.recycle();
				}
				landscapeBackground = null;
			}

	        if (background != null) { 
				if (portraitBackground == null || portraitBackground.isRecycled()) {
		        	portraitBackground = BitmapLoader.decodeResource(getResources(), AppResources.Drawable2.shelf_bg_port, context);
				}
	        	background.setImageBitmap(portraitBackground);
	        }
		}
	}
	
	/**
	 * Undoes onResume: stops the monitor and unregisters both receivers. Unregistering a receiver
	 * that is not registered throws IllegalArgumentException, so each onPause relies on a
	 * preceding onResume.
	 */
	@Override
	public void onPause() {
		Logger.debug("PlayTalesShelf", "DownloadManager", "Entrando en el onpause");
		super.onPause();
		if (coverManager != null) {
			coverManager.stop();
		}
		getActivity().unregisterReceiver(coverDownloadedReceiver);
		getActivity().unregisterReceiver(coverNotDownloadedReceiver);
		// resumed2 is set by onResume and cleared by onInstallResult just before
		// TouchyBooksLauncher starts, so opening a book keeps the loaded items while other pauses
		// drop them.
		if (resumed2) {
			clearShelfItems();
		}
	}
	
	/**
	 * Frees memory: empties the item collections, swaps the three cover caches for new empty ones
	 * and recycles the default cover and both backgrounds.
	 */
	@Override
	public void release() {
		clearShelfItems();
		if (coverBitmaps != null) {
			coverBitmaps.clear();
			coverBitmaps = new HashMap<Long, Bitmap>();
		}
		if (coverViews != null) {
			coverViews.clear();
			coverViews = new HashMap<String, ImageView>();
		}
		if (retriedCoverIds != null) {
			retriedCoverIds.clear();
			retriedCoverIds = new LinkedList<Integer>();
		}
		if (defaultCover != null && !defaultCover.isRecycled()) {
			defaultCover.recycle();
			defaultCover = null;
		}
		// The view's image is cleared before the bitmaps are recycled so it is not left holding a
		// recycled bitmap.
		if (getView() != null) {
			ImageView background = (ImageView) getView().findViewById(AppResources.Id.shelfBgImageView);
			if (background != null) {
				background.setImageDrawable(null);
			}
		}
		if (portraitBackground != null) {
			if (!portraitBackground.isRecycled()) {
				portraitBackground.recycle();
			}
			portraitBackground = null;
		}
		if (landscapeBackground != null) {
			if (!landscapeBackground.isRecycled()) {
				landscapeBackground.recycle();
			}
			landscapeBackground = null;
		}
	}
	
	@Override
	public boolean isReleased() {
		return false;
	}

	/**
	 * Merges the records loaded by reloadDownloads into the shelf items and redraws. A Download in
	 * state 0 sets pages and database status to 2, one in state 5 sets them to 8; other states
	 * only attach the Download. Synchronized so two refreshes do not interleave over the same
	 * items.
	 */
	@Override
	protected synchronized void refreshList() {
		// Updating db status with local records for better user experience
		reloadDownloads();
		if (shelfItems != null) {
			for (PublicationInfo item : shelfItems) {
				if(item != null) {
					if (item.getId() != null) {
						// downloadsById is filled by reloadDownloads; items without a record keep
						// whatever Download they had.
						if (downloadsById.containsKey(item.getId())) {
							Download download = downloadsById.get(item.getId());
							if (download != null) {
								item.setDownload(download);
								try {
				                	// Example: an item whose Download reports state 0 ends with
				                	// pages 2, which getView draws with the spinner and
				                	// isDeletable refuses to delete.
				                	if (download.getState() == 0) {
				                		item.setPages(Integer.valueOf(2));
				                		PublicationTable.updateStatus(dbHelper.getDatabase(), item.getId().longValue(), 2);
				                	} else if (download.getState() == 5) {
				                		item.setPages(Integer.valueOf(8));
				                		PublicationTable.updateStatus(dbHelper.getDatabase(), item.getId().longValue(), 8);
				                	}
								} catch (DownloadException e) { }
							}
						}
					}
				}
			}
		}
   	    gridAdapter.notifyDataSetChanged();
	}

	/**
	 * Marks publication id as finished in three places: database status 3, pages 3 and Download
	 * state 2 on the shelf item, and status 3 on the DataCache publication. Either item value
	 * makes a later tap start InstallTask.
	 */
	@Override
	protected void onDownloadFinished(Long id) {
		try {
        	PublicationTable.updateStatus(dbHelper.getDatabase(), id.longValue(), 3);
		} catch (DownloadException e) { }
		// Looked up in itemsById, so an id not on the current shelf only updates the database.
		PublicationInfo p = itemsById.get(id);
		if (p != null) {
			p.setPages(Integer.valueOf(3));
			if (p.getDownload() != null) {
				p.getDownload().setState(2);
			}
			if (DataCache.publications != null) {
				Publication publication = DataCache.publications.get(id);
				if (publication != null) {
					publication.setStatus(3);
				}
			}
		}
		gridAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Failure counterpart of onDownloadFinished: status and pages 7 and Download state 4, which
	 * getView draws with the restart button and a tap turns into a new DownloadTask.
	 */
	@Override
	protected void onDownloadError(Long id) {
		try {
        	PublicationTable.updateStatus(dbHelper.getDatabase(), id.longValue(), 7);
		} catch (DownloadException e) { }
		PublicationInfo p = itemsById.get(id);
		if (p != null) {
			p.setPages(Integer.valueOf(7));
			if (p.getDownload() != null) {
				p.getDownload().setState(4);
			}
		}
		gridAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Shows the dialog for dialogId through the hosting activity, which must implement
	 * DialogCallbacks. The callbacks read selectedItem, selectedPosition and
	 * standalonePendingItem, so those must be set before the matching id is shown.
	 */
	@Override 
	public void onShowDialog(int dialogId) { 
		switch (dialogId) {
		case DELETE_DIALOG: 
			((DialogCallbacks) getActivity()).showConfirmDialog(Integer.valueOf(dialogId), null, Integer.valueOf(AppResources.StringRes.deletePublicationTitle), Integer.valueOf(AppResources.StringRes.deletePublicationMessage),
					Integer.valueOf(AppResources.StringRes.ok),
					new DialogInterface.OnClickListener() {
						// On OK an item whose isOwned() is true is uninstalled through AppUtils;
						// any other item is deleted at once by deletePublication.
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (selectedItem != null) {
								if (selectedItem.isOwned()) {
									try {
										// Kept in pendingCheckItem because
										// verifyPendingStandalone, run from onResume, checks
										// afterwards whether the app is still installed; the early
										// return leaves selectedItem set until then.
										pendingCheckItem = selectedItem;
										AppUtils.uninstallApp(context, pendingCheckItem.getLanguage());
										return;
									} catch (ActivityNotFoundException e) {
										// When the uninstall cannot be started the item is removed
										// from the shelf and the database straight away.
										removePendingItem();
									} catch (PackageManager.NameNotFoundException e) {
										removePendingItem();
									}
									selectedItem = null;
									pendingCheckItem = null;
								} else {
									deletePublication();
								}
							}
						}
					}, Integer.valueOf(AppResources.StringRes.cancel), null);
			break; 
		// Plain error dialogs with only an OK button and no callback.
		case CORRUPTED_FILE_DIALOG: 
			((DialogCallbacks) getActivity()).showConfirmDialog(Integer.valueOf(dialogId), null, Integer.valueOf(AppResources.StringRes.error), Integer.valueOf(AppResources.StringRes.zipCorruptedMessage),
					Integer.valueOf(AppResources.StringRes.ok), null, null, null);
			break;
		case INTEGRITY_DIALOG: 
			((DialogCallbacks) getActivity()).showConfirmDialog(Integer.valueOf(dialogId), null, Integer.valueOf(AppResources.StringRes.error), Integer.valueOf(AppResources.StringRes.integrityMessage),
					Integer.valueOf(AppResources.StringRes.ok), null, null, null);
			break;
		case DOWNLOAD_ERROR_DISK_DIALOG: 
			((DialogCallbacks) getActivity()).showConfirmDialog(Integer.valueOf(dialogId), null, Integer.valueOf(AppResources.StringRes.downloadFailDiskSpaceTitle), Integer.valueOf(AppResources.StringRes.downloadFailDiskSpaceMessage),
					Integer.valueOf(AppResources.StringRes.ok), null, null, null);
			break;
		// Follows an InstallTask that found a stored version different from the item's title; OK
		// deletes the local files of the item at selectedPosition and downloads it again.
		case UPDATE_AVAILABLE_DIALOG: 
			((DialogCallbacks) getActivity()).showConfirmDialog(Integer.valueOf(dialogId), null, Integer.valueOf(AppResources.StringRes.updateAvailableText), Integer.valueOf(AppResources.StringRes.updateAvailableMessage),
					Integer.valueOf(AppResources.StringRes.ok), 
						new DialogInterface.OnClickListener() { 
									@Override
									public void onClick(DialogInterface dialog, int which) {
										((DialogCallbacks) getActivity()).dismissDialog(); 
										selectPublication(selectedPosition);
										// No listener is passed, so onDownloadResult has nothing
										// to reset here.
										DownloadTask downloadTask = new DownloadTask(null);
										downloadTask.execute(new Integer[]{Integer.valueOf(selectedPosition)});
									}
								}, Integer.valueOf(AppResources.StringRes.cancel), null);
			break;
		// OK removes selectedItem, which showStandaloneUnavailable set before opening this dialog,
		// from the shelf and the database.
		case STANDALONE_UNAVAILABLE_DIALOG: 
			((DialogCallbacks) getActivity()).showConfirmDialog(Integer.valueOf(dialogId), null, Integer.valueOf(AppResources.StringRes.error), Integer.valueOf(AppResources.StringRes.alert_dialog_message_standalonePubNoAvailable),
					Integer.valueOf(AppResources.StringRes.ok), 
						new DialogInterface.OnClickListener() { 
									@Override
									public void onClick(DialogInterface dialog, int which) {
										((DialogCallbacks) getActivity()).dismissDialog(); 
										removePendingItem();
									}
									// Cancel Button is null so onClick (DialogInterface dialog, int which) will not be called
								}, null, null);
			break;
		// OK launches the app for standalonePendingItem and only then saves standalone_info as
		// true, so a failed launch opens the unavailable dialog and this notice appears again on
		// the next tap.
		case STANDALONE_FIRST_OPEN_DIALOG: 
			((DialogCallbacks) getActivity()).showConfirmDialog(Integer.valueOf(dialogId), Integer.valueOf(AppResources.Drawable2.standalone), Integer.valueOf(AppResources.StringRes.info), Integer.valueOf(AppResources.StringRes.alert_dialog_message_standaloneFirstOpened),
					Integer.valueOf(AppResources.StringRes.ok), 
						new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										((DialogCallbacks) getActivity()).dismissDialog(); 
										try {
											AppUtils.launchApp(context, standalonePendingItem.getLanguage());
											
											// Se marca que el usuario ya ha sido informado
											SharedPreferences settings = context.getSharedPreferences(
													"Shared_Preferences", AppVariant.cachedInt);
											SharedPreferences.Editor editor = settings	.edit();
											editor.putBoolean("standalone_info", true);
											editor.commit();
										} catch (PackageManager.NameNotFoundException e) {
											showStandaloneUnavailable(standalonePendingItem);
										} catch (ActivityNotFoundException e) {
											showStandaloneUnavailable(standalonePendingItem);
										}									
									}
									// Cancel Button is null so onClick (DialogInterface dialog, int which) will not be called
								}, null, null);
			break;
		// The only button cancels. A cancelled AsyncTask does not run onPostExecute, so this
		// handler dismisses the screenshot dialog and resets busyIndicator itself.
		case INSTALL_DIALOG: 
			((DialogCallbacks) getActivity()).showConfirmDialog(Integer.valueOf(dialogId), null, null, Integer.valueOf(AppResources.StringRes.installing), Integer.valueOf(AppResources.StringRes.cancel), 
						new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Stop installation task
										if ( installTask != null ) { installTask.cancel(true); }
										// Release busy progress dialog
										((DialogCallbacks) getActivity()).dismissDialog();
										progressDialog.dismiss();
										busyIndicator.reset(); busyIndicator = null;
									}
									// Cancel Button is null so onClick (DialogInterface dialog, int which) will not be called
								}, null, null);
			break;
		// Opened by DownloadTask.onPreExecute and dismissed in onDownloadResult.
		case ENQUEUING_BOOK_DIALOG: 
			((DialogCallbacks) getActivity()).showMessageDialog(null, Integer.valueOf(AppResources.StringRes.progress_dialog_message_restart_download_publication));
			break;
		}
	}
	
	/**
	 * 
	 * @param position shelfItem position within the adapter-shelf grid
	 */
	private void selectPublication(int position) {
		// Makes the item at position the selected one and deletes its zip and extracted folder;
		// its database row and shelf entry stay. Positions past the list are ignored.
		if (shelfItems != null && position < shelfItems.size()) {
			selectedItem = shelfItems.get(position);
			deletePublicationFiles();
		}
	}

	/**
	 * Removes selectedItem from the shelf. An item whose getFavorite() is true loses its database
	 * row; any other keeps it with status 1, also copied to its DataCache publication. Then its
	 * stored version is forgotten, it leaves shelfItems, its files are deleted and an analytics
	 * event is sent.
	 */
	private void deletePublication() {
		if (selectedItem == null) return;
		if (selectedItem.getId() == null) return;

		try {
			if (selectedItem.getFavorite()) {
				PublicationTable.deleteById(dbHelper.getDatabase(), selectedItem.getId().longValue());
			} else {
				PublicationTable.updateStatus(dbHelper.getDatabase(), selectedItem.getId().longValue(), 1);
			}
		} catch (DownloadException e) { }
		if (DataCache.publications != null) {
			Publication p = DataCache.publications.get(selectedItem.getId());
			if (p != null) {
				if (!selectedItem.getFavorite()) {
					p.setStatus(1);
				}
			}
		}
		
		// Clearing the version entry makes the next InstallTask for this id record the title
		// afresh instead of returning BOOK_UPDATING_ERROR.
		SharedPreferences shared = context.getSharedPreferences(
                "Publication_Version_Preferences", AppVariant.cachedInt);
		SharedPreferences.Editor editor = shared.edit();
		editor.remove(selectedItem.getId().toString());
		editor.commit();
		
		if (shelfItems != null && shelfItems.size() > 0) {
			shelfItems.remove(selectedItem);
		}

		// selectedItem is still set here; deletePublicationFiles reads its id.
		deletePublicationFiles();
		
		// Items whose getFavorite() is true are tracked with trackBookAction, others with
		// trackBookClosed.
		if (selectedItem.getFavorite()) {
			NoOpAnalyticsTracker.getInstance().trackBookAction(selectedItem.getId(),
					selectedItem.getDescription());
		} else {
			NoOpAnalyticsTracker.getInstance().trackBookClosed(selectedItem.getId(),
					selectedItem.getDescription());
		}
		selectedItem = null;
		// Actualizar grafico
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * Deletes the downloaded zip under bookDir and, recursively, the extracted folder under the
	 * unzip directory; selectedItem must be non-null. Files that do not exist are skipped.
	 */
	private void deletePublicationFiles() {
		File zip = new File(TouchyBooksCore.bookDir + selectedItem.getId() + ".zip");
		if (zip.exists()) {
			zip.delete();
		}
	    File bookFolder = new File(TouchyBooksCore.sdcardPath + ".BTbook/" + TouchyBooksCore.unzipDir + selectedItem.getId());
	    if (bookFolder.exists()) { BitmapLoader.deleteRecursively(bookFolder); }
	}
	
	
	/**
	 * Rebuilds shelfItems and itemsById from PublicationTable.queryPending, then applies the
	 * pubs_downloaded list from preferences. A DownloadException from the database leaves the
	 * collections empty or partly filled and the preference step still runs.
	 */
	private void loadShelfItems() {
		shelfItems = new LinkedList<PublicationInfo>();
		itemsById = new HashMap<Long, PublicationInfo>();
		try {
			Cursor c = PublicationTable.queryPending(dbHelper.getDatabase());
			// getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a
			// table lacking any of these fails before the first row is read.
			int idColumnIndex = c.getColumnIndexOrThrow("_id");
			int versionColumnIndex = c.getColumnIndexOrThrow("version");
			int nameColumnIndex = c.getColumnIndexOrThrow("name");
			int coverUrlColumnIndex = c.getColumnIndexOrThrow("cover");
			int statusColumnIndex = c.getColumnIndexOrThrow("status");
			int downloadedDateColumnIndex = c.getColumnIndexOrThrow("downloadedDate");
			int orderTypeColumnIndex = c.getColumnIndexOrThrow("orderType");
			int isFreeColumnIndex = c.getColumnIndexOrThrow("free");
            // Only checks that userRating exists; its value is not read.
            c.getColumnIndexOrThrow("userRating");
            int marketIdColumnIndex = c.getColumnIndexOrThrow("marketId");
		    while (!c.isAfterLast()) {
		    	// Build publication dto
		    	PublicationInfo item = new PublicationInfo(
					    c.getLong(idColumnIndex),
					    c.getString(versionColumnIndex),
					    c.getString(nameColumnIndex),
					    c.getString(coverUrlColumnIndex),
					    null,
					    c.getInt(statusColumnIndex),
					    new Date(c.getLong(downloadedDateColumnIndex)),
					    c.getInt(orderTypeColumnIndex) == 1,
					    c.getInt(isFreeColumnIndex) != 0,
					    null,
					    c.getInt(orderTypeColumnIndex) == 3, 
                        c.getString(marketIdColumnIndex) 
                        );
		    	// Each row goes into the list, which sets the grid order, and into the id map used
		    	// by the download callbacks.
		    	shelfItems.add(item);
				itemsById.put(item.getId(), item);
		    	
		    	c.moveToNext();
		    }
		    c.close();
		} catch (DownloadException e) { }
		    
	    // Las publicaciones guardadas en preferencias que están en el estante se marcan como descargadas
	    PreferenceStore settings = new PreferenceStore(context, "Shared_Preferences", AppVariant.cachedInt);
	    // Comma-separated publication ids, read through PreferenceStore's encrypted accessor.
	    String idsCSV = settings.getEncryptedString("pubs_downloaded", "");
		if (idsCSV != null && !idsCSV.equals("")) {
			String[] ids = idsCSV.split(",");
			if (ids != null && ids.length > 0) {
				StringBuffer remainingPublications = new StringBuffer();
				for (String sId : ids) {
					try {
						Long id = new Long(sId);
						// An id on the shelf gets status 3, pages 3 and Download state 2, the same
						// marks onDownloadFinished sets; ids not on the shelf are kept for a later
						// load.
						if (itemsById.containsKey(id)) {
							PublicationTable.updateStatus(dbHelper.getDatabase(), id.longValue(), 3);
							PublicationInfo p = itemsById.get(id);
							if (p != null) {
								p.setPages(Integer.valueOf(3));
								if (p.getDownload() != null) {
									p.getDownload().setState(2);
								}
							}
						} else {
							remainingPublications.append(",").append(id);
						}
					} catch (DownloadException e) {
						// A failed database update keeps the id; any other exception, such as
						// NumberFormatException from a non-numeric entry, drops it.
						remainingPublications.append(",").append(sId);
					} catch (Exception e) { }
				}
				//Cleanup
				settings.beginEdit();
				// The rewritten list starts with a comma. Example: "12,40" with only 12 on the
				// shelf becomes ",40"; on the next load the empty first entry fails to parse and
				// is dropped while 40 is kept.
				settings.putEncryptedString("pubs_downloaded", remainingPublications.toString());
				settings.commit();
			}
		}
	}
	
	/**
	 * Computes the number of grid columns from the screen width
	 * and the preferred item width.
	 */
	private void updateColumnCount() {
		measureScreenWidth();
		Resources res = getResources();
		// Example: a 1280-pixel screen and a 200-pixel item width give 6.4, truncated to 6
		// columns. getView later recomputes the value from the grid's own width.
		columnCount =  new Float(screenWidth / res.getDimension(AppResources.Dimen.grid_item_width)).intValue();
	}
	
	/**
	 * Reads the default display width through the activity, so getActivity() must be non-null.
	 */
	private void measureScreenWidth() {
	    DisplayMetrics metrics = new DisplayMetrics();
	    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    screenWidth = metrics.widthPixels;
	}
	
	/**
	 * Leaves shelfItems and itemsById as new empty collections; the grid then shows only padding
	 * cells until loadShelfItems runs again.
	 */
	private void clearShelfItems() {
		shelfItems = new LinkedList<PublicationInfo>();
		itemsById = new HashMap<Long, PublicationInfo>();
		if (shelfItems != null) {
			if (!shelfItems.isEmpty()) {
				for (PublicationInfo item : shelfItems) {
					item.getCover().recycle();
				}
			}
			shelfItems.clear();
		}
		if (itemsById != null) {
			itemsById.clear();
		}
	}
	
	/**
	 * Stores item as selectedItem for the dialog's OK handler, which removes it.
	 */
	private void showStandaloneUnavailable(PublicationInfo item) {
		selectedItem = item;
		onShowDialog(STANDALONE_UNAVAILABLE_DIALOG);
	}

	/**
	 * Deletes the item's database row, removes it from shelfItems and redraws. Returns false only
	 * for a null item or a null id; a DownloadException from the delete is ignored and true is
	 * still returned.
	 */
	private boolean removeShelfItem(PublicationInfo item) {
		if (item == null) { return false; }
		if (item.getId() == null) { return false; }

		boolean ok = true;
		
		try {
	    	PublicationTable.deleteById(dbHelper.getDatabase(), item.getId().longValue());
		} catch (DownloadException e) { }
		shelfItems.remove(item);
		// Actualizar grafico
		gridAdapter.notifyDataSetChanged();
		
		return ok;
	}

	/**
	 * Called in onResume: if the user was sent to uninstall a standalone app, checks whether
	 * that app is still installed and removes the item from the shelf otherwise.
	 */
	private void verifyPendingStandalone() {
		if (pendingCheckItem != null) {
			try {
				if (AppUtils.isAppInstalled(context, pendingCheckItem.getLanguage()) == false) { removeShelfItem(pendingCheckItem); }
			} catch (ActivityNotFoundException e) {
				removeShelfItem(pendingCheckItem);
			} catch (PackageManager.NameNotFoundException e) {
				removeShelfItem(pendingCheckItem);
			}
			// Cleared on every path so each uninstall request is checked once.
			pendingCheckItem = null;
		}
	}
	
	/**
	 * Mini helper method that calls <code>removeShelfItem(PublicationInfo item)</code>
	 * 
	 */
	private void removePendingItem() {
		// selectedItem is cleared afterwards so a later dialog cannot act on the removed item.
		removeShelfItem(selectedItem);
		selectedItem = null;
	}
	
	/**
	 * Inner class that extends BroadcastReceiver for receiving the downloaded cover broadcast
	 */
	private class CoverDownloadedReceiver extends BroadcastReceiver {
		/**
		 * Handles a finished cover download: marks the id as retried, finds the file, decodes it
		 * at cell size, caches it and shows it in the ImageView registered under coverName.
		 * Synchronized on the receiver, as the failure receiver is.
		 */
		@Override
		synchronized public void onReceive(Context context, Intent intent) {
			File cover;
			Long coverId = intent.getExtras().getLong("coverId");
			String coverName = intent.getExtras().getString("coverName");
			int coverLocation = intent.getExtras().getInt("coverLocation");
			String coverPath = intent.getExtras().getString("coverPath");
			String coverExtension = intent.getExtras().getString("coverExtension");		
			// The mark lets loadCover request this cover once more if it later finds neither a
			// file nor a bitmap. Ids are stored as int, matching the conversion loadCover uses.
			retriedCoverIds.add(Integer.valueOf(coverId.intValue()));
			// coverLocation 0 together with the storage flag selects external storage; every other
			// case looks in internal storage.
			if (coverLocation == 0 && storageInfo.getFirstFlag()) {
				cover = BitmapLoader.findExternalFile(coverPath, coverName + coverExtension);
			} else {
				cover = BitmapLoader.findInternalFile((Activity)context, coverPath, coverName + coverExtension);
			}
			if (cover != null) {
				Bitmap bitmap = BitmapLoader.decodeSampledFile(context, cover.getAbsolutePath(), itemWidth, itemHeight);
				if (bitmap != null) {
					coverBitmaps.put(coverId, bitmap);
					// coverName is the publication id as text, the key getView uses for
					// coverViews, so the cell last bound to this id is updated.
					ImageView v = coverViews.get(coverName);
					if (v != null) {
						v.setImageBitmap(bitmap);
						v.invalidate();
					}
				}
			}
			Logger.debug("PlayTalesShelf", "DownloadManager", "Descargada cartula -> " + intent.getExtras().getLong("coverId"));
		}
	}
	
	/**
	 * Inner class that extends BroadcastReceiver for receiving the not downloaded cover broadcast
	 */
	private class CoverNotDownloadedReceiver extends BroadcastReceiver {
		@Override
		synchronized public void onReceive(Context context, Intent intent) {
			// Removing the null placeholder that loadCover stored makes the next loadCover for
			// this id request the download again.
			coverBitmaps.remove(Long.valueOf(intent.getExtras().getLong("coverId")));
			Logger.debug("PlayTalesShelf", "DownloadManager", "Cartula no descargada bien -> " + intent.getExtras().getLong("coverId"));
		}
	}
	
	/**
	 * Feeds the grid from shelfItems, padding with empty cells so rows end flush. It reads and
	 * rewrites the fragment's columnCount and fills coverBitmaps and coverViews.
	 */
	public class ShelfGridAdapter extends BaseAdapter {
		
	    private Context context;
	    private int itemMarginLeft;
	    private int itemMarginRight;

		public ShelfGridAdapter(Context context) {
			this.context = context;
			// Pixel margins for the shadow on the first and last column, truncated from dimension
			// resources.
			itemMarginLeft = new Float(context.getResources().getDimension(AppResources.Dimen.grid_item_shadow_margin_left)).intValue();
			itemMarginRight = new Float(context.getResources().getDimension(AppResources.Dimen.grid_item_shadow_margin_right)).intValue();
		}

		/**
		 * Examples with 4 columns and 8 minimum cells: 12 items give 12; 10 items give 10 + 2 =
		 * 12; 5 items are padded to 8, and because 8 % 4 is 0 another 4 are added, giving 12.
		 * columnCount must be non-null and non-zero.
		 */
		@Override
		public int getCount() {
			// Rows are always filled up; with few items, at least emptySlotCount slots are shown
			int residue = shelfItems.size() % columnCount.intValue();
			if (residue == 0 && shelfItems.size() >= emptySlotCount) {
				return shelfItems.size();
			} else {
				if (shelfItems.size() >= emptySlotCount) {
					return shelfItems.size() + (columnCount.intValue() - residue);
				} else {
					int shelfItemsPlusEmptySlots = shelfItems.size() + (emptySlotCount - shelfItems.size());
					residue = shelfItemsPlusEmptySlots % columnCount.intValue();
					return shelfItemsPlusEmptySlots + (columnCount.intValue() - residue);
				}
			}
		}
		
		/**
		 * Cells are identified by position only; item and id are both the position.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Kept in each cell's tag so a recycled cell skips the findViewById lookups.
		 */
		public class ViewHolder {
			ImageView coverImage;
		    ImageView standaloneBadge;
		    ImageView deleteButton;
		    ImageView sampleTag;
		    LinearLayout coverShadow;
		    DownloadProgessBar progressBars;
		    ImageView restartButton;
		    ProgressBar enqueuingSpinner;
		    LinearLayout leftCornerContainer;
		    LinearLayout rightCornerContainer;
		    LinearLayout shadowContainer;
		}
		
		/**
		 * Binds one cell: places the corner containers by column, then shows the item at position
		 * with its badges, delete cross, download indicators and cover, or hides everything for a
		 * padding cell.
		 */
		@Override
	    public View getView(final int position, View convertView, final ViewGroup parent) {
		    Logger.debug("PlayTalesShelf", "DownloadManager", "Solicitada la posicion: " + position);
		    ViewHolder holder;
		    
		    //Configurar la vista
		    if (convertView == null) {
		    	convertView = inflater.inflate(AppResources.Layout.pt_shelf_grid_item, null);

		        holder = new ViewHolder();
		        holder.coverImage = ((ImageView) convertView.findViewById(AppResources.Id.grid_cover));
		        holder.standaloneBadge = ((ImageView) convertView.findViewById(AppResources.Id.standalone));
		        holder.deleteButton = ((ImageView) convertView.findViewById(AppResources.Id.delete_book_shelf));
		        holder.sampleTag = ((ImageView) convertView.findViewById(AppResources.Id.grid_sample_tag));
		        holder.coverShadow = (LinearLayout) convertView.findViewById(AppResources.Id.grid_cover_shadow);
		        holder.progressBars = (DownloadProgessBar) convertView.findViewById(AppResources.Id.grid_item_progress_bars);
		        holder.restartButton = (ImageView) convertView.findViewById(AppResources.Id.grid_restart);
		        holder.enqueuingSpinner = (ProgressBar) convertView.findViewById(AppResources.Id.enqueuing);
		        holder.leftCornerContainer = (LinearLayout) convertView.findViewById(AppResources.Id.grid_table_left_corner_container);
		        holder.rightCornerContainer = (LinearLayout) convertView.findViewById(AppResources.Id.grid_table_right_corner_container);
		        holder.shadowContainer = (LinearLayout) convertView.findViewById(AppResources.Id.grid_table_shadow_container);
		        
		        convertView.setTag(holder);
		    } else {
		        holder = (ViewHolder) convertView.getTag();
		    }

			// Recalcular el número de columnas con el ancho real de la grid
			if (parent.getWidth() != 0) {
				// Once the grid is laid out its width replaces the screen width, e.g. 1000 px over
				// a 180 px item gives 5.55, so 5 columns. This also changes what getCount returns
				// next.
				float residue = context.getResources().getDimension(AppResources.Dimen.grid_item_width);
				columnCount = Integer.valueOf(new Float(parent.getWidth() / residue).intValue());
			}
			// Column of this cell. With 5 columns, positions 0, 5 and 10 get the left container
			// and 4 and 9 the right one; middle cells get neither and no shadow margin.
			int residue = position % columnCount.intValue();
		    
			//Configurar la posición del shadow y la delete cross
			if (residue == 0) {
				holder.leftCornerContainer.setVisibility(View.VISIBLE); holder.rightCornerContainer.setVisibility(View.GONE);
				((ViewGroup.MarginLayoutParams) holder.shadowContainer.getLayoutParams()).setMargins(itemMarginLeft, 0, 0, 0);
			} else if (residue == columnCount.intValue() - 1) {
				holder.leftCornerContainer.setVisibility(View.GONE); holder.rightCornerContainer.setVisibility(View.VISIBLE);
				((ViewGroup.MarginLayoutParams) holder.shadowContainer.getLayoutParams()).setMargins(0, 0, itemMarginRight, 0);
			} else {
				holder.leftCornerContainer.setVisibility(View.GONE); holder.rightCornerContainer.setVisibility(View.GONE);
				((ViewGroup.MarginLayoutParams) holder.shadowContainer.getLayoutParams()).setMargins(0, 0, 0, 0);
			}
			
			//Si la posición solicitada corresponde a un ítem con datos configurados, actualizar
		    if (position <= shelfItems.size()-1) {
		    	// Cells are recycled, so the visibility of each part is set again for the item
		    	// bound here.
		    	holder.coverImage.setVisibility(View.VISIBLE);
		    	// The default cover goes in first so a recycled cell does not keep another item's
		    	// cover while loadCover looks for this one.
		    	holder.coverImage.setImageBitmap(defaultCover);
		    	final PublicationInfo dto = shelfItems.get(position);
	
		    	//Configurar la marca de los productos standalone. El getter isOwned() determina si el producto es standalone.
		    	if (dto.isOwned()) {
		    		holder.standaloneBadge.setVisibility(View.VISIBLE);
		    	} else {
		    		holder.standaloneBadge.setVisibility(View.INVISIBLE);
		    	}
		    	
		    	//Determinar si el item debe poder borrarse
		    	if (editMode && isDeletable(dto)) {
					// Only deletable items in edit mode get the delete cross; its click stores the
					// item and opens DELETE_DIALOG.
					convertView.setClickable(true);
		    		holder.deleteButton.setVisibility(View.VISIBLE);
		        	holder.deleteButton.setOnClickListener(new SingleClickListener() {
		                @Override
		                public void onClicked() {
		                	selectedItem = dto;
		                	onShowDialog(DELETE_DIALOG);
		                	reset();
		                }
		            });
		    	} else {
					convertView.setClickable(false);
		    		holder.deleteButton.setVisibility(View.INVISIBLE);
		    	}

		    	Logger.debug("PlayTalesShelf", "DownloadManager", "Solicitada la publicaci\u00f3n " + dto.getId() + " que ocupa la posici\u00f3n " + position);
	
		    	//Configurar la marca de sample
		    	if (dto.getFavorite()) {
		    		holder.sampleTag.setVisibility(View.VISIBLE);
		    	} else {
		    		holder.sampleTag.setVisibility(View.INVISIBLE);
		    	} 
			    	
			    // Download process
				if (dto.getDownload() != null) {
					Logger.debug("PlayTalesShelf", "DownloadManager", "La publicaci\u00f3n " + dto.getId() + " tiene asociado un elemento de descarga");
					// Download states 0 and 1 show the progress bar bound to the Download with the
					// spinner, 2 and 3 a plain cover, 4 the restart button and 5 the spinner
					// alone.
					switch (dto.getDownload().getState())
					{
						// Download processes
						case 0: case 1:
							holder.progressBars.setListener(dto.getDownload());
							holder.progressBars.setProgress(dto.getDownload().getProgress().intValue());
							holder.coverShadow.setVisibility(View.VISIBLE);
				    		holder.progressBars.setVisibility(View.VISIBLE);
							holder.restartButton.setVisibility(View.GONE);
							holder.enqueuingSpinner.setVisibility(View.VISIBLE);
							break;
						case 2: case 3:
							holder.coverShadow.setVisibility(View.GONE);
							holder.progressBars.setVisibility(View.GONE);
							holder.restartButton.setVisibility(View.GONE);
							holder.enqueuingSpinner.setVisibility(View.GONE);
							break;
						// ERROR processes
						case 4:
							holder.coverShadow.setVisibility(View.VISIBLE);
							holder.progressBars.setVisibility(View.GONE);
							holder.restartButton.setVisibility(View.VISIBLE);
							holder.enqueuingSpinner.setVisibility(View.GONE);
							break;
						case 5:
							holder.coverShadow.setVisibility(View.VISIBLE);
							holder.progressBars.setVisibility(View.GONE);
							holder.restartButton.setVisibility(View.GONE);
							holder.enqueuingSpinner.setVisibility(View.VISIBLE);
							break;
						default:
							break;
					}
				} else {
					// Without a Download, pages 2 and 8 show the spinner and 7 the restart button;
					// refreshList sets 2 or 8, DownloadTask sets 8 and onDownloadError sets 7.
					switch (dto.getPages())
					{
						case 2:
							holder.coverShadow.setVisibility(View.VISIBLE);
							holder.progressBars.setVisibility(View.GONE);
							holder.restartButton.setVisibility(View.GONE);
							holder.enqueuingSpinner.setVisibility(View.VISIBLE);
							break;
						case 3:
							holder.coverShadow.setVisibility(View.GONE);
							holder.progressBars.setVisibility(View.GONE);
							holder.restartButton.setVisibility(View.GONE);
							holder.enqueuingSpinner.setVisibility(View.GONE);
							break;
						case 4:
							holder.coverShadow.setVisibility(View.GONE);
							holder.progressBars.setVisibility(View.GONE);
							holder.restartButton.setVisibility(View.GONE);
							holder.enqueuingSpinner.setVisibility(View.GONE);
							break;
						case 5:
							holder.coverShadow.setVisibility(View.GONE);
							holder.progressBars.setVisibility(View.GONE);
							holder.restartButton.setVisibility(View.GONE);
							holder.enqueuingSpinner.setVisibility(View.GONE);
							break;
						case 6:
							holder.coverShadow.setVisibility(View.GONE);
							holder.progressBars.setVisibility(View.GONE);
							holder.restartButton.setVisibility(View.GONE);
							holder.enqueuingSpinner.setVisibility(View.GONE);
							break;
						// ERROR processes
						case 7:
							holder.coverShadow.setVisibility(View.VISIBLE);
							holder.progressBars.setVisibility(View.GONE);
							holder.restartButton.setVisibility(View.VISIBLE);
							holder.enqueuingSpinner.setVisibility(View.GONE);
							break;
						case 8:
							holder.coverShadow.setVisibility(View.VISIBLE);
							holder.progressBars.setVisibility(View.GONE);
							holder.restartButton.setVisibility(View.GONE);
							holder.enqueuingSpinner.setVisibility(View.VISIBLE);
							break;
						default:
							holder.coverShadow.setVisibility(View.GONE);
							holder.progressBars.setVisibility(View.GONE);
							holder.restartButton.setVisibility(View.GONE);
							holder.enqueuingSpinner.setVisibility(View.GONE);
							break;
					}
				}
				
				//Cargar la portada
				coverViews.put(dto.getId().toString(), holder.coverImage);
				// The ImageView was registered under the id just before, so
				// CoverDownloadedReceiver can update it when the file arrives.
				loadCover(dto.getId(), dto.getPath(), holder.coverImage);
	
			//Si el ítem no tiene datos
			} else {
	    		// Padding cell: the cover and all overlays are hidden.
	    		holder.coverShadow.setVisibility(View.GONE);
	    		holder.coverImage.setVisibility(View.INVISIBLE);
	        	holder.standaloneBadge.setVisibility(View.INVISIBLE);
	    		holder.deleteButton.setVisibility(View.INVISIBLE);
				holder.sampleTag.setVisibility(View.INVISIBLE);
	    		holder.progressBars.setVisibility(View.GONE);
	    		holder.restartButton.setVisibility(View.GONE);
	    		holder.enqueuingSpinner.setVisibility(View.GONE);
	    	}
		    
	    	return convertView;
	    }
	    
	    /**
	     * Refuses Download states 0 and 5 or, without a Download, pages 2 and 8; refreshList turns
	     * state 0 into pages 2 and state 5 into pages 8, so both forms of an item agree.
	     */
	    private boolean isDeletable(PublicationInfo dto) {
	    	if (dto.getDownload() != null) {
		    	if (dto.getDownload().getState() == 5 
						|| dto.getDownload().getState() == 0) { return false; }
	    	} else {
		    	if (    dto.getPages().intValue() == 8
		    		||  dto.getPages().intValue() == 2)
				{
		    		return false;
				}
	    	}
			return true;
	    }
	    
	    /**
	     * Looks for the cover in coverBitmaps, then on disk as the id plus .172x214 plus the URL's
	     * extension under /.BTbook/covers/mini, then asks DownloadCoverService for it. A null
	     * value in coverBitmaps marks a pending request, so repeated getView calls for the id
	     * start no further downloads until a receiver changes that entry.
	     */
	    private void loadCover(Long coverId, String coverUrl, ImageView coverView) {
			// Si el bitmap ya está en memoria se usa directamente; si no, se busca en disco o se solicita su descarga
			if (coverBitmaps.containsKey(coverId) && coverBitmaps.get(coverId)!=null) {
				coverView.setImageBitmap(coverBitmaps.get(coverId));
			} else {
				File cover;
				// The storage flag decides between external and internal storage for the lookup.
				if(storageInfo.getFirstFlag())
					cover = BitmapLoader.findExternalFile("/.BTbook/covers/mini", coverId + ".172x214" + getCoverExtension(coverUrl));
				else
					cover = BitmapLoader.findInternalFile((Activity)context, "/.BTbook/covers/mini", coverId + ".172x214" + getCoverExtension(coverUrl));

				if (cover != null) {
					Bitmap bitmap = BitmapLoader.decodeSampledFile(context, cover.getAbsolutePath(), itemWidth, itemHeight);
					if (bitmap != null) {
						coverView.setImageBitmap(bitmap);
						coverBitmaps.put(coverId, bitmap);
					} else {
						// A file that cannot be decoded is deleted and its entry removed, so a
						// later call finds neither and requests a new download.
						cover.delete();
						coverBitmaps.remove(coverId);
					}
				} else if (!coverBitmaps.containsKey(coverId) || retriedCoverIds.contains(Integer.valueOf(coverId.intValue()))) {
					// A request is made when the id has no entry or CoverDownloadedReceiver marked
					// it as retried; the mark is consumed here so only one new request follows.
					retriedCoverIds.remove(Integer.valueOf(coverId.intValue()));
					// Encolamos la acción de descargar una imagen
					Intent intentToFetch = new Intent(context, DownloadCoverService.class);
					// Tells the service which broadcast actions to send back; they match the
					// filters registered in onResume.
					intentToFetch.putExtra("Cover_Downloaded", "Shelf_Cover_Downloaded");
					intentToFetch.putExtra("Cover_Not_Downloaded", "Shelf_Cover_Not_Downloaded");
					intentToFetch.putExtra("coverUrl", coverUrl);
					intentToFetch.putExtra("coverId", new Long(coverId.longValue()).longValue());
					intentToFetch.putExtra("coverName", coverId.toString());
					intentToFetch.putExtra("coverPath", "/.BTbook/covers/mini");
					intentToFetch.putExtra("coverExtension", ".172x214");
					context.startService(intentToFetch);
					coverBitmaps.put(coverId, null); //Encolamos la portada en el hashmap con el ID y el item a null. De este modo será revisado en el getView
				}
			}
	    }
	    
	    
		//*************************** IMPLEMENTACIÓN DE LA DESCARGA DE PORTADAS **************************

		/**
		 * 
		 * @param coverUrl Url de la portada.
		 * @return La extensión del archivo  "*.tipofichero"
		 */
		protected String getCoverExtension(String coverUrl) {
			// Example: a URL ending in /cover.png gives ".png". With no dot, lastIndexOf returns
			// -1, substring throws and the empty string is returned, as for a null or empty URL.
			String coverFileExtension = "";
			
			if (coverUrl != null && !coverUrl.equals("")) {
				try {
					coverFileExtension = coverUrl.substring(coverUrl.lastIndexOf('.'));
				} catch (Exception e) { }
			}				
			return coverFileExtension;
		}
	     
		
		//*************************** FIN DE LA IMPLEMENTACIÓN DE LA DESCARGA DE PORTADAS **************************
	}

	/**
	 * Queues the download of one shelf item off the UI thread. The raw AsyncTask receives an
	 * Integer[] from execute, yields DOWNLOAD_FAILED, DOWNLOAD_STARTED or DOWNLOAD_DISK_FULL and
	 * reports on the UI thread through onDownloadResult.
	 */
	private class DownloadTask extends AsyncTask {

		
		private int publicationIndex;
		private Resettable progressListener;
		
		/**
		 * progressListener may be null; when set it is reset after the result arrives.
		 */
		public DownloadTask(Resettable progressListener) {
			this.progressListener = progressListener;
		}
		
        /**
         * Runs on the UI thread before the background work and opens the message that
         * onDownloadResult dismisses.
         */
        @Override
        protected void onPreExecute() {
                super.onPreExecute();
                onShowDialog(ENQUEUING_BOOK_DIALOG);
        }
        
        /**
         * The cast holds because every caller passes a new Integer[] to execute, which arrives
         * here unchanged as the varargs array.
         */
        @Override
        protected Object doInBackground(Object... integers) {
        	return downloadInBackground((Integer[]) integers);
        }

        protected Integer downloadInBackground(Integer... integers) {
			// Check if any item is available in adapter.
 			publicationIndex = integers[0];
			// The position is checked against the current list, which may have changed since the
			// tap; an out-of-range position fails without touching any item.
			if (shelfItems == null || shelfItems.isEmpty() || publicationIndex >= shelfItems.size()) return DOWNLOAD_FAILED;

			// Without a cached license account no download URL can be requested.
			Account account = LicenseCache.getLicense(context);
			if (account == null) return DOWNLOAD_FAILED;
			
			PublicationInfo item = shelfItems.get(publicationIndex);
			int previousPages = item.getPages().intValue();
			// Should one of the reverting exceptions below come before the real state is read, an
			// item with a Download is set to state 4, which getView draws with the restart button.
			int download_state = 4;
			try {
	            OrdersService ordersService = new OrdersService(context);
				String url = ordersService.getDownloadUrl(account, item.getId(),
						Integer.valueOf(AppVariant.getVariantCode(context))).toString();
				// Pages 8 and Download state 5 are set before the download starts, so getView
				// shows the spinner and isDeletable refuses deletion.
				item.setPages(Integer.valueOf(8));
				if (item.getDownload() != null) {
					download_state = item.getDownload().getState();				
					item.getDownload().setState(5);
				}
				FragmentDownloadManager.startDownload(context, item.getId(), item.getTitle(), url, item.getDescription(), dbHelper);
				return DOWNLOAD_STARTED;
			} catch (ProcessingException e) {
				// Service failures return DOWNLOAD_FAILED without restoring the item, unlike the
				// three cases below.
				return DOWNLOAD_FAILED;
			} catch (WebServiceException e) { 
				return DOWNLOAD_FAILED;
			} catch (InvalidPurchaseException e) {
				// applyDownloadError puts back the pages value and Download state saved above, in
				// memory and in the database.
				applyDownloadError(item, previousPages, download_state);
				return DOWNLOAD_FAILED;
			} catch (ReceiptException e) {
				applyDownloadError(item, previousPages, download_state);
				return DOWNLOAD_FAILED;
			} catch (DiskFullException e) {
				applyDownloadError(item, previousPages, download_state);
				// A full disk also reverts the item but reports its own result, which
				// onDownloadResult turns into a toast.
				return DOWNLOAD_DISK_FULL;
			}
        }

        @Override
        protected void onPostExecute(Object result) {
            onDownloadResult((Integer)result);
        }

        /**
         * Closes the message, resets the listener and redraws for a started download or a full
         * disk; DOWNLOAD_FAILED only closes and resets, so the grid keeps its last drawing.
         */
        protected void onDownloadResult(Integer result) {
                super.onPostExecute(result);
                ((DialogCallbacks) getActivity()).dismissDialog();
                
                if (progressListener != null) { progressListener.reset(); }
                switch (result)
                {
	                case DOWNLOAD_DISK_FULL:
	                	Toast.makeText(context, AppResources.StringRes.downloadFailDiskSpaceMessage, Toast.LENGTH_LONG).show();
	    				gridAdapter.notifyDataSetChanged();
	                	break;
	                case DOWNLOAD_STARTED:
	                	gridAdapter.notifyDataSetChanged();
	                	break;
                }
        }

		/**
		 * Restores previousPages in memory and as database status, and previousState on the
		 * Download when there is one.
		 */
		private void applyDownloadError(PublicationInfo item, int previousPages, int previousState) {
			item.setPages(Integer.valueOf(previousPages));
			try {
            	PublicationTable.updateStatus(dbHelper.getDatabase(), item.getId().longValue(), previousPages);
			} catch (DownloadException e1) { }
			if (previousState != -1 && item.getDownload() != null) {					// Revert to the previous download state
				item.getDownload().setState(previousState);
			}
		}
	}
	
	/**
	 * Verifies and unpacks one downloaded publication off the UI thread, then opens it in
	 * TouchyBooksLauncher. The result is NO_ERROR, an error code, or null for a stale position;
	 * onInstallResult turns it into a dialog or a launch.
	 */
	private class InstallTask extends AsyncTask {

		
        private int publicationIndex;  
		private int orderType;
		private PublicationInfo publication;

		/**
		 * The listener goes to the fragment's busyIndicator rather than the task, so the
		 * INSTALL_DIALOG cancel handler can reach it; a second task replaces the first one's
		 * listener.
		 */
		public InstallTask(Resettable progressListener) {
			busyIndicator = progressListener;
		}
		
        @Override
        protected void onPreExecute() {
                super.onPreExecute();
                // The screenshot dialog opens before the install dialog; onInstallResult dismisses
                // it on each result path.
                showInstallDialog();
                onShowDialog(INSTALL_DIALOG);
        }
        
        @Override
        protected Object doInBackground(Object... integers) {
        	return installInBackground((Integer[]) integers);
        }

        protected Integer installInBackground(Integer... integers) {
 			publicationIndex = integers[0];
 			// Check if any item is available in adapter. 
			if (shelfItems == null || shelfItems.isEmpty() || publicationIndex >= shelfItems.size()) return null;
			// Kept in the task because onInstallResult reads its id and description after this
			// method returns.
			publication = shelfItems.get(publicationIndex);
			if (publication == null) return null;							// Invalid positional index

			try {
				
				// Version check: the item's title is stored per id on first install; a later title
				// that differs after trimming stops with BOOK_UPDATING_ERROR, which leads to the
				// re-download dialog. A null title skips the check.
				SharedPreferences settings = context.getSharedPreferences(
		                  "Publication_Version_Preferences", AppVariant.cachedInt);
			    String version = settings.getString(publication.getId().toString(), "");
				
				if (publication.getTitle() != null) {
					if (version.equals("")) {
				        if (publication.getId() != null && publication.getTitle() != null) {
				        	SharedPreferences.Editor editor = settings.edit();
							editor.putString(publication.getId().toString(), publication.getTitle().trim());
							editor.commit();
				        }
					} else {
						// selectedPosition tells the UPDATE_AVAILABLE dialog which item to
						// download again.
						if (!version.trim().equals(publication.getTitle().trim())) {
							selectedPosition = publicationIndex;
							return BOOK_UPDATING_ERROR;
						}
					}
				}
				// Integrity check: the zip's MD5 must equal the stored md5 column decrypted with a
				// key made of PRIVATE_SECURITY_MD5 and the device id, and secureCode must equal
				// the MD5 of id, orderType, that constant and the device id.
				Cursor c = PublicationTable.queryVerification(dbHelper.getDatabase(), publication.getId().longValue());
				String contentMD5InTheSystem = HashUtils.md5OfFile(
						TouchyBooksCore.bookDir + File.separator + publication.getId() + ".zip");
				String standardMD5 = Crypto.decrypt(PublicationTable.PRIVATE_SECURITY_MD5 
						+ DeviceInfo.getDeviceId((Activity) context), c.getString(c.getColumnIndex("md5")));
				String dataBaseCheckSum = c.getString(c.getColumnIndexOrThrow("secureCode"));
				orderType = c.getInt(c.getColumnIndexOrThrow("orderType"));
			    String computedCheckSum = HashUtils.md5(shelfItems.get(publicationIndex).getId().toString() + orderType 
			    		+ PublicationTable.PRIVATE_SECURITY_MD5 + DeviceInfo.getDeviceId((Activity) context));
			    c.close();

	            // A zip mismatch becomes ZIP_IS_CORRUPTED_ERROR and a secureCode mismatch
	            // INTEGRITY_ERROR through the catch blocks below.
	            if (!contentMD5InTheSystem.equals(standardMD5)) {
	            	throw new ShelfLoadException();
	            }
	            if (!dataBaseCheckSum.equals(computedCheckSum)) {
	            	throw new ShelfException();
	            }
			    
	            // Extraction is skipped only when the unzipped flag is true, the folder exists and
	            // its lastModified equals the nonzero date recorded after the last extraction; any
	            // other case extracts again.
	            Long filemilis = PublicationTable.getInstalledDate(dbHelper.getDatabase(), publication.getId().longValue());
	            File bookFolder = new File(TouchyBooksCore.sdcardPath + ".BTbook/" + TouchyBooksCore.unzipDir + publication.getId());
				SharedPreferences preferences = context.getSharedPreferences("Publication_Unzipped_Preferences", AppVariant.cachedInt);
	        	if (preferences.getBoolean(publication.getId().toString(), false) && bookFolder.exists() && filemilis != null
	        			&& filemilis.longValue() != 0L && filemilis.longValue() == bookFolder.lastModified()) {
	        		Logger.debug("PlayTalesShelf", "DownloadManager", "El archivo ya estaba descomprimido");
	        	} else {
	        		File zipFile = new File(TouchyBooksCore.bookDir + File.separator + publication.getId() + ".zip");
	        		// A missing zip marks the item failed (status and pages 7, Download state 4),
	        		// so the grid shows the restart button and a tap downloads again.
	        		if (!zipFile.exists()) {
	        			PublicationTable.setStatus(dbHelper.getDatabase(), publication.getId().longValue(), 7);
	        			publication.setPages(Integer.valueOf(7));
	        			if (publication.getDownload() != null) {
	        				publication.getDownload().setState(4);
	        			}
	        			return ZIP_IS_CORRUPTED_ERROR;
	        		}
				    // Verificar tamaño disponible (zip más un 15%)
	        		if (StorageUtils.getAvailableSpace(StorageUtils.getStorageDirectory(), 3)
	        				< new Double(zipFile.length() * 1.15).longValue()) {
	        			// Needs room for the zip plus 15%: a 100 MB zip requires 115 MB available,
	        			// otherwise DISK_FULL_ERROR.
	        			throw new DiskFullException();
	        		}
					// The unzipped flag is cleared before extracting and set true only in
					// onInstallResult after success, so an interrupted extraction is redone next
					// time.
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean(publication.getId().toString(), false);
					editor.commit();
					ZipExtractor.extractZip(publication.getId() + ".zip", 
							TouchyBooksCore.bookDir,
							TouchyBooksCore.sdcardPath 
											+ ".BTbook/" + TouchyBooksCore.unzipDir + publication.getId());
	        		File extractedFolder = new File(TouchyBooksCore.sdcardPath + ".BTbook/" + TouchyBooksCore.unzipDir + publication.getId());
					// The folder's lastModified becomes the installed date that the skip test
					// above compares against.
					PublicationTable.updateInstalledDate(dbHelper.getDatabase(), publication.getId().longValue(), extractedFolder.lastModified());

					Logger.debug("PlayTalesShelf", "DownloadManager", "Decomprimido");
			    }
			} catch (ShelfLoadException e) {
				return ZIP_IS_CORRUPTED_ERROR;
			} catch (ShelfException e) {
				return INTEGRITY_ERROR;
			} catch (DiskFullException e) {
				return DISK_FULL_ERROR;
			} catch (Exception e) { 
				// Any other exception is reported as ZIP_IS_CORRUPTED_ERROR.
				return ZIP_IS_CORRUPTED_ERROR;
			} 
			return NO_ERROR;
		}
		
		@Override
        protected void onPostExecute(Object result) {
            onInstallResult((Integer)result);
        }
		
		/**
		 * Runs on the UI thread. Each error dismisses the screenshot and passes its code to
		 * showDialogWhenResumed; NO_ERROR marks the publication unzipped and launches it; null
		 * only dismisses the screenshot. busyIndicator is reset and the grid redrawn in every
		 * case.
		 */
		protected void onInstallResult(Integer result) {
            super.onPostExecute(result);
            Logger.info("PlayTalesShelf", "DownloadManager", "Entrando en el onPostExecute del install");
            // getActivity() returns null once the fragment is detached, making this call throw;
            // the exception is swallowed so the cleanup below still runs.
            try {
            	((DialogCallbacks) getActivity()).dismissDialog();
            } catch (Exception e) { }
        	if (result != null) {
        		switch (result)
        		{
        		case ZIP_IS_CORRUPTED_ERROR:
        			progressDialog.dismiss();
        			showDialogWhenResumed(ZIP_IS_CORRUPTED_ERROR);
        			break;
        		case INTEGRITY_ERROR:
        			progressDialog.dismiss();
        			showDialogWhenResumed(INTEGRITY_ERROR);
        			break;
        		case DISK_FULL_ERROR:
        			progressDialog.dismiss();
        			showDialogWhenResumed(DISK_FULL_ERROR);
        			break;
        		case BOOK_UPDATING_ERROR:
        			progressDialog.dismiss();
        			showDialogWhenResumed(BOOK_UPDATING_ERROR);
        			break;
        		default:
        			// Reached for NO_ERROR; the flag lets the next install of this id skip
        			// extraction.
        			SharedPreferences preferences = context.getSharedPreferences("Publication_Unzipped_Preferences", AppVariant.cachedInt);
        			SharedPreferences.Editor editor = preferences.edit();
        			editor.putBoolean(publication.getId().toString(), true);
        			editor.commit();
        			// Cleared so the pause caused by the launched activity keeps the shelf items.
        			resumed2 = false;
        			// Extras give the reader the id, the description as name, a path relative to
        			// the unzip directory, and is_demo true when orderType is 1.
        			Intent intent = new Intent(context, TouchyBooksLauncher.class);
        			intent.putExtra("publicationId", publication.getId());
        			intent.putExtra("publicationName", publication.getDescription());
        			intent.putExtra("isInAsset", false);
        			intent.putExtra("externalStoragePath",TouchyBooksCore.unzipDir + publication.getId() 
        					+ File.separator);
        			intent.putExtra("is_demo", orderType == 1);
        			((Activity)context).startActivityForResult(intent, 0);
        			progressDialog.dismiss();
            	}
            } else {
            	progressDialog.dismiss();
            }
            busyIndicator.reset();
            gridAdapter.notifyDataSetChanged();
	    }

		// Diálogo a pantalla completa con una captura de la vista actual mientras se instala
		private void showInstallDialog() {
			// Builds a non-cancelable translucent full-screen dialog showing a capture of the view
			// two levels above the fragment's view; the old drawing cache is destroyed first so
			// the capture reflects the current screen. Must run on the UI thread, as it does from
			// onPreExecute.
			ImageView screenshot = new ImageView(context);
			progressDialog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
			progressDialog.setCancelable(false);
			progressDialog.setContentView(screenshot);
			progressDialog.show();
			screenshot.setId(75);
			screenshot.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			((View)getView().getParent().getParent()).destroyDrawingCache();
			((View)getView().getParent().getParent()).setDrawingCacheEnabled(true);
			screenshot.setImageBitmap(((View)getView().getParent().getParent()).getDrawingCache());
			screenshot.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}

}
