/*
 * Loads store news items in ranges of five and keeps them in storeItems and in the shared
 * DataCache.storeNews map. getStoreItems sets the language from the device, then refresh does one
 * of three things. It appends the next range when refreshing is set, rebuilds the list from cached
 * ids, or reloads from the first range once the ten-minute window has passed. storeIds tracks the
 * loaded ids so the cache path can rebuild the list, and -1 ids are pruned after every load.
 * Callers share one instance through getInstance.
 */
package com.gi.playtales.store.catalog;

import android.content.Context;

import com.gi.androidutilities.utils.device.DeviceInfo;
import com.gi.playtales.store.common.exception.StoreException;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.ws.StoreService;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.StoreNew;
import com.gi.touchyBooks.ws.errors.LoginException;
import com.gi.touchyBooks.ws.services.StoreNewsService;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class StoreListCache {
    protected LinkedList<StoreNew> storeItems;
    /**
     * Ids of the non-null loaded items in order, with -1 removed; getCachedItems rebuilds the list
     * from them.
     */
    private LinkedList<Long> storeIds;

    /**
     * When set inside the window, the next call appends a range instead of rebuilding from the
     * cache; invalidate sets it and reset clears it.
     */
    protected boolean refreshing;
    protected StoreService storeService;
    protected Context context;
    protected DatabaseManager dbHelper;
    /**
     * Variant code from AppVariant, passed to the store service.
     */
    protected Integer categoryId;
    protected Long lastUpdateTime;

    /**
     * Shared across instances and overwritten on every getStoreItems call.
     */
    public static Language language;
    public Integer pageIndex;
    public Integer pageCount;

    private static StoreListCache instance;

    public static StoreListCache getInstance(Context context) {
        if (instance == null) {
            instance = new StoreListCache(context);
        }
        // Rebinds dbHelper to the given context's manager on every call.
        instance.dbHelper = DatabaseManager.getInstance(context);
        return instance;
    }

    public StoreListCache(Context context) {	    
        this.context = context;
        storeService = new StoreNewsService(context);

        dbHelper = DatabaseManager.getInstance(context);
        categoryId = AppVariant.getVariantCode(context);

        reset();

        storeItems = new LinkedList<StoreNew>();

        if (DataCache.storeNews == null)
            DataCache.storeNews = new HashMap<Long, StoreNew>();

        storeIds = new LinkedList<Long>();

        lastUpdateTime = new Long(0);
    }

    public void invalidate() {
        refreshing = true;		
    }

    public void reset() {
        refreshing = false;
        lastUpdateTime = new Long(0); // ensure full refresh on first load
    }

    public List<StoreNew> getStoreItems() {
        List<StoreNew> storeList = new LinkedList<StoreNew>();
        try {
            // If the device language cannot be built, English is parsed from a fixed JSON string.
            // If that fails too, language is null and an empty list is returned without a network
            // call.
            language = new Language(DeviceInfo.getLanguageCode(), DeviceInfo.getLanguageName());
        } catch (Exception e) {
            try {
                language = new Language("{\"iso_code\":\"en\",\"name\":\"English\"}");
            } catch (JSONException e1) {
                language = null;
            }
        }
        if (language != null) {
            try {
                refresh(isCacheExpired());
                // The result is storeItems itself, so later loads change the returned list in
                // place.
                storeList = storeItems;
            }
            catch (WebServiceException e) {
                // Any of the caught failures returns an empty list.
                ;
            } catch (StoreException e) {
                ;
            } catch (LoginException e) {
                ;
            }
        }
        return storeList;
    }

    private boolean isCacheExpired() {
        boolean cacheExpired;
        // Only time counts here: the window is 600000 ms, ten minutes, so a zero lastUpdateTime
        // makes it expired.
        if (System.currentTimeMillis() - lastUpdateTime > 600000L)
            cacheExpired = true;
        else
            cacheExpired = false;
        return cacheExpired;
    }

    private void refresh(boolean cacheExpired) throws WebServiceException, StoreException, LoginException {	    
        if (!cacheExpired) {
            if (this.refreshing)
                loadNextPage();
            else {
                // load storeList from cache
                LinkedList<StoreNew> cachedStoreItems = getCachedItems();
                // If any cached item is missing, the whole list reloads from the first range.
                if (cachedStoreItems != null) {
                    this.storeItems.clear();
                    this.storeItems.addAll(cachedStoreItems);
                }
                else 
                    loadFromNetwork();
            }
        }
        else {
            // cache expired, reload from network
            loadFromNetwork();
        }
    }

    private void loadNextPage() {	    
        // The old range is restored if the fetch fails, so a retry asks for the same five items.
        Integer currentPageIndex = pageIndex;
        Integer currentPageCount = pageCount;
        try {
            // move to the next range
            pageIndex = pageCount;
            // Example: from 0..5 this moves to 5..10.
            pageCount = pageIndex + 5;

            // retrieve the storeList and add to list
            LinkedList<StoreNew> fetchedStoreItems = new LinkedList<StoreNew>();
            fetchedStoreItems = fetchStoreItems();

            // Drops the last entry and any nulls before it before appending.
            if (fetchedStoreItems != null) {
                PublicationListLoader.dropMarkerAndPadding(storeItems);

                storeItems.addAll(fetchedStoreItems);
                // New ids are appended, and cacheIds also puts the items into DataCache.storeNews.
                cacheIds(fetchedStoreItems);

                pruneStoreIds();
            }
        }
        catch (LoginException e) {
            pageIndex = currentPageIndex;
            pageCount = currentPageCount;
        }
        catch (WebServiceException e) {
            pageIndex = currentPageIndex;
            pageCount = currentPageCount;
        }
    }

    /**
     * Removes every id equal to -1 from storeIds; a null or empty list is left alone.
     */
    private void pruneStoreIds() {
        // remove extra -1
        if (storeIds != null) {
            if (!storeIds.isEmpty()) {
                LinkedList<Long> idsToDelete = new LinkedList<Long>();
                for (Long id : storeIds)  {
                    if (id.intValue() == -1)
                        idsToDelete.add(id);
                }
                storeIds.removeAll(idsToDelete);
            }
        }
    }

    private LinkedList<StoreNew> fetchStoreItems() throws LoginException,
    WebServiceException {	    
        // Fetches the current pageIndex..pageCount range for categoryId in the current language.
        LinkedList<StoreNew> fetchedStoreItems = storeService.getStores(0, language, pageIndex, pageCount, categoryId);
        return fetchedStoreItems;
    }

    /**
     * Resets to the first range (0..5), replaces the items and restarts the ten-minute window.
     * storeIds holds the loaded items' ids, which a load within the window reads from DataCache.
     */
    private void loadFromNetwork() throws
    WebServiceException, LoginException {	    
        // start from the first range
        pageIndex = 0;
        pageCount = pageIndex + 5;

        // retrieve the storeList and add to list
        LinkedList<StoreNew> fetchedStoreItems = fetchStoreItems();

        if (storeItems != null)
            storeItems.clear();
        else
            storeItems = new LinkedList<StoreNew>();

        storeItems.addAll(fetchedStoreItems);

        lastUpdateTime = System.currentTimeMillis();

        storeIds = new LinkedList<Long>();
        // storeIds is rebuilt from the new list only, so ids of earlier pages are dropped.
        cacheIds(storeItems);

        pruneStoreIds();
    }

    private void cacheIds(List<StoreNew> items) {
        // Recreates the shared map if DataCache no longer holds one.
        if (DataCache.storeNews == null)
            DataCache.storeNews = new HashMap<Long, StoreNew>();
        for (StoreNew item : items) {
            // Null entries are skipped and get no id.
            if (item != null) {
                storeIds.add(item.getId());
                DataCache.storeNews.put(item.getId(), item);
            }
        }
    }

    private LinkedList<StoreNew> getCachedItems() {
        // With no ids this returns an empty list, not null, so no network load follows.
        LinkedList<StoreNew> storeList = new LinkedList<StoreNew>();
        for (Long Id : storeIds) {
            // DataCache.clear drops storeNews; the items are then loaded again.
            StoreNew n = DataCache.storeNews != null ? DataCache.storeNews.get(Id) : null;
            if (n == null) {
                storeList = null;
                break;
            }

            storeList.add(n);
        }
        return storeList;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public LinkedList<Long> getStoreIds() {
        return storeIds;
    }
}
