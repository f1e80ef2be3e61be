/*
 * Shows the user's publications as a grid shelf and takes each one from a tap through download,
 * integrity check, unzip and launch. loadItemsFromDatabase fills items and itemsById from the
 * publication table. refreshView and the download callbacks inherited from FragmentDownloadManager
 * then update each item's Download object and pages value, and GridAdapter draws every cell from
 * those two values. Cover bitmaps, their views and retry ids are shared by GridAdapter.loadCover
 * and the two broadcast receivers, which onResume registers and onPause unregisters. Taps start an
 * InstallTask or DownloadTask, and both report back through showDialog ids and the Resettable
 * listener that started them.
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

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.gi.androidutilities.cache.Cacheable;
import com.gi.androidutilities.gui.Resettable;
import com.gi.androidutilities.gui.SingleClickListener;
import com.gi.androidutilities.gui.SingleItemClickListener;
import com.gi.androidutilities.util.apps.AppUtils;
import com.gi.androidutilities.utils.device.DeviceInfo;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.util.crypto.HashUtils;
import com.gi.androidutilities.util.crypto.Crypto;
import com.gi.androidutilities.utils.bitmap.BitmapLoader;
import com.gi.androidutilities.utils.storage.StorageUtils;
import com.gi.androidutilities.utils.storage.StorageMonitor;
import com.gi.androidutilities.io.ZipExtractor;
import com.gi.androidutilitiesretro.DialogCallbacks;
import com.gi.playtales.shelf.R;
import com.gi.playtales.shelf.core.TouchyBooksLauncher;
import com.gi.playtales.shelf.core.exceptions.ShelfException;
import com.gi.playtales.shelf.core.exceptions.ShelfLoadException;
import com.gi.playtales.shelf.core.model.PublicationInfo;
import com.gi.touchyBooks.analytics.NoOpAnalyticsTracker;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.PtUserPreferencesInApp;
import com.gi.touchyBooks.core.TouchyBooksCore;
import com.gi.touchyBooks.core.dialog.DefaultDialogManager;
import com.gi.touchyBooks.core.download.Download;
import com.gi.touchyBooks.core.download.DownloadProgessBar;
import com.gi.touchyBooks.core.download.FragmentDownloadManager;
import com.gi.touchyBooks.core.errors.DiskFullException;
import com.gi.touchyBooks.core.errors.InvalidPurchaseException;
import com.gi.touchyBooks.core.errors.ReceiptException;
import com.gi.touchyBooks.core.services.DownloadCoverService;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.FlagPair;
import com.gi.touchyBooks.core.util.LicenseCache;
import com.gi.touchyBooks.core.util.PreferenceStore;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;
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
 * Fragment del estante (Shelf) con las publicaciones del usuario.
 */
public class ShelfFragment2 extends FragmentDownloadManager implements Cacheable {

    /**
     * Written by onOptionsItemSelected as the log tag; it holds the simple name of
     * FragmentDownloadManager, not the name of this class.
     */
    public static final String TAG = FragmentDownloadManager.class.getSimpleName();
	
	/** Un LayoutInflater para poblar el layout*/
	protected LayoutInflater inflater;
	/** La referencia al Activity que utilizará este Fragment*/
	private Context context;
	/** El diálogo para la instalación**/
	private Dialog progressDialog;
	/** Array con todos las PublicationInfo disponibles **/
	private List<PublicationInfo> items;
	/** Mapa con todos las PublicationInfo disponibles ordenados por ID, estas dos colecciones contienen los mismos datos, pero el mapa nos permitirá mejorar el rendimiento*/
	private HashMap<Long, PublicationInfo> itemsById;
	/** Mapa con todos los covers que se van solicitando **/
	private HashMap<Long, Bitmap> coverBitmaps;
	/** Mapa con las vistas de los covers que se van solicitando, indexado por coverName **/
	protected HashMap<String, ImageView> coverViews;
	/** Identificadores de las carátulas que se deben volver a intentar recuperar en caso de error */
	private LinkedList<Integer> retryCoverIds;
	/** La carátula por defecto a mostrar */
	private Bitmap defaultCover;
	/** Ancho de pantalla del dispositivo*/
	private int screenWidth;
	/** Número de columnas que se han de mostrar */
	private Integer columnCount;
	/** Alto de cada item de la cuadrícula*/
	private int itemHeight;
	/** Ancho de cada item de la cuadrícula*/
	private int itemWidth;
	/** Manejo del helper de la base de datos*/
	protected DatabaseManager dbHelper;
	
	/** Esta variable se pone a true cuando entramos en modo de borrado */
	private boolean inEditMode;
	
	/** El botón de modo edit **/
	private View editButton;
	/** El botón de fin del modo edit **/
	private View finishEditButton;
	
	/** El item standalone que se abrirá tras el diálogo informativo */
	private PublicationInfo standaloneItem;
	/** El item seleccionado para la confirmación del diálogo */
	private PublicationInfo selectedItem;
	/** El item para el que estamos haciendo una comprobacion en un hilo y luego necesitamos un callback */
	private PublicationInfo pendingItem;
	/** Position de actualizacion*/
	private int pendingPosition;
	/** Bandera diciendo si hemos arrancado de nuevo el Activity */
	private boolean isResumed;
	
	/** Fondos del estante para las dos orientaciones*/
	private Bitmap portraitBackground, landscapeBackground;
	
	/** Recibe las notificaciones de carga de la carátula */
	private CoverDownloadedReceiver coverDownloadedReceiver;
	/**
	 * Drops a cover id from coverBitmaps when DownloadCoverService reports a failure, so the next
	 * getView for that item sends a new request; it is registered and unregistered together with
	 * coverDownloadedReceiver.
	 */
	private CoverNotDownloadedReceiver notDownloadedReceiver;
	
	/** La tarea de instalacion para posterior cancelacion */
	private InstallTask installTask;
	/** Permite saber si hay espacio libre en el telefono, para poder descargar carátulas del BTbook  */
	private StorageMonitor storageMonitor;
	/** Permite saber donde hay espacio libre en el telefono, para poder descargar carátulas del BTbook  */
	private FlagPair storageState;
    /** Permitirá avisar al terminar de instalar */
    private Resettable completionListener;
    /** Número de casillas que queremos cuando el estante está vacío */
    private int emptyShelfColumns;
	/** El adapter de la cuadrícula */
	private GridAdapter adapter;

    /**
     * Only inflates the shelf layout; every view lookup and listener setup waits for
     * onActivityCreated, where getView() already returns this layout.
     */
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pt_shelf, container, false); //No hacemos nada con ella, sólo hacemos esto para cargar el layout en el fragment
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is the hosting Activity; later code casts it to Activity for resources, file
        // lookup, the device id and startActivityForResult.
        this.context = getActivity();

        setHasOptionsMenu(true);
        getSherlockActivity().invalidateOptionsMenu();

        // Tablet layouts are locked to landscape and all others to portrait before any column
        // count is measured.
        if (ScreenLayoutUtils.isTabletLayout(getActivity()))
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Registers this fragment in the shared DataCache list of download tasks.
        DataCache.getInstance().getDownloadTasks().add(this);

        // storageState is filled by storageMonitor; loadCover and CoverDownloadedReceiver read its
        // first flag to choose between external and internal storage for covers, so it must exist
        // before the adapter draws any cell.
        storageState = new FlagPair();
        storageMonitor = new StorageMonitor(this.context, storageState);
        storageMonitor.start();

        dbHelper = DatabaseManager.getInstance(context);
        coverBitmaps = new HashMap<Long, Bitmap>();
        coverViews = new HashMap<String, ImageView>();
        retryCoverIds = new LinkedList<Integer>();

        // Minimum number of cells the grid shows even when there are few publications;
        // GridAdapter.getCount pads the count up to it.
        emptyShelfColumns = getResources().getInteger(R.integer.grid_max_item_empty_shelf);

        // Reset to null here; updateColumnCount below sets the real value before the adapter is
        // created, because getCount and getView divide by it.
        columnCount = null;

        inEditMode = false;

        inflater = LayoutInflater.from(context);

        // Cell size in pixels, truncated from the dimension float (150.6 becomes 150); covers and
        // the default cover are decoded at this size so bitmaps fit the cell.
        itemWidth = new Float(context.getResources().getDimension(R.dimen.grid_item_width)).intValue();
        itemHeight = new Float(context.getResources().getDimension(R.dimen.grid_item_height)).intValue();
        // Decoded once and kept across resumes; release recycles it and sets it to null, which
        // makes the next onResume decode it again.
        if(defaultCover == null)
            defaultCover = BitmapLoader.decodeScaledResource(((Activity)context).getResources(), R.drawable.default_cover, itemWidth, itemHeight);

        GridView gridview = (GridView) getView().findViewById(R.id.myGrid);

        editButton = getView().findViewById(R.id.edit_shelf);
        finishEditButton = getView().findViewById(R.id.finish_edit_shelf);

        // Order matters: items first, then columnCount, then the adapter, since setAdapter makes
        // the grid call getCount, which reads both.
        loadItemsFromDatabase();

        updateColumnCount();

        adapter = new GridAdapter(context);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new SingleItemClickListener() {

            @Override
            public void onItemClicked(AdapterView<?> parent, View v, int position, long id) {
                // A tap on one of the padding cells past the last publication does nothing except
                // reset the listener.
                if(items == null || items.isEmpty() || position >= items.size()){
                    reset();
                    return;
                }

                final PublicationInfo i = items.get(position);
                // Owned items open as a separate app identified by getLanguage(). While the
                // "standalone_info" preference is false, dialog 7 is shown instead and stores the
                // flag once the app has launched; a missing app leads to dialog 6 through
                // promptNotAvailable.
                if(i.isOwned()){
                    try {
                        Context c = context;
                        SharedPreferences pref = c.getSharedPreferences("Shared_Preferences", AppVariant.cachedInt);
                        if(pref.getBoolean("standalone_info", false))
                            AppUtils.launchApp(c, i.getLanguage());
                        else{
                            standaloneItem = i;
                            showDialog(7);
                        }
                    }catch (ActivityNotFoundException e) {
                        promptNotAvailable(i);
                    }catch (PackageManager.NameNotFoundException e) {
                        promptNotAvailable(i);
                    }
                    reset();
                    return;
                }

                // With a Download attached its state decides; otherwise the pages value loaded
                // from the status column does. Download state 2 pairs with pages 3 and state 4
                // with pages 7, the same pairs onDownloadCompleted and onDownloadFailed write, so
                // both switches install or download the same items.
                final Download d = i.getDownload();

                if(d != null){
                    switch(d.getState()){
                        case 0:
                        case 1:
                        case 3:
                            reset();
                            break;

                        case 2:
                            // The listener itself is the Resettable handed to the task, so it
                            // stays blocked until onInstallFinished calls reset().
                            installTask = new InstallTask(this);
                            installTask.execute(position);
                            break;

                        case 4:
                            // Same pattern as the install branch: onDownloadFinished resets this
                            // listener when the task ends.
                            new DownloadTask(this).execute(position);
                            break;

                        default:
                            reset();
                            break;
                    }
                }else{
                    switch(i.getPages()){
                        case 0:
                        case 1:
                        case 2:
                        case 4:
                        case 6:
                            reset();
                            break;

                        case 3:
                        case 5:
                            installTask = new InstallTask(this);
                            installTask.execute(position);
                            break;

                        case 7:
                            new DownloadTask(this).execute(position);
                            break;

                        default:
                            reset();
                            break;
                    }
                }
            }

        });

        // Entering edit mode swaps the two buttons and redraws every cell, so getView shows delete
        // buttons on the items isDeletable allows.
        editButton.setOnClickListener(new SingleClickListener() {

            @Override
            public void onClicked() {
                finishEditButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.INVISIBLE);

                inEditMode = true;

                adapter.notifyDataSetChanged(); //Forzamos que se cuelguen
                reset();
            }
        });

        // Leaving edit mode reverses the swap; the redraw takes getView's non-edit branch, which
        // hides every delete button and makes cells non-clickable again.
        finishEditButton.setOnClickListener(new SingleClickListener() {

            @Override
            public void onClicked() {
                finishEditButton.setVisibility(View.INVISIBLE);
                editButton.setVisibility(View.VISIBLE);

                inEditMode = false;
                adapter.notifyDataSetChanged(); //Forzamos que se cuelguen
                reset();
            }
        });

    }

	
    @Override
    public void onResume() {
    	Logger.debug("PlayTalesShelf", "DownloadManager", "Entrando en el onresume");
    	/** Tenemos que refrescar las vistas ahora */

        super.onResume();
        // Marks that the next onPause may clear items; onInstallFinished sets it false before
        // launching a publication so the list survives that pause.
        isResumed = true;
        // Called directly so the background for the current orientation is loaded on every resume,
        // after release or an earlier orientation change may have recycled it.
        onConfigurationChanged(getResources().getConfiguration());
        updateColumnCount();
        
        // Fetched again with the application context.
        dbHelper = DatabaseManager.getInstance(getActivity().getApplicationContext());
        
        if(storageMonitor != null)
        	storageMonitor.start();
        
        /** Register for notifications on downloaded cover */
		IntentFilter mIntentFilter = new IntentFilter("Shelf_Cover_Downloaded");
		// Both receivers are new objects on each resume and must be unregistered in onPause; the
		// action strings match the extras loadCover passes to DownloadCoverService.
		coverDownloadedReceiver = new CoverDownloadedReceiver();
		getActivity().registerReceiver(coverDownloadedReceiver, mIntentFilter);
		
		IntentFilter noDownloadFilter = new IntentFilter("Shelf_Cover_Not_Downloaded");
		notDownloadedReceiver = new CoverNotDownloadedReceiver();
		getActivity().registerReceiver(notDownloadedReceiver, noDownloadFilter);
		
		if(defaultCover == null)
            defaultCover = BitmapLoader.decodeScaledResource(((Activity)context).getResources(), R.drawable.default_cover, itemWidth, itemHeight);
		// Must run before loadItemsFromDatabase: if an owned item's app was uninstalled from
		// dialog 1, removeItem deletes its row so the reload no longer contains it.
		verifyPendingStandalone();
		// onPause cleared the lists, so they are rebuilt from the database and then matched with
		// running downloads by refreshView.
		loadItemsFromDatabase();
		refreshView();
        DefaultDialogManager.getInstance().refresh();
        
        // A non-null AppVariant.cachedLong starts an InstallTask with no position and no listener;
        // the field is cleared so this happens once.
        if(AppVariant.cachedLong != null){
			installTask = new InstallTask(null);
			installTask.execute();
			AppVariant.cachedLong = null;
        }
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LinearLayout featured_table = (LinearLayout)getView().findViewById(R.id.featured_table);
		ImageView v = (ImageView)getView().findViewById(R.id.shelfBgImageView);
		
		/** Si la nueva orientación es apaisada */
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// The column count follows the new screen width.
			updateColumnCount();
			
			/** Deshacemos el fondo anterior */
			if(portraitBackground != null){
				// Only the background for the current orientation is kept; the other one is
				// recycled and dropped first to limit memory.
				if(!portraitBackground.isRecycled())
					portraitBackground.recycle();
				portraitBackground = null;
			}
			
			if(v != null)
				try{
						// Decoded only when missing or recycled, so repeated calls for the same
						// orientation reuse the same bitmap.
						if(landscapeBackground == null || landscapeBackground.isRecycled())
							landscapeBackground = BitmapLoader.decodeResource(getResources(), R.drawable.shelf_bg_land, context);	
					
						v.setImageBitmap(landscapeBackground);
					
					}catch (OutOfMemoryError e){
						// Running out of memory while decoding the background ends the process
						// with status 1.
						System.exit(1);
					}
		/** Si la nueva orientación es vertical */
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			updateColumnCount();
			
			/** Deshacemos el fondo anterior */
			if(landscapeBackground != null){
				if(!landscapeBackground.isRecycled())
					landscapeBackground.recycle();
				landscapeBackground = null;
			}
			
			if(featured_table != null)
				try{
						// Same reuse rule as the landscape branch, with the portrait resource.
						if(portraitBackground == null || portraitBackground.isRecycled())
							portraitBackground = BitmapLoader.decodeResource(getResources(), R.drawable.shelf_bg_port, context);
					
						v.setImageBitmap(portraitBackground);
				    
					}catch (OutOfMemoryError e){
						System.exit(1);
					}
		}
	}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared after the superclass call, so this fragment adds no options menu
        // items of its own.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.info(TAG, "Got click: " + item.toString());
        // Only group id 1 is handled, by opening PtUserPreferencesInApp; every item is then also
        // passed to the superclass.
        switch (item.getGroupId()) {
	        case 1:
	            //Navegar a la Activity de ajustes
	            Intent intent= new Intent(getActivity(), PtUserPreferencesInApp.class);
	            getActivity().startActivity(intent);
	            break;
	        default:
	            break;
        }
        return super.onOptionsItemSelected(item);
    }
	
    @Override
    public void onPause() {
    	Logger.debug("PlayTalesShelf", "DownloadManager", "Entrando en el onpause");
    	super.onPause();
    	// Stops storage monitoring; onResume starts it again.
    	if(storageMonitor != null){
    		storageMonitor.stop();
    	}
    	// Pairs with the registration in onResume; since each resume registers new instances, the
    	// ones created there must be released here.
    	getActivity().unregisterReceiver(coverDownloadedReceiver);
    	getActivity().unregisterReceiver(notDownloadedReceiver);
    	/** Dejamos estas variables a null para que se vuelvan a generar de manera correcta*/
    	if(isResumed)
    		clearItems();
    }
	
    /** Elimina de la cache los mapas de bits de los covers y de los fondos */
    @Override
    public void release() {
    	// Each collection is emptied and replaced with a new empty one, so later loadCover and
    	// receiver calls never meet a null map.
    	clearItems();
    	if(coverBitmaps != null){
    		coverBitmaps.clear();
    		coverBitmaps = new HashMap<Long, Bitmap>();
    	}
    	
    	if(coverViews != null){
    		coverViews.clear();
    		coverViews = new HashMap<String, ImageView>();
    	}
    	
    	if(retryCoverIds != null){
    		retryCoverIds.clear();
    		retryCoverIds = new LinkedList<Integer>();
    	}
    	
    	// Recycled and set to null; onResume and onActivityCreated decode it again because they
    	// check for null.
    	if (defaultCover != null && !defaultCover.isRecycled()) {
    		defaultCover.recycle();
    		defaultCover = null;
    	}
    	
    	// The background view is cleared before its bitmaps are recycled, because an ImageView
    	// that draws a recycled bitmap throws.
    	if(getView() != null){
    		ImageView v = (ImageView)getView().findViewById(R.id.shelfBgImageView);
    		if(v != null)
    			v.setImageDrawable(null);
    	}
    	
		if(portraitBackground != null){
			if(!portraitBackground.isRecycled())
				portraitBackground.recycle();
			portraitBackground = null;
		}
    	
		if(landscapeBackground != null){
			if(!landscapeBackground.isRecycled())
				landscapeBackground.recycle();
			landscapeBackground = null;
		}
    }

    @Override
    public boolean isReleased(){
    	// Reports false in every case, including after release() has run.
    	return false;
    }

    /**
     * Asocia las descargas en curso a los items y actualiza su estado
     */
    @Override
    protected synchronized void refreshView() {
        // refreshDownloads fills the superclass map downloadsById; each item whose id is in it
        // gets that Download attached.
        refreshDownloads();
        if (items != null) {
            for (PublicationInfo info : items) {
                if (info != null && info.getId() != null && downloadsById.containsKey(info.getId())) {
                    Download download = downloadsById.get(info.getId());
                    if (download != null) {
                        info.setDownload(download);
                        try {
                            // Download state 0 sets both pages and the database status to 2, and
                            // state 5 sets both to 8; other states only attach the Download. A
                            // failed database update is ignored and the in-memory value stays
                            // changed.
                            if (download.getState() == 0) {
                                info.setPages(Integer.valueOf(2));
                                PublicationTable.updateStatus(dbHelper.getDatabase(), info.getId().longValue(), 2);
                                continue;
                            }
                            if (download.getState() == 5) {
                                info.setPages(Integer.valueOf(8));
                                PublicationTable.updateStatus(dbHelper.getDatabase(), info.getId().longValue(), 8);
                            }
                        } catch (DownloadException e) {
                        }
                    }
                }
            }
        }
        // adapter must already exist; onResume only reaches this after onActivityCreated has built
        // it.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDownloadCompleted(Long id) {
        try {
            // Status 3 is written to the database first and then mirrored in memory as pages 3,
            // download state 2 and cached Publication status 3, the values the tap handler answers
            // with an InstallTask.
            PublicationTable.updateStatus(dbHelper.getDatabase(), id.longValue(), 3);
        } catch (DownloadException e) {
        }
        PublicationInfo info = itemsById.get(id);
        if (info != null) {
            info.setPages(Integer.valueOf(3));
            if (info.getDownload() != null)
                info.getDownload().setState(2);
            if (DataCache.publications != null) {
                Publication pub = DataCache.publications.get(id);
                if (pub != null)
                    pub.setStatus(3);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDownloadFailed(Long id) {
        try {
            // Mirrors onDownloadCompleted with status 7 and download state 4, the values for which
            // getView shows the restart button and a tap starts a new DownloadTask.
            PublicationTable.updateStatus(dbHelper.getDatabase(), id.longValue(), 7);
        } catch (DownloadException e) {
        }
        PublicationInfo info = itemsById.get(id);
        if (info != null) {
            info.setPages(Integer.valueOf(7));
            if (info.getDownload() != null)
                info.getDownload().setState(4);
        }
        adapter.notifyDataSetChanged();
    }
	
	/**
	 * El Adapter que utilizará el GridView para mostrar los items del shelf
	 */
	public class GridAdapter extends BaseAdapter{
		
		/** El conjunto de información para cada celda */
		public class ViewHolder{
			/**
			 * The views of one cell, looked up once when the cell is inflated and reused through
			 * the view tag.
			 */
			ImageView sampleTag, coverImage, standaloneBadge, deleteButton;
			LinearLayout coverShadow, shadowContainer, rightCornerContainer, leftCornerContainer;
            ProgressBar enqueuingSpinner;
			DownloadProgessBar progressBars;
            ImageView restartButton;
		}
		
		/**
		 * Horizontal shadow margins applied to the first and the last column.
		 */
		private int leftMargin, rightMargin;
		private Context context;
		
		/**
		 * Margins are read once and truncated to whole pixels.
		 */
		public GridAdapter(Context _context) {
			context = _context;
			leftMargin = new Float(context.getResources().getDimension(R.dimen.grid_item_shadow_margin_left)).intValue();
			rightMargin = new Float(context.getResources().getDimension(R.dimen.grid_item_shadow_margin_right)).intValue();
		}
		
		/**
		 * Pads the count so the last row is full and the shelf has at least emptyShelfColumns
		 * cells; padding cells render empty. With columnCount 4 and emptyShelfColumns 6: 8 items
		 * give 8, 7 items give 7 + (4 - 3) = 8, and 3 items give 3 + 3 + (4 - 6 % 4) = 8.
		 */
		@Override
		public int getCount() {
            int count;

            if((items.size() % columnCount) == 0 && items.size() >= emptyShelfColumns){ //Si hay un número exacto de columnas
                count = items.size();
            }else { //Si queda alguna casilla vacía
                if(items.size() >= emptyShelfColumns)
                     count = items.size() + (columnCount - (items.size() % columnCount));
                else
                    count =
                    		items.size() +
                    		(emptyShelfColumns - items.size()) +
                    		(columnCount - ((items.size() + (emptyShelfColumns - items.size())) % columnCount));
            }
            return count;
		}

		/**
		 * Item and id are both the position; clicks and getView read items directly by position.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
            Logger.debug("PlayTalesShelf", "DownloadManager", "Solicitada la posicion: "+position);
			// Views are inflated and looked up only for a new cell; a recycled cell brings its
			// ViewHolder in the tag.
			if (convertView == null) {
				/** Si no hay una vista ya representándose */
				convertView = inflater.inflate(R.layout.pt_shelf_grid_item, null);
				holder = new ViewHolder();
				holder.coverImage = (ImageView)convertView.findViewById(R.id.grid_cover);
                holder.standaloneBadge = (ImageView)convertView.findViewById(R.id.standalone);
				holder.deleteButton = (ImageView)convertView.findViewById(R.id.delete_book_shelf);
				holder.sampleTag = (ImageView)convertView.findViewById(R.id.grid_sample_tag);
				holder.coverShadow = (LinearLayout)convertView.findViewById(R.id.grid_cover_shadow);
				holder.progressBars = (DownloadProgessBar)convertView.findViewById(R.id.grid_item_progress_bars);
				holder.restartButton = (ImageView)convertView.findViewById(R.id.grid_restart);
				holder.enqueuingSpinner = (ProgressBar)convertView.findViewById(R.id.enqueuing);
				holder.leftCornerContainer = (LinearLayout)convertView.findViewById(R.id.grid_table_left_corner_container);
				holder.rightCornerContainer = (LinearLayout)convertView.findViewById(R.id.grid_table_right_corner_container);
				holder.shadowContainer = (LinearLayout)convertView.findViewById(R.id.grid_table_shadow_container);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}

			// Once the grid has a width, columnCount is recomputed from the grid's own width
			// rather than the screen: 1000 px / 180 px per item = 5.55, truncated to 5. getCount
			// uses the new value on its next call.
			if(parent.getWidth()!= 0){
				/** Recalculamos el número de columnas con el ancho real de la cuadrícula */
				float optimalWidth = context.getResources().getDimension(R.dimen.grid_item_width);
				columnCount = new Float(parent.getWidth() / optimalWidth).intValue();
			}
			
			/** Shadow stuff */
			int columnNumber = position%columnCount;
			
		   	// The column decides the shadow ends: with 5 columns, position 10 is column 0 and gets
		   	// the left corner and left margin, position 14 is column 4 and gets the right corner
		   	// and right margin, and the rest get neither.
		   	if (columnNumber == 0){
		   		/** Si es la columna izquierda */
		   		holder.leftCornerContainer.setVisibility(View.VISIBLE);
		   		holder.rightCornerContainer.setVisibility(View.GONE);
		   		((ViewGroup.MarginLayoutParams)holder.shadowContainer.getLayoutParams()).setMargins(leftMargin, 0, 0, 0);
		   		
		   		/** Si es la columna derecha */
		    }else if ( columnNumber == (columnCount-1) ) {
		   		holder.leftCornerContainer.setVisibility(View.GONE);
		   		holder.rightCornerContainer.setVisibility(View.VISIBLE);
		   		((ViewGroup.MarginLayoutParams)holder.shadowContainer.getLayoutParams()).setMargins(0, 0, rightMargin, 0);
		   		
		   		/** Si no es la columna izquierda ni derecha*/
		    }else{
		    	holder.leftCornerContainer.setVisibility(View.GONE);
		   		holder.rightCornerContainer.setVisibility(View.GONE);
		   		((ViewGroup.MarginLayoutParams)holder.shadowContainer.getLayoutParams()).setMargins(0, 0, 0, 0);
		    }
			
			/**
			 * Si tenemos items y nos preguntan por uno válido
			 */
			if((position <= (items.size()-1))){
				// Real items start with the default cover; loadCover replaces it if a bitmap is
				// ready now, or CoverDownloadedReceiver updates the view later through coverViews.
				holder.coverImage.setVisibility(View.VISIBLE);
				holder.coverImage.setImageBitmap(defaultCover);
				final PublicationInfo info = items.get(position);
				
				if(info.isOwned())
					holder.standaloneBadge.setVisibility(View.VISIBLE);
				else
					holder.standaloneBadge.setVisibility(View.INVISIBLE);
				
				// The delete button appears only in edit mode and when isDeletable allows; its
				// click stores the item and opens confirmation dialog 1.
				if(inEditMode && isDeletable(info)){
					convertView.setClickable(true);
					holder.deleteButton.setVisibility(View.VISIBLE);
					holder.deleteButton.setOnClickListener(new SingleClickListener() {
						
						@Override
						public void onClicked() {
							selectedItem = info;
							showDialog(1);
							reset();
						}
					});
				}else{
					convertView.setClickable(false);
					holder.deleteButton.setVisibility(View.INVISIBLE);
				}
				
				Logger.debug("PlayTalesShelf", "DownloadManager", "Solicitada la publicaci\u00f3n "+info.getId()+" que ocupa la posici\u00f3n "+position);
				
				// getFavorite() drives the sample tag; the same flag makes
				// deleteSelectedPublication delete the row instead of resetting its status.
				if(info.getFavorite())
					holder.sampleTag.setVisibility(View.VISIBLE);
				else
					holder.sampleTag.setVisibility(View.INVISIBLE);

				// An attached Download decides the overlay; otherwise the pages value does. Both
				// switches pair values the same way: download state 4 and pages 7 both show the
				// restart button, and download state 5 and pages 8 both show only the shadow and
				// spinner.
				final Download d = info.getDownload();
                if(d != null){
					Logger.debug("PlayTalesShelf", "DownloadManager", "La publicaci\u00f3n "+info.getId()+" tiene asociado un elemento de descarga");
                    switch(d.getState()){
                        case 0:
                        case 1:
                            // Binds the progress bar to the Download and shows its current
                            // progress as an int.
                            holder.progressBars.setListener(d);
                            holder.progressBars.setProgress(d.getProgress().intValue());
                            holder.coverShadow.setVisibility(View.VISIBLE);
                            holder.progressBars.setVisibility(View.VISIBLE);
                            holder.restartButton.setVisibility(View.GONE);
                            holder.enqueuingSpinner.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                        case 3:
                            holder.coverShadow.setVisibility(View.GONE);
                            holder.progressBars.setVisibility(View.GONE);
                            holder.restartButton.setVisibility(View.GONE);
                            holder.enqueuingSpinner.setVisibility(View.GONE);
                            break;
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
                }else{
                    switch(info.getPages()){
                        case 2:
                            holder.coverShadow.setVisibility(View.VISIBLE);
                            holder.progressBars.setVisibility(View.GONE);
                            holder.restartButton.setVisibility(View.GONE);
                            holder.enqueuingSpinner.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            holder.coverShadow.setVisibility(View.GONE);
                            holder.progressBars.setVisibility(View.GONE);
                            holder.restartButton.setVisibility(View.GONE);
                            holder.enqueuingSpinner.setVisibility(View.GONE);
                            break;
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
				
				/** Cargamos la carátula y si es necesaria una descarga la solicitamos */
				coverViews.put(info.getId().toString(), holder.coverImage);
				
				// The view was just stored under the id string, the same value loadCover sends as
				// coverName, which lets CoverDownloadedReceiver find it when the cover arrives.
				loadCover(info.getId(), info.getPath(), holder.coverImage);

			}else{
				/** Si no tenemos items pero ya se está viendo algo */
				holder.coverShadow.setVisibility(View.GONE);
				// Padding cells hide everything; the cover is INVISIBLE rather than GONE, so the
				// cell keeps its layout size.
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
		 * Indica si la publicación se puede borrar según su estado de descarga
		 */
		private boolean isDeletable(PublicationInfo _info){
			// Items with download state 0 or 5, or with pages 2 or 8 when no Download is attached,
			// cannot be deleted; these are the values for which getView shows the spinner.
			boolean result = true;
			if(_info.getDownload() != null){
				switch (_info.getDownload().getState()) {
				case 0:
				case 5:
					result = false;
					break;

				default:
					result = true;
					break;
				}
			}else
				switch (_info.getPages()) {
				case 2:
				case 8:
					result = false;
					break;

				default:
					result = true;
					break;
				}
			return result;
		}
		
		
		/**
		 * 1) Realiza la petición para cargar la imagen en background si se trata de un item nuevo (se recupera localmente o se descarga)
		 * 2) Si el item ya está en memoria la pone inmediatamente, si no permite la carga del icono por defecto
		 * 
		 * @param id
		 * @param coverUrl
		 * @param coverView
		 */
		private void loadCover(Long id, String coverUrl, ImageView coverView){
			// Tries three sources in order: a bitmap in memory, then a file on disk, then a
			// request to DownloadCoverService.
			Bitmap cover;
			/** Checks for possible corrupted cover */
		    if(coverBitmaps.containsKey(id) && coverBitmaps.get(id) != null){
		    	cover = coverBitmaps.get(id);
		    	coverView.setImageBitmap(cover);
		    }else{
		    	// Cover files are named id + ".120x150" + URL extension in /.BTbook/covers/mini,
		    	// so id 42 with a .png URL gives 42.120x150.png; the first storage flag selects
		    	// external storage, otherwise the Activity's internal files.
		    	File stored;
		    	/** If we don't have space available, use only the phone memory */
			    if(storageState.getFirstFlag()){
					stored = BitmapLoader.findExternalFile("/.BTbook/covers/mini", id+".120x150"+getExtension(coverUrl));
			    }else{
			    	stored = BitmapLoader.findInternalFile((Activity)context, "/.BTbook/covers/mini", id+".120x150"+getExtension(coverUrl));
			    }
				
				// A file that exists but fails to decode is deleted and its entry dropped, so the
				// next call falls through to a new download request.
				if(stored != null){
						cover = BitmapLoader.decodeFile(context, stored.getAbsolutePath(), itemWidth, itemHeight);
						if(cover != null){
							coverView.setImageBitmap(cover);
							coverBitmaps.put(id, cover);
						}else{
							stored.delete();
							coverBitmaps.remove(id);
						}
				}else{
					// A null entry marks a request in flight, so repeated getView calls do not
					// start the service again. A new request is sent only for ids in
					// retryCoverIds, which CoverDownloadedReceiver adds on each notice, or after
					// CoverNotDownloadedReceiver has removed the entry.
					if(!coverBitmaps.containsKey(id) ||
							retryCoverIds.contains(Integer.valueOf(id.intValue()))){
						retryCoverIds.remove(Integer.valueOf(id.intValue()));
					
						Intent intent = new Intent(context, DownloadCoverService.class);
						
						// Tells the service which broadcast actions to send back; they match the
						// filters registered in onResume.
						intent.putExtra("Cover_Downloaded", "Shelf_Cover_Downloaded");
						intent.putExtra("Cover_Not_Downloaded", "Shelf_Cover_Not_Downloaded");
						
						intent.putExtra("coverUrl", coverUrl);
						intent.putExtra("coverId", new Long(id).longValue());
						intent.putExtra("coverName", id.toString());
						intent.putExtra("coverPath", "/.BTbook/covers/mini");
						intent.putExtra("coverExtension", ".120x150");
						
						
						context.startService(intent);
						// The null placeholder is recorded after the request; see the check above.
						coverBitmaps.put(id, null);
					}
				}
			}
		}
		
		/**
		 * Obtiene la extensión del fichero a partir de la ruta completa
		 */
		protected String getExtension(String coverUrl) {
			// Returns the text from the last dot onward, or "" for null or empty input; a URL with
			// no dot makes substring throw, which is caught and also yields "".
			String result = "";
			try {
				if (coverUrl != null && !coverUrl.equals(""))
					result = coverUrl.substring(coverUrl.lastIndexOf('.'));
			} catch (Exception e) {
			}
			return result;
		}
	}
	
	
	/**
	 * Dispatches on the dialog id to the hosting Activity, which must implement DialogCallbacks.
	 * Ids 2 to 5 double as InstallTask result codes, so onInstallFinished passes its result
	 * straight in; unknown ids do nothing.
	 */
	public void showDialog(int id) {
		switch(id){
		case 1:{
			/** Confirmación de borrado */
			((DialogCallbacks)getActivity()).showAlertDialog(id,
					null,
					R.string.deletePublicationTitle,
					R.string.deletePublicationMessage,
					R.string.ok, 
	                new DialogInterface.OnClickListener() {
	                    // Owned items are uninstalled as apps, and pendingItem keeps the item so
	                    // verifyPendingStandalone can drop it on the next resume if the app is
	                    // gone; if the uninstall cannot start, the item is removed from the shelf
	                    // at once. Other items go through deleteSelectedPublication.
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	if(selectedItem != null){
	                    		if(selectedItem.isOwned()){
	    	                    try{
	    	                    	Context c =  context;
	    	                    	pendingItem = selectedItem;
	    	                    	AppUtils.uninstallApp(c, pendingItem.getLanguage());
	                    		}catch (ActivityNotFoundException e) {
	                    			removeSelectedItem();
	                    			selectedItem = null;
	                    			pendingItem = null;
	                    		}catch (PackageManager.NameNotFoundException e) {
	                    			removeSelectedItem();
	                    			selectedItem = null;
	                    			pendingItem = null;
	                    		}
	    	                    }else
	    	                    	deleteSelectedPublication();
	                    	}
	                    }
	                },
	                R.string.cancel,
	                null);
			break;
		}
		case 2:{
			((DialogCallbacks)getActivity()).showAlertDialog(id,
					null,
					R.string.error,
					R.string.zipCorruptedMessage,
					R.string.ok,
					null, null, null);
			break;
		}
		case 3:{
			((DialogCallbacks)getActivity()).showAlertDialog(id,
					null,
					R.string.error,
					R.string.integrityMessage,
					R.string.ok,
					null, null, null);
			break;
		}
		case 4:{
			/** Arrancamos el diálogo de error de espacio en disco */
			((DialogCallbacks)getActivity()).showAlertDialog(id,
					null,
				R.string.downloadFailDiskSpaceTitle,
				R.string.downloadFailDiskSpaceMessage,
				R.string.ok,  null, null, null);
			break;
		}
		case 5:{
			((DialogCallbacks)getActivity()).showAlertDialog(id,
					null,
					R.string.updateAvailableText,
					R.string.updateAvailableMessage,
					R.string.ok,
					new DialogInterface.OnClickListener() {
	
	                    // Accepting the update deletes the local zip and unzipped files of the
	                    // item at pendingPosition, which InstallTask set, and then downloads it
	                    // again with no listener to reset.
	                    public void onClick(DialogInterface dialog, int whichButton) {
							((DialogCallbacks)getActivity()).dismissDialog();
							selectForDeletion(pendingPosition);
							(new DownloadTask(null)).execute(pendingPosition);
	                    }
	                }, R.string.cancel, null);
			
			break;
		}
		case 6:{
			((DialogCallbacks)getActivity()).showAlertDialog(id,
					null,
	                R.string.error,
					R.string.alert_dialog_message_standalonePubNoAvailable,
	                R.string.ok,
	                new DialogInterface.OnClickListener() {
	                    // Confirming that a standalone app is missing removes the item's row and
	                    // list entry.
	                    public void onClick(DialogInterface dialog, int whichButton) {
						((DialogCallbacks)getActivity()).dismissDialog();
						removeSelectedItem();
                    }
                },
                null, null);
			break;
		}
		case 7:{
			((DialogCallbacks)getActivity()).showAlertDialog(
					id,
					R.drawable.standalone,
                    R.string.info,
					R.string.alert_dialog_message_standaloneFirstOpened,
					R.string.ok,
					new DialogInterface.OnClickListener() {
                    // The flag is written only after launchApp returns without throwing, so a
                    // failed first launch leads to this dialog again on the next tap.
                    public void onClick(DialogInterface dialog, int whichButton) {
						((DialogCallbacks)getActivity()).dismissDialog();
						try{
		            		Context c =  context;
		            		AppUtils.launchApp(c, standaloneItem.getLanguage());
		                    SharedPreferences pref = c.getSharedPreferences("Shared_Preferences", AppVariant.cachedInt);
		                    SharedPreferences.Editor edit = pref.edit();
		                    edit.putBoolean("standalone_info", true);
		                    edit.commit();
	                    }catch (ActivityNotFoundException e) {
	                       	promptNotAvailable(standaloneItem);
	                    }catch (PackageManager.NameNotFoundException e) {
	                     	promptNotAvailable(standaloneItem);
	    				}
                    }
                },
                null, null);
			break;
		}
		case 8:{
			((DialogCallbacks)getActivity()).showConfirmDialog(id, null, null, 
                    R.string.installing,
                    R.string.cancel,
                    new DialogInterface.OnClickListener() {
                    // Cancels the install task, dismisses both the callback dialog and the
                    // progressDialog from showProgressCover, resets the tap listener and then
                    // clears completionListener.
                    public void onClick(DialogInterface dialog, int which) {
						if(installTask != null)
							installTask.cancel(true);
						((DialogCallbacks)getActivity()).dismissDialog();
						progressDialog.dismiss();
						
						if(completionListener != null)
							completionListener.reset();
						completionListener = null;
                    }
                },
                null, null);
			break;
		}
		case 10:{
			((DialogCallbacks)getActivity()).showMessageDialog(null, 
					R.string.progress_dialog_message_restart_download_publication);
			break;
		}
		default:
			break;
		}
	}

    /**
     * Selecciona la posición indicada para su borrado directo del sistema, sin pasar por el diálogo de confirmación
     */
    private void selectForDeletion(int position) {

        // Only files are removed; the row, status and list entry stay, because dialog 5 downloads
        // the same item again right after.
        if (items != null && position < items.size()) {
            selectedItem = items.get(position);
            deletePublicationFiles();
        }
    }

    /**
	 * Elimina la publicación en curso de la base de datos y del sistema de archivos
	 */
	private void deleteSelectedPublication(){
        // Sample items (getFavorite) lose their database row, while the others get status 1,
        // mirrored in the cached Publication; a DownloadException is ignored and the remaining
        // steps still run.
        if(selectedItem != null && selectedItem.getId() != null){
			/**Borrar la publicacion seleccionada */
			try {
				if(selectedItem.getFavorite()){
					/** Si es el libro de muestra lo borramos completamente */
					PublicationTable.deleteById(dbHelper.getDatabase(), selectedItem.getId().longValue());
				}else
					/**Si no actualizamos su estado */
					PublicationTable.updateStatus(dbHelper.getDatabase(), selectedItem.getId().longValue(), 1);
			} catch (DownloadException e) {
			}
			if(DataCache.publications != null){
				Publication pub = DataCache.publications.get(selectedItem.getId());
				if(pub != null &&
                        !selectedItem.getFavorite())
					pub.setStatus(1);
			}
			// Removing the stored version title makes the next InstallTask treat the item as a
			// first install.
			SharedPreferences pref = context.getSharedPreferences("Publication_Version_Preferences", AppVariant.cachedInt);
			SharedPreferences.Editor editor = pref.edit();
			editor.remove(selectedItem.getId().toString());
			editor.commit();
			
			// Removed from items only; itemsById keeps the entry until the next reload.
			if(items != null && items.size() > 0)
				items.remove(selectedItem);
			
			deletePublicationFiles();
			
			if(selectedItem.getFavorite())
				NoOpAnalyticsTracker.getInstance().trackActionForBook(selectedItem.getDescription(), selectedItem.getId());
			else
				NoOpAnalyticsTracker.getInstance().trackScreenForBook(selectedItem.getDescription(), selectedItem.getId());
				
			// Cleared before the redraw, so a later confirmation with nothing selected does
			// nothing.
			selectedItem = null;
			adapter.notifyDataSetChanged(); //Forzamos que se cuelguen
		}
	}
	
	/**
	 * Elimina el zip y los ficheros descomprimidos de la publicación seleccionada
	 */
	private void deletePublicationFiles(){
		// Needs selectedItem to be set. Removes the zip in TouchyBooksCore.bookDir and the
		// unzipped folder under sdcardPath/.BTbook/unzipDir, the folder InstallTask extracts to
		// and checks.
		File zipFile =  new File(TouchyBooksCore.bookDir + selectedItem.getId()+".zip");
		if(zipFile.exists())
			zipFile.delete();
		
		File path =  new File(TouchyBooksCore.sdcardPath +".BTbook/"+TouchyBooksCore.unzipDir+ selectedItem.getId());
		if(path.exists())
			BitmapLoader.recursiveDelete(path);
	}
	
	/**
	 * Carga los items desde la base de datos
	 */
	private void loadItemsFromDatabase(){
		
		// Fresh collections on each call, so repeated loads never duplicate items; a
		// DownloadException leaves both empty.
		items = new LinkedList<PublicationInfo>();
		itemsById = new HashMap<Long, PublicationInfo>();
		
		try{
			Cursor cursor = PublicationTable.queryPending(dbHelper.getDatabase());
			int orderType;
			// getColumnIndexOrThrow fails at once if the query lacks a column; userRating is only
			// checked for presence and never read.
			int   idColumn = cursor.getColumnIndexOrThrow("_id"),
	        	versionColumn = cursor.getColumnIndexOrThrow("version"),
	        	titleColumn = cursor.getColumnIndexOrThrow("name"),
	        	pathColumn = cursor.getColumnIndexOrThrow("cover"),
	        	statusColumn = cursor.getColumnIndexOrThrow("status"),
	        	downloadedDateColumn = cursor.getColumnIndexOrThrow("downloadedDate"),
	        	orderTypeColumn = cursor.getColumnIndexOrThrow("orderType"),
	        	isFreeColumn = cursor.getColumnIndexOrThrow("free");
			cursor.getColumnIndexOrThrow("userRating");
			int marketId = cursor.getColumnIndexOrThrow("marketId");
			
			PublicationInfo current;
			
			// Reads from the cursor's current row until it is past the end. orderType 1 and
			// orderType 3 become two boolean flags of PublicationInfo and a non-zero free column a
			// third; the cover and download start as null.
			while(!cursor.isAfterLast()){
				orderType = cursor.getInt(orderTypeColumn);
			    
				current = new PublicationInfo(
			            cursor.getLong(idColumn),
			            cursor.getString(versionColumn),
			            cursor.getString(titleColumn),
			    		cursor.getString(pathColumn),
			    		null,
			    		cursor.getInt(statusColumn),
			    		new Date(cursor.getLong(downloadedDateColumn)),
			    		orderType == 1,
			    		cursor.getInt(isFreeColumn) != 0,
			    		null,
                        orderType == 3,
                        cursor.getString(marketId));
			    items.add(current);
			    itemsById.put(current.getId(), current);
			    
			    cursor.moveToNext();
			}
		    cursor.close();
		}catch(DownloadException e){
		}
		
		// pubs_downloaded holds an encrypted, comma-separated list of ids. Each id present on the
		// shelf gets status 3, pages 3 and download state 2 like onDownloadCompleted; ids not on
		// the shelf, or whose update threw DownloadException, are written back, and tokens that
		// fail to parse are dropped.
		PreferenceStore prefs = new PreferenceStore(context, "Shared_Preferences", AppVariant.cachedInt);
		String pendingNotifications = prefs.getEncryptedString("pubs_downloaded", "");
		if(pendingNotifications != null && !pendingNotifications.equals("")){
			// For example "12,99" with only 12 on the shelf is stored back as ",99"; on the next
			// load the split yields an empty first token, which fails to parse and is dropped,
			// while 99 is kept again.
			String[] pending = pendingNotifications.split(",");
			if(pending != null && pending.length > 0){
				StringBuffer newPendingReg = new StringBuffer();
				
				for(int i=0; i<pending.length; i++){
					try {
						Long itemId = new Long(pending[i]);
						if(itemsById.containsKey(itemId)){
							PublicationTable.updateStatus(dbHelper.getDatabase(), itemId.longValue(), 3);
							PublicationInfo item = itemsById.get(itemId);
							if(item != null){
								item.setPages(Integer.valueOf(3));
								if(item.getDownload() != null)
									item.getDownload().setState(2);
							}
						}else{
							/** Tenemos un id que por alguna razón no queremos borrar (Por ejemplo cuando el usuario hace logout se podría generar esta situación) */
							newPendingReg.append(",").append(itemId);
						}
					} catch (DownloadException e) {
						newPendingReg.append(",").append(pending[i]);
					} catch (Exception e) {
					}
				}
				
				prefs.beginEdit();
				prefs.putEncryptedString("pubs_downloaded", newPendingReg.toString());
				prefs.commit();
			}
		}
	}
	
	/**
	 * Columns from the full screen width: 800 px / 150 px per item = 5.33, truncated to 5. getView
	 * later replaces this with a value based on the grid's own width.
	 */
	private void updateColumnCount(){
		measureScreenWidth();
		Resources r = getResources();
		float optimalWidth = r.getDimension(R.dimen.grid_item_width);
		columnCount = new Float(screenWidth / optimalWidth).intValue();
	}
	
	/**
	 * Calcula el ancho de pantalla actual
	 */
	private void measureScreenWidth(){
        // Needs an attached Activity; the width is in pixels for the current orientation.
        DisplayMetrics metrics = new DisplayMetrics();                           
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	                
        screenWidth = metrics.widthPixels;
	}
	
	/**
	 * Called from onPause and release; afterwards both collections are empty, and
	 * loadItemsFromDatabase must run before the grid shows items again.
	 */
	private void clearItems(){
		/** Borramos todos los bitmaps */
		
		items = new LinkedList<PublicationInfo>();
		itemsById = new HashMap<Long, PublicationInfo>();
		
		if (items != null) {
			if (!items.isEmpty()) {
				for (PublicationInfo i : items)
					i.getCover().recycle();
			}
			items.clear();
        }
		if (itemsById != null) {
			itemsById.clear();
        }
	}
	
	/********
	 * Standalones stuff
	 ********/
	
	private void promptNotAvailable(PublicationInfo item){
		// selectedItem is what dialog 6 removes when confirmed.
		selectedItem = item;
		showDialog(6);
	}
	
	/**
	 * Deletes the row and the list entry and redraws; returns false only for a null item or id. A
	 * database failure is ignored and the list entry is still removed.
	 */
	private boolean removeItem(PublicationInfo item) {
		boolean result = false;
		if (item != null && item.getId() != null) {
			try {
				PublicationTable.deleteById(dbHelper.getDatabase(), item.getId().longValue());
			} catch (DownloadException e) {
			}
			items.remove(item);
			adapter.notifyDataSetChanged(); // Forzamos que se cuelguen
			result = true;
		}
		return result;
	}
	
	private void verifyPendingStandalone(){
		// pendingItem is set only by dialog 1 before an uninstall. The entry is dropped when the
		// app is no longer installed or the check throws, and pendingItem is cleared either way so
		// the check runs once.
		if(pendingItem != null){
			try {
				if(!AppUtils.isAppInstalled(context, pendingItem.getLanguage())){
					removeItem(pendingItem);
        		}
			} catch (ActivityNotFoundException e) {
				removeItem(pendingItem);
			} catch (PackageManager.NameNotFoundException e) {
				removeItem(pendingItem);
			}
			pendingItem = null;
		}
	}
	
	private void removeSelectedItem(){
        removeItem(selectedItem);
        selectedItem = null;
	}
	
	/*****
	 * Background processes
	 *****/
	
	/**
	 * Checks the selected publication to ensure its integrity and uncompress the zip file if passed
	 */
	private class InstallTask extends AsyncTask<Integer, Void, Integer>{
		
		/**
		 * Set in the background and read in onInstallFinished to build the launch intent.
		 */
		private PublicationInfo item;
		private int orderType;
		private int position;
		
		/**
		 * The listener goes into the outer completionListener field, not into this task, so
		 * creating a new task replaces the listener of any earlier one.
		 */
		public InstallTask(Resettable listener){
			super();
			completionListener = listener;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Both steps run on the main thread before doInBackground: first the screenshot
			// overlay, then the cancellable dialog 8.
			showProgressCover();
			showDialog(8);
		}
		
		@Override
		protected Integer doInBackground(Integer... params) {
			return installInBackground(params);
		}
		
		/**
		 * Returns the code passed to showDialog: null for a bad position or null item, 5 for a
		 * changed version, 2 for a zip hash mismatch, a missing zip or any other exception, 3 for
		 * a secure code mismatch, 4 for too little space and 0 for success.
		 */
		protected Integer installInBackground(Integer... params){
            Integer result = null;
            // A position parameter is required; onResume's call without one lands in params[0].
            position = params[0];
            if(items != null && !items.isEmpty() && position < items.size()){
				item = items.get(position);
				try{
                    if(item!=null){
	                    /***************************
	                     * Checking if the version is the current one
	                     */
						SharedPreferences pref_version = context.getSharedPreferences("Publication_Version_Preferences", AppVariant.cachedInt);
						
						// The title stored per id in Publication_Version_Preferences acts as the
						// installed version. Empty means a first install, which stores the trimmed
						// title; a different trimmed title stops here with 5 and records
						// pendingPosition for dialog 5.
						String installTitle = item.getTitle();
						String oldTitle = pref_version.getString(item.getId().toString(), "");
	
						if(installTitle != null){
							if(oldTitle.equals("")){
								//Primera instalacion
								if(item.getId() != null && item.getTitle() != null){
									SharedPreferences.Editor edit = pref_version.edit();
									edit.putString(item.getId().toString(), item.getTitle().trim());
									edit.commit();
								}
							}else{
								if(!oldTitle.trim().equals(installTitle.trim())){
									/**Si la versión no coincide avisamos de una publicación nueva*/
									pendingPosition = position;
									result = 5;
									return result;
								}
							}
						}
                    
						/***************************
	                     * Check the integrity of the zip on the external memory
	                     */
						Cursor   cursor = PublicationTable.queryVerification(dbHelper.getDatabase(), item.getId().longValue());
						
						// Two checks follow. The zip's MD5 must equal the md5 column decrypted
						// with a key made of PRIVATE_SECURITY_MD5 and the device id, and the
						// secureCode column must equal the MD5 of id + orderType + that constant +
						// device id.
						String contentMD5 = HashUtils.md5OfFile(TouchyBooksCore.bookDir+ File.separator + item.getId()+".zip");
						String standardMD5 = Crypto.decrypt(
								PublicationTable.PRIVATE_SECURITY_MD5+DeviceInfo.getDeviceId((Activity)context), 
								cursor.getString(cursor.getColumnIndex("md5")));
						String dataBaseCheckSum = cursor.getString(cursor.getColumnIndexOrThrow("secureCode"));
						orderType = cursor.getInt(cursor.getColumnIndexOrThrow("orderType"));
						String computedCheckSum = HashUtils.md5(items.get(position).getId().toString()+orderType+PublicationTable.PRIVATE_SECURITY_MD5+DeviceInfo.getDeviceId((Activity)context));
						// The cursor is closed before the comparisons, so a mismatch exception
						// does not leave it open.
						cursor.close();
						if (!contentMD5.equals(standardMD5)) {
							throw new ShelfLoadException();
						}
						if (!dataBaseCheckSum.equals(computedCheckSum)) {
							throw new ShelfException();
						}
						
						/** Checks if the publication has been decompressed before, otherwise it will decompress it */
						Long instalDate = PublicationTable.getInstalledDate(dbHelper.getDatabase(), item.getId().longValue());
						
						File destination = new File(TouchyBooksCore.sdcardPath+".BTbook/"+TouchyBooksCore.unzipDir+item.getId());
						SharedPreferences pref = context.getSharedPreferences("Publication_Unzipped_Preferences", AppVariant.cachedInt);
						
						// Extraction is skipped only when the unzipped flag is true, the folder
						// exists and its modification time equals the non-zero install date stored
						// after the last extraction; any mismatch extracts again.
						if(pref.getBoolean(item.getId().toString(), false)	&&
								destination.exists() &&
								instalDate != null &&
								instalDate.longValue() != 0 &&
								instalDate.longValue() == destination.lastModified())
							Logger.debug("PlayTalesShelf", "DownloadManager", "El archivo ya estaba descomprimido");
						else{
							File f = new File(TouchyBooksCore.bookDir+ File.separator + item.getId()+".zip");
							if(f.exists()){
								// Requires available space of at least 1.15 times the zip length,
								// so a 100,000,000-byte zip needs 115,000,000, compared with what
								// getAvailableSpace returns.
								if(StorageUtils.getAvailableSpace(StorageUtils.getStorageDirectory(), 3) < new Double(f.length() * 1.15).longValue())
									throw new DiskFullException();
								
								/** Marcamos la descompresión como fallida en caso de que se produzca una finalizacion inesperada durante la descompresión */
								SharedPreferences.Editor pEdit = pref.edit();
								// The flag is set false before extracting and set true only in
								// onInstallFinished on success, so an interrupted extraction is
								// redone next time.
								pEdit.putBoolean(item.getId().toString(), false);
								pEdit.commit();
								
								/** Unzip the publication */
								ZipExtractor.extractZip(item.getId()+".zip", TouchyBooksCore.bookDir, TouchyBooksCore.sdcardPath +".BTbook/"+TouchyBooksCore.unzipDir+item.getId());
								
								/** Store the instalation date **/
								File fDest = new File(TouchyBooksCore.sdcardPath +".BTbook/"+TouchyBooksCore.unzipDir+item.getId());
								// The folder's modification time right after extraction is stored
								// as the install date the skip check compares against.
								PublicationTable.updateInstalledDate(dbHelper.getDatabase(), item.getId().longValue(), fDest.lastModified());
								Logger.debug("PlayTalesShelf", "DownloadManager", "Decomprimido");
							}else{
								/** The download was probably corrupted */
								PublicationTable.updateStatus(dbHelper.getDatabase(), item.getId().longValue(), 7);
								item.setPages(Integer.valueOf(7));
								if(item.getDownload() != null)
									item.getDownload().setState(4);
								return 2;
							}
						}
						result = 0;
					
	                }

				}catch(ShelfLoadException e){
                    result = 2;
                }catch(ShelfException e){
                	result = 3;
                }catch (DiskFullException e) {
                	result = 4;
				}catch (Exception e) {
                    result = 2;
                }
            }
			return result;
		}
		
		/**
		 * Runs on the main thread through onPostExecute.
		 */
		protected void onInstallFinished(Integer result){
			super.onPostExecute(result);
			Logger.info("PlayTalesShelf", "DownloadManager", "Entrando en el onPostExecute del install");
			try{
				((DialogCallbacks)getActivity()).dismissDialog();
			}catch (Exception e) {
			}
			
			// A null result only closes the overlay; results 2 to 5 close it and show the dialog
			// with the same id.
			if(result == null){
				progressDialog.dismiss();
			}else{
				switch (result) {
				case 2:
					progressDialog.dismiss();
					showDialog(result);
					break;
				case 3:
					progressDialog.dismiss();
					showDialog(result);
					break;
				case 4:
					progressDialog.dismiss();
					showDialog(result);
					break;
				case 5:
					progressDialog.dismiss();
					showDialog(result);
					break;
				default:/** Si todo va bien */{
					// Success marks the extraction complete, then starts TouchyBooksLauncher for a
					// result with the id, description, relative unzip path and demo flag
					// (orderType 1). isResumed is set false first so the coming onPause keeps
					// items.
					SharedPreferences.Editor pEdit = context.getSharedPreferences("Publication_Unzipped_Preferences", AppVariant.cachedInt).edit();
					pEdit.putBoolean(item.getId().toString(), true);
					pEdit.commit();
					
					isResumed = false;
					Intent intent = new Intent(context, TouchyBooksLauncher.class);
					intent.putExtra("publicationId", item.getId());
					intent.putExtra("publicationName", item.getDescription());
					intent.putExtra("isInAsset", false);
					intent.putExtra("externalStoragePath", TouchyBooksCore.unzipDir + item.getId() + File.separator);
					intent.putExtra("is_demo", orderType == 1);

                    ((Activity) context).startActivityForResult(intent, 0);
					progressDialog.dismiss();
				}
				
				}
			}
			
			// Resets the tap listener whatever the result.
			if(completionListener != null)
				completionListener.reset();
			
			adapter.notifyDataSetChanged();
		}
		
        @Override
        protected void onPostExecute(Integer result) {
        	onInstallFinished(result);
        }
        
        /** Muestra una captura de la pantalla actual mientras dura la instalación */
        @SuppressWarnings("deprecation")
        private void showProgressCover(){
        	 // Covers the screen with a non-cancellable translucent dialog showing a bitmap of the
        	 // fragment's grandparent view from its drawing cache, so the shelf stays visible as a
        	 // still image during the install; the cache is destroyed first so the capture is
        	 // current.
        	 ImageView v = new ImageView(context);
             progressDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
             progressDialog.setCancelable(false);
             progressDialog.setContentView(v);
             progressDialog.show();
             
             v.setId(75);

             v.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
             
        	((View)getView().getParent().getParent()).destroyDrawingCache();
        	((View)getView().getParent().getParent()).setDrawingCacheEnabled(true);
        	v.setImageBitmap(((View)getView().getParent().getParent()).getDrawingCache());
        	v.setScaleType(ImageView.ScaleType.FIT_XY);
        }
	}
	
	/**
	 * Recibe la información desde el servicio de descarga cuando este ha recuperado la carátula
     * de la publicación
	 */
	private class CoverDownloadedReceiver extends BroadcastReceiver{
		@Override
		public synchronized void onReceive(Context context, Intent intent) {

			// Extras come from DownloadCoverService; coverName is the id string used as the key in
			// coverViews.
			Long id = intent.getExtras().getLong("coverId");
			String coverName = intent.getExtras().getString("coverName");
			int location = intent.getExtras().getInt("coverLocation");
	        String path = intent.getExtras().getString("coverPath");
	        String extension = intent.getExtras().getString("coverExtension");
			File stored;
			
			// Every notice puts the id in retryCoverIds, so if the file below cannot be decoded,
			// loadCover requests it again despite the null placeholder.
			retryCoverIds.add(Integer.valueOf(id.intValue()));
			
			// Location 0 with the first storage flag set reads external storage; anything else
			// reads the Activity's internal files.
			if(location == 0 && storageState.getFirstFlag()){
				stored = BitmapLoader.findExternalFile(path, coverName+extension);
			}else{
				stored = BitmapLoader.findInternalFile((Activity)context, path, coverName+extension);
			}
			
			if(stored != null){
				Bitmap cover = BitmapLoader.decodeFile(context, stored.getAbsolutePath(), itemWidth, itemHeight);
				// A failed decode leaves the null placeholder in place; the retry id added above
				// covers that case.
				if(cover != null){
					/** we will only set it if we got a valid path */
					coverBitmaps.put(id, cover);
					ImageView img = coverViews.get(coverName);
					if(img!=null){
						img.setImageBitmap(cover);
						img.invalidate();
					}
				}
			}
			
			Logger.debug("PlayTalesShelf", "DownloadManager", "Descargada cartula -> " + intent.getExtras().getLong("coverId"));
		}
	}
	
	/**
	 * Recibe el aviso desde el servicio de descarga cuando no ha podido recuperar la carátula
     * de la publicación
	 */
	private class CoverNotDownloadedReceiver extends BroadcastReceiver{
		@Override
		public synchronized void onReceive(Context context, Intent intent) { 
			// Dropping the key lets loadCover send a new request the next time the cell is drawn.
			coverBitmaps.remove(Long.valueOf(intent.getExtras().getLong("coverId")));
			Logger.debug("PlayTalesShelf", "DownloadManager", "Cartula no descargada bien -> " + intent.getExtras().getLong("coverId"));
		}
	}
	
	/**
	 * Asks the web service for a download URL for one item and hands it to
	 * FragmentDownloadManager.startDownload, while message dialog 10 is shown.
	 */
	private class DownloadTask extends AsyncTask<Integer, Void, Integer>{
		
		/**
		 * Reset in onDownloadFinished once the request has ended.
		 */
		private Resettable listener;
		private int position;
		
		public DownloadTask(Resettable listener){
			super();
			this.listener = listener;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(10);
		}
		
		@Override
		protected Integer doInBackground(Integer... params) {
			return downloadInBackground(params);
		}
		
		protected Integer downloadInBackground(Integer... params){
			Integer result = null;
            position = params[0];
            if(items != null && !items.isEmpty() && position < items.size()){

				// Without a stored license account no request is made and the result is 0, which
				// onDownloadFinished handles by only closing the dialog and resetting the
				// listener.
				Account account  = LicenseCache.getLicense(context);
				
				if(account == null)
					/** this user has not been logged in ever */
					result = 0;
				else{
					PublicationInfo i = items.get(position);
					// previousState and state are saved before any change so restoreItemStatus can
					// undo them; state stays 4 when no Download is attached.
					int previousState = i.getPages();
					int state = 4;
					try{
						/** Genera el enlace de conexión con el parámetro protegido haciendo una llamada web service al server */
						String url = new OrdersService(context).getDownloadUrl(account, i.getId(), AppVariant.getVariantCode(context)).toString();
						// Pages 8 and download state 5 are set only after the URL is obtained;
						// from then on getView shows the spinner and isDeletable refuses deletion.
						i.setPages(Integer.valueOf(8));
						if(i.getDownload() != null){
							state = i.getDownload().getState();
							i.getDownload().setState(5);
						}
						
		                FragmentDownloadManager.startDownload(context, i.getId().longValue(), i.getTitle(), url, i.getDescription(), dbHelper);
		                result = 1;
						
					}catch (ProcessingException e) {
						// ProcessingException and WebServiceException return 0 without restoring
						// the item; the other three failures first restore pages, database status
						// and download state, and DiskFullException returns -1 for the toast.
						result = 0;
					}catch (WebServiceException e) {
						result = 0;
					}catch (InvalidPurchaseException e) {
						restoreItemStatus(i, previousState, state);
						result = 0;
					}catch (ReceiptException e) {
						restoreItemStatus(i, previousState, state);
						result = 0;
					}catch (DiskFullException e) {
						restoreItemStatus(i, previousState, state);
						result = -1;
					}
				}
			}else
				result = 0;
			return result;
		}
		
		/**
		 * Closes dialog 10, resets the listener, and redraws only for results 1 and -1.
		 */
		protected void onDownloadFinished(Integer result){
			super.onPostExecute(result);
			((DialogCallbacks)getActivity()).dismissDialog();
			
			if(listener != null)
				listener.reset();
			
			switch (result) {
			case 1:
				adapter.notifyDataSetChanged(); //Forzamos que se cuelguen
				break;
			case -1:
				Toast.makeText(context, R.string.downloadFailDiskSpaceMessage, Toast.LENGTH_LONG).show();
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}

        /**
         * Restores pages and database status to previousState and, when a Download exists, its
         * state; a downloadState of -1 skips the last step.
         */
        private void restoreItemStatus(PublicationInfo item, int previousState, int downloadState){
            item.setPages(Integer.valueOf(previousState));
            try {
                PublicationTable.updateStatus(dbHelper.getDatabase(), item.getId().longValue(), previousState);
            } catch (DownloadException e) {
            }
            if(downloadState != -1 && item.getDownload()!= null)
                item.getDownload().setState(downloadState);
        }
		
        @Override
        protected void onPostExecute(Integer result) {
        	onDownloadFinished(result);
        }
	}
}
