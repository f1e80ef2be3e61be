package com.gi.compatlibrary.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.compatlibrary.loader.item.LoaderItem;

import java.util.List;

/**
 * Keeps the latest list of items and releases the lists it replaces, cancels or resets.
 */
public abstract class BaseLoader extends android.support.v4.content.AsyncTaskLoader {
	
    // We hold a reference to the Loader's data here.
    List<LoaderItem> items;
    

    ChangesIntentReceiver configReceiver;
    ConfigTracker configTracker = new ConfigTracker();
    
    
	@Override
	public void onCanceled(Object items) {
		// A non-List argument throws ClassCastException; the list elements themselves are not
		// checked.
		handleCanceled((List<LoaderItem>) items);
	}
	
    @Override
    public void deliverResult(Object items) {
        deliverResult((List<LoaderItem>) items);
    }

    /**
     * Called when there is new data to deliver to the client.  The
     * super class will take care of delivering it; the implementation
     * here just adds a little more logic.
     */
    public void deliverResult(List<LoaderItem> items) {
        Logger.log("BaseListLoader", "BaseListLoader", "deliverResult");

        if (isReset()) {
            if (items != null) {
                releaseResources(items);
            }
            return;
        }
        // The previous list is released only after the new one is stored and passed on, so data
        // still on screen is not freed first.
        List<LoaderItem> oldApps = this.items;
        this.items = items;

        if (isStarted()) {
            super.deliverResult(items);
        }

        if (oldApps != null) {
            releaseResources(oldApps);
        }
    }
    
    
    /**
     * Handles a request to start the Loader.
     */
    @Override protected void onStartLoading() {
        Logger.log("BaseListLoader", "BaseListLoader", "onStartLoading");

        if (items != null) {
            // If we currently have a result available, deliver it
            // immediately.
            deliverResult(items);
        }

        // Create the receiver for data changes if there is none yet.
        if (configReceiver == null) {
        	configReceiver = createReceiver(this);
        }
        
        // The check runs before the takeContentChanged() branch so the tracker's stored
        // configuration is updated on every start.
        boolean configChange = configTracker.hasConfigChanged(getContext().getResources());
        
        if (takeContentChanged()) {
        	forceLoad();
        }
        else if (items == null || configChange) {
            // Also load when there is no data yet or the configuration changed.
        	forceLoad();
        }
    }
    
    /**
     * Handles a request to stop the Loader.
     */
    @Override protected void onStopLoading() {
        Logger.log("BaseListLoader", "BaseListLoader", "onStopLoading");
        cancelLoad();
    }

    /**
     * Unlike deliverResult, this passes items to releaseResources even when null, so overrides
     * must accept null.
     */
    public void handleCanceled(List<LoaderItem> items) {
        Logger.log("BaseListLoader", "BaseListLoader", "onCanceled");
        super.onCanceled(items);

        // At this point we can release the resources associated with the
        // canceled items if needed.
        releaseResources(items);
    }
    
    /**
     * Handles a request to completely reset the Loader.
     */
    @Override protected void onReset() {
        Logger.log("BaseListLoader", "BaseListLoader", "onReset");
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // At this point we can release the resources associated with the
        // loaded items if needed.
        if (items != null) {
            releaseResources(items);
            items = null;
        }

        // Skipped when createReceiver returned null.
        if (configReceiver != null) {
            getContext().unregisterReceiver(configReceiver);
            configReceiver = null;
        }
    }

    /**
     * Helper function to take care of releasing resources associated
     * with an actively loaded data set.
     */
    protected void releaseResources(List<LoaderItem> apps) {
        Logger.log("BaseListLoader", "BaseListLoader", "onReleaseResources");
        // For a simple List<> there is nothing to do.  For something
        // like a Cursor, we would close it here.
    }

    protected abstract ChangesIntentReceiver createReceiver(BaseLoader loaderBase);

    protected BaseLoader() {
        super(null);
    }

    protected BaseLoader(Context context) {
        super(context);
    }


	public static abstract class ChangesIntentReceiver extends BroadcastReceiver {}

	public static class ConfigTracker {
		Configuration configuration = new Configuration();
		int densityDpi;
	
		/**
		 * updateFrom copies the new values into configuration, so each change is reported only
		 * once.
		 */
		boolean hasConfigChanged(Resources resources){
			boolean localeChanged = false;
			int configDiff = configuration.updateFrom(resources.getConfiguration());
			int newDpi = resources.getDisplayMetrics().densityDpi;
			// A change in density, locale, UI mode or screen layout counts, and orientation alone
			// does not. densityDpi starts at 0, so a first call at 320 dpi returns true.
			if ((densityDpi != newDpi) || (configDiff & (ActivityInfo.CONFIG_LOCALE | ActivityInfo.CONFIG_UI_MODE | ActivityInfo.CONFIG_SCREEN_LAYOUT)) != 0){
				localeChanged = true;			
				densityDpi = newDpi;
			}
			return localeChanged;
		}
	}

}
