/*
 * Keeps app-wide cached data: static maps from long ids to bitmaps, publications and store news,
 * the device tiers and a shared TabHost, plus a lazily made singleton that holds a placeholder
 * drawable and a list of Cacheable download tasks. The static fields are used directly and emptied
 * by the static clear(). The download list and the placeholder live on the instance returned by
 * getInstance(). Nothing here creates the maps, so each use of one in clear() is guarded against
 * null.
 */
package com.gi.touchyBooks.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.TabHost;

import com.gi.androidutilities.cache.Cacheable;
import com.gi.touchyBooks.ws.dto.DeviceTiers;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.dto.StoreNew;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class DataCache {	
	public static TabHost tabHost;
	
	public static HashMap<Long, Bitmap> coverBitmaps;
	public static HashMap<Long, Bitmap> thumbBitmaps;
	public static HashMap<Long, Bitmap> pageBitmaps;
	public static HashMap<Long, Publication> publications;
	public static HashMap<Long, StoreNew> storeNews;
	public static DeviceTiers deviceTiers = null;
	
	private Drawable placeholderDrawable;
	
	private LinkedList<Cacheable> downloadTasks;
	
	private static DataCache instance;
	
	private DataCache() {}
	
	/**
	 * Builds the single instance on the first call and returns that same object on every later
	 * call.
	 */
	public static DataCache getInstance() {
		if(instance == null) {
			instance = new DataCache();
		}
		return instance;
	}
	
	/**
	 * Recycles each bitmap before clearing its map, so the pixel memory is freed. The cover and
	 * page maps are kept but left empty. Publications, storeNews and deviceTiers become null, so
	 * later readers must test for null.
	 */
	public static void clear() {
		if(coverBitmaps != null) {
			for(Bitmap b : coverBitmaps.values()) {
				if(b!=null && !b.isRecycled()) {
					b.recycle();
				}
			}
			coverBitmaps.clear();
		}
		
		if(pageBitmaps != null) {
			for(Bitmap b : pageBitmaps.values()) {
				if(b!=null && !b.isRecycled()) {
					b.recycle();
				}
			}
			pageBitmaps.clear();
		}
		if(publications != null) {
			publications.clear();
			publications = null;
		}
		if(storeNews != null) {
			storeNews.clear();
			storeNews = null;
		}
		if(deviceTiers != null) {
			if(deviceTiers.getTiers() != null) {
				deviceTiers.getTiers().clear();
			}
			deviceTiers = null;
		}
		if(tabHost != null) {
			tabHost.destroyDrawingCache();
		}		
	}	
		
	
	/**
	 * Calls release() on each task and removes only the tasks that then report isReleased(). The
	 * removal waits for removeAll after the loop, so the iterator is not disturbed. Dropping the
	 * placeholder makes the next loadPlaceholder load it again.
	 */
	public void removeCompleted() {
		LinkedList<Cacheable> removeList = new LinkedList<Cacheable>();
		if (downloadTasks != null) {
			if (!downloadTasks.isEmpty()) {
				Iterator<Cacheable> it = downloadTasks.iterator();
				while(it.hasNext()) {
					Cacheable ao = (Cacheable)it.next();
					ao.release();
					if(ao.isReleased()) {
						removeList.add(ao);
					}
				}				
			}
			downloadTasks.removeAll(removeList);
		}
		
		if (placeholderDrawable != null) {
			placeholderDrawable = null;
		}
	}
	
	public LinkedList<Cacheable> getDownloadTasks() {
		// Creates the list on first use; callers add tasks to the returned list itself.
		if (downloadTasks == null) {
			downloadTasks = new LinkedList<Cacheable>();
		}
		return downloadTasks;
	}
	
	/**
	 * Loads the drawable once and returns the same object afterwards, ignoring resId until
	 * removeCompleted drops it. Running out of memory ends the process with status 1.
	 */
	public Drawable loadPlaceholder(Resources res, int resId) {
		if (placeholderDrawable == null) {
			try {
				placeholderDrawable = res.getDrawable(resId);
			} catch (OutOfMemoryError e) {
				System.exit(1);
			}
		}
		return placeholderDrawable;
	}
	
}
