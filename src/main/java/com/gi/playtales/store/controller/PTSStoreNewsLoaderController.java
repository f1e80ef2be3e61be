/*
 * Binds store news items to list rows and keeps each row's cover filled from memory, disk or a
 * background download. getView recycles rows through NewsItemHolder, records which ImageView shows
 * which news id in imageViewsById, and calls loadCover. loadCover tries the shared
 * DataCache.coverBitmaps map, then a file under /.BTbook/covers/news, and otherwise starts
 * DownloadCoverService and stores a null entry as a pending marker. The two receivers registered
 * by start() handle that service's broadcasts: on success they decode and cache the file and
 * repaint the view still mapped to that id, and on failure they drop the cache entry. start() must
 * run before getView or loadCover, because it creates the storage flags they read; stop() undoes
 * the registration.
 */
package com.gi.playtales.store.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.utils.bitmap.BitmapLoader;
import com.gi.androidutilities.utils.storage.StorageMonitor;
import com.gi.playtales.store.AppResources;
import com.gi.playtales.store.common.StoreConstants;
import com.gi.playtales.store.loader.PublicationSource;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.services.DownloadCoverService;
import com.gi.touchyBooks.core.util.FlagPair;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;
import com.gi.touchyBooks.ws.dto.StoreNew;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;

public class PTSStoreNewsLoaderController {
	
	protected StorageMonitor coverLoader;
	protected CoverNotDownloadedReceiver coverNotDownloadedReceiver;
	protected NewCoverDownloadedReceiver newCoverReceiver;
	protected PublicationSource items;
	/**
	 * Static, so every instance shares it: it holds ids whose success broadcast arrived, which
	 * loadCover consumes to request a cover again when no file is found.
	 */
	protected static LinkedList<Long> downloadedCoverIds;
	/**
	 * True for non-tablet layouts; it selects the .75x110 cover suffix and scaled decoding.
	 */
	protected boolean offline;
	
	public Bitmap defaultCover;
	public LayoutInflater inflater;
	/**
	 * Maps a news id to the cover view now showing it; getView unmaps a recycled row's old id so a
	 * late broadcast does not repaint a reused row.
	 */
	public HashMap<Long, ImageView> imageViewsById;
	protected Context context;
    /**
     * Created in start(); its first flag picks a path-only file lookup over a context-based one.
     */
    private FlagPair storage;
    /**
     * Guards stop(), so calling it before start(), or calling it twice, unregisters nothing.
     */
    private boolean receiversRegistered;
    private static final String TAG = PTSStoreNewsLoaderController.class.getSimpleName();

	public PTSStoreNewsLoaderController(Context context, PublicationSource items) {
        this.context = context;
        this.items = items;
        offline = !ScreenLayoutUtils.isTabletLayout(context);
        inflater = LayoutInflater.from(context);
        // The shared caches are created only when absent, so caches filled by earlier instances
        // are kept.
        if (DataCache.coverBitmaps == null) {
            DataCache.coverBitmaps = new HashMap<Long, Bitmap>();
        }
        if (downloadedCoverIds == null) {
            downloadedCoverIds = new LinkedList<Long>();
        }
        if (DataCache.pageBitmaps == null) {
            DataCache.pageBitmaps = new HashMap<Long, Bitmap>();
        }
        imageViewsById = new HashMap<Long, ImageView>();
        loadDefaultCover(context);
    }

    public void loadDefaultCover(Context context) {
        // Decodes the placeholder at list cover size; getDimension returns float pixels that
        // intValue truncates, e.g. 110.6 becomes 110.
        defaultCover = BitmapLoader.decodeResource(context.getResources(), AppResources.Drawables.default_cover, 
                new Float(context.getResources().getDimension(AppResources.Dimens.store_list_item_cover_width)).intValue(),
                new Float(context.getResources().getDimension(AppResources.Dimens.store_list_item_cover_height)).intValue());
    }
    
    public View getView(int position, StoreNew item, View row, ViewGroup parent) {
    	Logger.info("PlayTalesStore", TAG, "Creando el item: "+position);

		// An id of -1 gets the pt_more_result layout and no holder; getId must be non-null here.
		if(item.getId().equals(new Long(-1))) {
			row = inflater.inflate(AppResources.Layouts.pt_more_result, null);
		} else {
			NewsItemHolder holder =  null;
			// Only rows tagged with a NewsItemHolder are reused; rows from the -1 layout, or
			// untagged ones, are inflated again.
			if (row == null || (row != null && ( row.getTag() == null || !(row.getTag() instanceof NewsItemHolder)))) {
			    row = inflater.inflate(AppResources.Layouts.pt_store_news_list_item, null);
			    holder = new NewsItemHolder();

	            findHolderViews(row, holder);

	            row.setTag(holder);
			} else {
				holder = (NewsItemHolder) row.getTag();
			}
			// The row's previous id is removed from imageViewsById before the row is rebound.
			if (holder.newsId != null) imageViewsById.remove(holder.newsId);
			holder.newsId = item.getId();
			// The placeholder goes in first so a recycled row never shows the prior item's cover
			// while loading.
			holder.coverView.setImageBitmap(defaultCover);
			holder.titleView.setText(item.getTitle());
			holder.titleView.setText(item.getTitle());
			holder.summaryView.setText(item.getSummary());
			
			// The id is mapped before loadCover so a later success broadcast for this id can find
			// the view.
			imageViewsById.put(holder.newsId, holder.coverView);
			loadCover(item, holder.coverView);

			// Odd positions use background_1: 5 & 1 is 1, while 4 & 1 is 0 and gives background_0.
			row.setBackgroundResource((position & 1) == 1? AppResources.Drawables.list_item_selector_background_1 : AppResources.Drawables.list_item_selector_background_0);
		}
		return row;
    }

    protected void findHolderViews(View row, NewsItemHolder holder) {
        holder.typeView = (TextView) row.findViewById(AppResources.Ids.store_new_type);
        holder.coverView = (ImageView) row.findViewById(AppResources.Ids.store_new_cover);
        holder.ageRangeIcon = (ImageView) row.findViewById(AppResources.Ids.store_new_age_range_icon);
        holder.titleView = (TextView) row.findViewById(AppResources.Ids.store_new_title);
        holder.summaryView = (TextView) row.findViewById(AppResources.Ids.store_new_summary);
    }
    
	/**
	 * Removing the entry, including a null pending marker, makes the next loadCover for that id
	 * start a new download.
	 */
	protected class CoverNotDownloadedReceiver extends BroadcastReceiver {
		@Override
		public synchronized void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			getCoverCache().remove((Long)bundle.getLong("coverId"));

			Logger.info(StoreConstants.TAG, TAG,
					"Cartula no descargada bien -> " + bundle.getLong("coverId") );
		}
	}

	/**
	 * Caches the downloaded cover and repaints the view mapped to its id.
	 */
	protected class NewCoverDownloadedReceiver extends BroadcastReceiver {
		@Override
		public synchronized void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();

			Long coverId = (Long) bundle.getLong("coverId");
			String coverName = bundle.getString("coverName");
			int coverLocation = bundle.getInt("coverLocation");
			String coverPath = bundle.getString("coverPath");
			String coverExtension = bundle.getString("coverExtension");

			// The id is recorded before decoding, so if the file cannot be read the null pending
			// marker stays and loadCover will request the cover again.
			getDownloadedCoverIds().add(coverId);
			File downloadedFile;
			// Location 0 with the first storage flag uses the path-only lookup; every other case
			// resolves the file through the context.
			if (coverLocation == 0 && storage.getFirstFlag()) {
			    downloadedFile = BitmapLoader.getFile(coverPath, coverName+coverExtension);
			} else {
			    downloadedFile = BitmapLoader.getFile(context, coverPath, coverName+coverExtension);
			}
			if(downloadedFile != null) {
				Bitmap cover = decodeCover(context, downloadedFile);
				if (cover != null) {
					getCoverCache().put((Long)coverId, cover);
					if (imageViewsById != null) {
						// Only a view still mapped to this id is painted; rows rebound to another
						// item were unmapped in getView.
						ImageView holder = imageViewsById.get(coverId);
						if (holder != null) {
							holder.setImageBitmap(cover);
							holder.invalidate();
						}
					}
				}
			}
			Logger.info(StoreConstants.TAG, TAG, "Descargada cartula -> " + 
					bundle.getLong("coverId") );
		}
	}

	/**
	 * storage is created before the receivers are registered, because the success receiver reads
	 * it, as loadCover does.
	 */
	public void start() {
	    storage = new FlagPair();
	    coverLoader = new StorageMonitor(context, storage);
		coverLoader.start();

		IntentFilter coverIntentFilter =
				new IntentFilter("Cover_Downloaded");
		newCoverReceiver = new NewCoverDownloadedReceiver();
		context.registerReceiver(newCoverReceiver, coverIntentFilter);

		coverIntentFilter =
				new IntentFilter("Cover_Not_Downloaded");
		coverNotDownloadedReceiver = new CoverNotDownloadedReceiver();
		context.registerReceiver(coverNotDownloadedReceiver, coverIntentFilter);

		receiversRegistered = true;
	}

	public void stop() {
		// The monitor is stopped and both receivers unregistered only after a matching start().
		if (receiversRegistered) {
			if(coverLoader != null) coverLoader.stop();
			
			context.unregisterReceiver(newCoverReceiver);
			context.unregisterReceiver(coverNotDownloadedReceiver);
			
			receiversRegistered = false;
		}
	}

	public void loadCover(StoreNew item, 
			final ImageView cart) {
		// A non-null cached bitmap is used directly; a null value marks a pending download and
		// falls through to the disk check.
		if (DataCache.coverBitmaps.containsKey(item.getId()) && DataCache.coverBitmaps.get(item.getId()) != null) {
			cart.setImageBitmap(DataCache.coverBitmaps.get(item.getId()));
		} else {
		    File coverFile;
		    // The file name is id + size suffix + image extension; e.g. id 42 on a tablet layout
		    // with image b.png gives 42.120x150.png.
		    if (storage.getFirstFlag()) {
			    coverFile = BitmapLoader.getFile(
			            "/.BTbook/covers/news", item.getId()+getCoverExtension()+getImageExtension(item));
		    } else {
		        coverFile = BitmapLoader.getFile((Activity) context,
                        "/.BTbook/covers/news", item.getId()+getCoverExtension()+getImageExtension(item));
		    }

			if(coverFile != null) {
				Bitmap cover = decodeCover(context, coverFile);
				if (cover != null) {
					cart.setImageBitmap(cover);
					DataCache.coverBitmaps.put((Long)item.getId(), cover);
				} else {
					// An undecodable file is deleted and its entry removed, so a later call can
					// request the cover afresh.
					coverFile.delete();
					DataCache.coverBitmaps.remove((Long)item.getId());
				}
			} else {
				// A cached null entry marks a download still in progress
				if(DataCache.coverBitmaps.containsKey((Long) item.getId())) {
					// While a download is pending, a new request is sent only if a success
					// broadcast listed the id yet no file was found; otherwise the earlier request
					// is left running.
					if(downloadedCoverIds.contains((Long) item.getId())) {
						downloadedCoverIds.remove((Long)item.getId());
						Intent downloadCoverIntent = 
								new Intent((Activity)context, DownloadCoverService.class);

						downloadCoverIntent.putExtra("coverUrl", item.getImage());
						downloadCoverIntent.putExtra("coverId", item.getId());
						downloadCoverIntent.putExtra("coverName", item.getId().toString());
						downloadCoverIntent.putExtra("coverPath", 
								"/.BTbook/covers/news");
						downloadCoverIntent.putExtra("coverExtension", 
								getCoverExtension());
		
						((Activity)context).startService(downloadCoverIntent);
						DataCache.coverBitmaps.put((Long) item.getId(), null);
					}
				} else {
					// First request for this id: any stale downloaded mark is cleared, the service
					// is started, and a null marker is stored so later getView calls do not send
					// duplicates.
					downloadedCoverIds.remove((Long)item.getId());
					Intent downloadCoverIntent = 
							new Intent((Activity)context, DownloadCoverService.class);

					downloadCoverIntent.putExtra("coverUrl", item.getImage());
					downloadCoverIntent.putExtra("coverId", item.getId());
					downloadCoverIntent.putExtra("coverName", item.getId().toString());
					downloadCoverIntent.putExtra("coverPath", 
							"/.BTbook/covers/news");
					downloadCoverIntent.putExtra("coverExtension", 
							getCoverExtension());
	
					((Activity)context).startService(downloadCoverIntent);
					DataCache.coverBitmaps.put((Long) item.getId(), null);
				}
			}
		}
	}
	
	/**
	 * Size suffix shared by the file lookup and the download request.
	 */
	private String getCoverExtension() {
        if (offline) {
            return ".75x110";
        } else {
            return ".120x150";
        }
    }

    protected String getImageExtension(StoreNew news) {
	    String extension = "";
        try {
            if (news.getImage() != null && !news.getImage().equals("")) {
                // Takes the text from the last dot, e.g. b.png gives .png; with no dot,
                // lastIndexOf is -1, substring throws and the result stays empty.
                extension = news.getImage().substring(news.getImage().lastIndexOf('.'));
            }
        } catch (Exception e) {}
        return extension;
    }

    private Bitmap decodeCover(Context context, File coverFile) {
        return decodeScaledCover(context, coverFile, true);
    }

    private Bitmap decodeScaledCover(Context context, File coverFile, boolean scale) {
        // Scaling applies only when offline is set, since decodeCover always passes scale as true.
        if (offline && scale) {
            return BitmapLoader.decodeScaled(context, coverFile.getAbsolutePath(),
                    new Float(context.getResources().getDimension(AppResources.Dimens.store_list_item_cover_width)).intValue(),
                    new Float(context.getResources().getDimension(AppResources.Dimens.store_list_item_cover_height)).intValue());
        } else {
            return BitmapFactory.decodeFile(coverFile.getAbsolutePath());
        }
    }

    /**
     * Creates the shared cover cache, which loadCover reads, the first time it is needed.
     */
    public HashMap<Long, Bitmap> getCoverCache() {
		if (DataCache.coverBitmaps == null) {
			DataCache.coverBitmaps = new HashMap<Long, Bitmap>();
		}
		return DataCache.coverBitmaps;
	}
	
	/**
	 * Returns the live static list, which is null until a controller has been constructed.
	 */
	public static LinkedList<Long> getDownloadedCoverIds() {
		return downloadedCoverIds;
	}

	/**
	 * View tag for a news row; newsId is the item last bound, used to unmap its cover view when
	 * the row is recycled.
	 */
	public static class NewsItemHolder {
	    public Long newsId;
        public TextView typeView;
        public ImageView coverView;
        public ImageView ageRangeIcon;
        public TextView titleView;
        public TextView summaryView;
	}

}
