/*
 * Base activity and fragment pieces for showing loader results in a list. The activity inflates
 * its layout and, on first creation only, adds the list fragment built by the subclass to a
 * container. BaseListFragment creates the subclass's adapter, restarts loader 0 with itself as
 * callbacks, keeps the checked row across recreation and can add a search item whose text filters
 * the adapter. FragmentLoaderAdapter inflates rows from a layout the subclass names and holds the
 * publication ids of the last load.
 */
package com.gi.compatlibrary.loader;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.widget.SearchViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilitiesretro.CustomFragmentActivity;
import com.gi.compatlibrary.CompatIds;
import com.gi.compatlibrary.app.BaseFragment;
import com.gi.compatlibrary.loader.item.LoaderItem;
import com.gi.compatlibrary.tabs.adapter.ItemAdapterBase;

import java.util.LinkedList;
import java.util.List;

public abstract class FragmentLoaderCustomBase extends CustomFragmentActivity {
		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.log("Routes", "LoaderCustomBase", "onCreate");

		// The layout from getLayoutResId must contain the view returned by getContainerId, unless
		// that is the default android.R.id.content.
		setContentView(getLayoutResId());

		FragmentManager fm = getSupportFragmentManager();

		// Create the list fragment and add it as our sole content.
		if (fm.findFragmentById(getContainerId()) == null) {
			// After recreation the fragment manager restores the existing fragment into the
			// container, so the null check keeps a second copy from being added.
			BaseListFragment listFragment = createListFragment();
			fm.beginTransaction().add(getContainerId(), listFragment).commit();
		}
	}
		
	protected abstract BaseListFragment createListFragment();
	
	/**
	 * Subclasses may override both getLayoutResId and getContainerId; the defaults pair
	 * CompatIds.LayoutIds.root with android.R.id.content.
	 */
	protected int getLayoutResId(){
		return CompatIds.LayoutIds.root;
	}
	
	protected int getContainerId(){
		return android.R.id.content;
	}
	
	@Override
	protected void onResume() {
		Logger.log("Routes", "LoaderCustomBase", "onResume");
		super.onResume();
	}


	@Override
	protected void onPause() {
		Logger.log("Routes", "LoaderCustomBase", "onPause");
		super.onPause();		
	}
	

	public static abstract class ChangesIntentReceiver extends BroadcastReceiver {}

	/**
	 * Row views come only from getItemLayoutRes; this getView does no binding of item data to the
	 * view it returns.
	 */
	public static abstract class FragmentLoaderAdapter extends ItemAdapterBase<LoaderItem> {

		private LayoutInflater inflater;
		
		protected FragmentLoaderAdapter() {
			super(null, 0);
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			
			// A recycled convertView is returned unchanged; a new view is inflated only when there
			// is none, and the result is null if getItemLayoutRes returns null.
			if (view == null) {
				// The inflater is created once, from the first parent's context, and reused for
				// later rows.
				if (inflater == null) {
					inflater = LayoutInflater.from(parent.getContext());
				}
				view = (getItemLayoutRes() != null) ? inflater.inflate(getItemLayoutRes(), parent, false) : null;
			}
			
			return view;
		}
		
		protected abstract Integer getItemLayoutRes();

		private LinkedList<Long> publicationIds;

		/** The publication ids of the last load. */
		public void setPublicationIds(LinkedList<Long> ids) {
			publicationIds = ids;
		}

		public LinkedList<Long> getIds() {
			return publicationIds;
		}
	}

	public static abstract class BaseListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<LoaderItem>> {

		// This is the Adapter being used to display the list's data.
		protected FragmentLoaderAdapter adapter;

		/**
		 * Index of the checked row, saved and restored under the key curChoice; it stays 0 when
		 * there is no saved state.
		 */
		protected int currentChoice;

		/**
		 * True only when the activity has a view with getContainerViewId and that view is VISIBLE.
		 */
		protected boolean contentVisible;
		/**
		 * Current search text, or null when the search field is empty.
		 */
		String searchQuery;
		
        @Override
    	public void onActivityCreated(Bundle savedInstanceState) {
        	super.onActivityCreated(savedInstanceState);
        	Logger.log("Routes", "BaseListFragment", "onActivityCreate");

    		// We have a menu item to show in action bar.
    		setHasOptionsMenu(true);

    		// Create an empty adapter we will use to display the loaded data.
    		adapter = createAdapter(getActivity());
    		setListAdapter(adapter);
    		setListShown(false);
    		
    		// Check to see if we have a frame in which to embed the details
    		// fragment directly in the containing UI.
    		View detailsFrame = getActivity().findViewById(getContainerViewId());
    		// Example: a details frame that exists but is GONE gives false, as does a layout
    		// without that view.
    		contentVisible = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;
    		
    		if (savedInstanceState != null) {
    			// Restore last state for checked position.
    			currentChoice = savedInstanceState.getInt("curChoice", 0);
    		}
    		// restartLoader discards any existing loader with id 0 and starts a new one, so each
    		// activity creation triggers a fresh load instead of reusing earlier results.
    		getLoaderManager().restartLoader(0, null, this);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
        	super.onSaveInstanceState(outState);
        	// Uses the same key that onActivityCreated reads back.
        	outState.putInt("curChoice", currentChoice);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        	Logger.log("Routes", "BaseListFragment", "onCreateOptionsMenu");

    		// Place an action bar item for the searching.
        	if (isSearchEnabled()){
    			MenuItem item = menu.add("Search");
    			item.setIcon(android.R.drawable.ic_menu_search);
    			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    			View searchView = SearchViewCompat.newSearchView(getActivity());
    			// SearchViewCompat returns null where the platform has no search view; the item
    			// then stays in the menu without an action view.
    			if (searchView != null) {
    				SearchViewCompat.setOnQueryTextListener(searchView, new SearchViewCompat.OnQueryTextListenerCompat() {
    					@Override
    					public boolean onQueryTextChange(String newQuery) {
    						// Empty text is mapped to null before filtering, so clearing the field
    						// passes null to the filter.
    						searchQuery = TextUtils.isEmpty(newQuery) ? null : newQuery;
                            adapter.getFilter().filter(searchQuery);
    						return true;
    					}
    				});
    				item.setActionView(searchView);
    			}
        	}
        }
        
        protected abstract boolean isSearchEnabled();

		protected abstract FragmentLoaderAdapter createAdapter(FragmentActivity activity);


		protected abstract int getContainerViewId();
    }

}
