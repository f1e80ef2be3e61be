/*
 * Builds a catalog screen of publications on the support-library loader framework. The nested
 * loader asks a SectionPublicationLoader catalog for publications and wraps each one as a
 * PublicationItem. The adapter renders each row through a controller, and the fragment connects
 * action-bar menus, search and taps to the loader. Every filter or sort change follows the same
 * order: set the option on the catalog, reset its cache, then reload, while the fragment hides its
 * content first so the list shows as loading until onListLoaded runs. A publication whose id is -1
 * marks an empty result; tapping it calls clearFilters, which puts the catalog in offline mode,
 * and onListLoaded turns that mode off again after each load.
 */
package com.gi.playtales.loader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.Loader;
import android.support.v4.widget.SearchViewCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.compatlibrary.app.position.PositionProvider;
import com.gi.compatlibrary.loader.item.LoaderItem;
import com.gi.compatsherlocklibrary.loader.LoaderCustomBase;
import com.gi.playtales.AdapterListener;
import com.gi.playtales.PlayTales;
import com.gi.playtales.R;
import com.gi.playtales.StatusListener;
import com.gi.playtales.store.PositionedStoreFragment;
import com.gi.playtales.store.PtPublicationDetails;
import com.gi.playtales.store.PtUserPreferencesInApp;
import com.gi.playtales.store.loader.PublicationSource;
import com.gi.playtales.store.catalog.PublicationItem;
import com.gi.playtales.store.catalog.SectionPublicationLoader;
import com.gi.playtales.store.controller.PTSBannerLoaderController;
import com.gi.playtales.store.controller.PTSPublicationLoaderController;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.PreferenceStore;
import com.gi.touchyBooks.core.util.PriceFormatter;
import com.gi.touchyBooks.core.util.PublicationIntents;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.Publication;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class LoaderCustomPublicationList extends LoaderCustomBase {

	/**
	 * Loader whose data is the catalog's publication list; the setters below change the catalog
	 * and then call reload, so callers change the list through them rather than loading directly.
	 */
	public static class PublicationListLoader extends CustomLoader {
		
		private com.gi.playtales.store.catalog.SectionPublicationLoader catalog;
		
		public PublicationListLoader (Context context) {
			super(context);
			catalog = com.gi.playtales.store.catalog.SectionPublicationLoader.getInstance(context);
		}
		
		/**
		 * type and topType are the catalogType and catalogTopType bytes read from the fragment
		 * arguments in createLoader.
		 */
		public PublicationListLoader (Context context, byte type, byte topType) {
			super(context);
			catalog = com.gi.playtales.store.catalog.SectionPublicationLoader.getInstance(context, type, topType);
		}
		
		/**
		 * No changes receiver is supplied, so new data comes from the reload calls in the setters
		 * and refresh.
		 */
		@Override
		protected ChangesIntentReceiver createChangesReceiver(CustomLoader loader) {
			return null;
		}
		@Override
		public Object getData() {
			return loadPublications();
		}
		/**
		 * Refreshes prices before reading the catalog, then wraps each Publication in a
		 * PublicationItem in catalog order; a null or empty catalog result yields an empty list,
		 * not null.
		 */
		public List<LoaderItem> loadPublications() {
			LinkedList<LoaderItem> items=new LinkedList<LoaderItem>();
			
			PriceFormatter.refreshPrices(context);
			List<Publication> publications = catalog.loadPublications();
			if(publications == null || publications.isEmpty())
				return items;
			
			for(Publication publication:publications){
				items.add(new PublicationItem(publication));
			}
			return items;
		}		

		/**
		 * Used when the user taps the -1 placeholder of an empty result; the catalog stays in
		 * offline mode until the fragment's onListLoaded switches it off.
		 */
		public synchronized void clearFilters() {
			catalog.enableOfflineMode();
			reload();
		}
		
		public void setSearchFilter(String s) {
			catalog.setSearchQuery(s);
			// The cache is reset between setting the option and reloading, so the reload does not
			// reuse the previous result.
			catalog.resetCache();
			reload();
		}
		
		public synchronized void setSortType(byte b) {
			catalog.setSection(b);
			catalog.resetCache();
			reload();			
		}

		public synchronized void setLanguageFilter(Language language) {
			// This is a static field on PublicationListLoader, so the language filter is shared by
			// every catalog instance, not just this loader's.
			com.gi.playtales.store.catalog.PublicationListLoader.language=language;
			catalog.resetCache();
			reload();	
			// Only a non-null language is reported to the tracker; passing null still resets the
			// cache and reloads.
			if (language!=null)
				com.gi.touchyBooks.analytics.NoOpAnalyticsTracker.getInstance().trackAction(language.getName());
		}

		public synchronized void setCategoryFilter(Integer categoryFilter) {
			catalog.setRatingFilter(categoryFilter);
			catalog.resetCache();
			reload();	
			if (categoryFilter !=null)
				com.gi.touchyBooks.analytics.NoOpAnalyticsTracker.getInstance().trackEvent(categoryFilter.toString());
		}

		public synchronized void setCatalogAndSort(byte catalog2, byte sortType) {
			catalog.setSection(catalog2, sortType);
			catalog.resetCache();
			reload();	
			// Maps sortType to a tracking label: 0 gives ratings, 1 readings and 2 downloads, and
			// any other value sends an empty string.
			String sortName="";
			
			if (sortType==0)
				sortName="ratings";
			else if (sortType==1)
				sortName="readings";
			else if (sortType==2)
				sortName="downloads";
			
			com.gi.touchyBooks.analytics.NoOpAnalyticsTracker.getInstance().trackError(sortName);
		}

		public synchronized void refresh() {
			catalog.resetCache();
			reload();
		}

		public com.gi.playtales.store.catalog.PublicationListLoader getCatalog() {
			return catalog;
		}
	}
	
	/**
	 * Adapter that hands each row to a PTSPublicationLoaderController for rendering; on phones
	 * getDataPosition and getCount hide the first two items, while on tablets positions pass
	 * through unchanged.
	 */
	public static class PublicationListAdapter extends LoaderAdapter implements PublicationSource {
		protected Context context;
		private PTSPublicationLoaderController controller;
		private String searchQuery;
		
		public PublicationListAdapter(Context context) {
			super(context);
			this.context = context;
			controller = createLoaderController();
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			// On tablets the position is used as is; on phones it is shifted by getDataPosition,
			// so with 10 items row 0 shows item 2.
			return controller.createItemView(position, ((PublicationItem)getItem(ScreenLayoutUtils.isTabletLayout(context)?position:getDataPosition(position))).getPublication(), convertView, parent);
		}

		// With more than three items the first two are skipped
		@Override
		public int getDataPosition(int position) {
			return getDataCount()>3?position+2:position;
		}

		protected Integer getEmptyId() {
			return null;
		}
		
		@Override
		public void setData(List<LoaderItem> data) {
			// Non-null data registers the controller and restarts paging before the base adapter
			// gets the list; null data unregisters it, matching the unregister in the fragment's
			// onPause.
			if (data!=null){
				controller.register();
				controller.resetPaging();
			}else 
				controller.unregister();
					
			super.setData(data);
		}
		
		@Override
		public int getCount() {
			// The phone count mirrors getDataPosition: 10 items give 8 rows (items 2 to 9), while
			// 3 items give 3 rows because nothing is skipped.
			return ScreenLayoutUtils.isTabletLayout(context)?super.getCount():getDataCount()>3?getDataCount()-2:getDataCount();
		}

		@Override
		public LoaderItem getLoaderItem(int index) {
			return (LoaderItem)getItem(index);
		}

		public void setDataListener(LoaderItem loaderItem) {
			addItem((Object) loaderItem);
		}

		/**
		 * Only publications present in DataCache.publications are updated; an unknown id or an
		 * absent cache is ignored and nothing is redrawn.
		 */
		public void markDownloading(long aEid) {
			if (DataCache.publications!=null && DataCache.publications.containsKey(aEid)){
				DataCache.publications.get(aEid).setStatus(3);
				notifyDataSetChanged();
			}
		}

		public void markFinished(long aEid) {
			if (DataCache.publications!=null && DataCache.publications.containsKey(aEid)){
				DataCache.publications.get(aEid).setStatus(7);
				notifyDataSetChanged();
			}
		}
		
		/**
		 * Called from the constructor after context is assigned, so overrides may use context; the
		 * tablet subclass returns a StoreListAdapter instead.
		 */
		protected PTSPublicationLoaderController createLoaderController() {
			Logger.debug(PlayTales.LOG_TAG, TAG, "Instanciando el PTSPublicationLoaderControllerFeatured");
			return new PTSBannerLoaderController(context, this);
		}

		@Override
		public String getTitle() {
			// Returns the catalog title that the fragment's onListLoaded copies in, or null before
			// the first load.
			return searchQuery;
		}					
		
		public void setSearchQuery(String searchQuery) {
			this.searchQuery = searchQuery;
		}
		
		public PTSPublicationLoaderController getController() {
			return controller;
		}
	}
	
	/**
	 * List fragment that owns the PublicationListLoader, builds the search, sort, language and
	 * settings menus, and routes taps either to an in-place detail pane or to a detail activity.
	 */
	public static class PublicationListFragment extends LoaderListFragment implements StatusListener {
		private PublicationListLoader loader;
		private List<Language> languages;
		protected final static String fragmentTag=PublicationListFragment.class.getSimpleName();
		protected LinearLayout refreshLayout;		
		
		/**
		 * Lets onScroll fill the detail pane with the first visible row one time in dual-pane
		 * mode.
		 */
		boolean autoLoadPending=true;
				
		
		protected Integer getLayoutId() {
			return R.layout.list_section;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			// Tablets are locked to landscape and phones to portrait.
			if (ScreenLayoutUtils.isTabletLayout(getActivity()))
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			else
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			// Rebuilding the menu here also reloads the language list from preferences through
			// addLanguageMenu.
			getSherlockActivity().invalidateOptionsMenu();
			refreshLayout = (LinearLayout) getView().findViewById(R.id.refreshLayout);
			refreshLayout.setOnClickListener(new View.OnClickListener() {	
				public void onClick(View v) {
					// Hides the list until onListLoaded delivers the refreshed data.
					setContentShown(false);
					loader.refresh();
				}
			});
			
			getItemsListView().setOnScrollListener(new AbsListView.OnScrollListener() {	
				public void onScrollStateChanged (AbsListView view, int scrollState) {
				
				}
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {					
					Logger.debug(fragmentTag, "firstVisibleItem ->"+firstVisibleItem+", visibleItemCount -> "+visibleItemCount+", totalItemCount ->"+totalItemCount);
					// A callback with visibleItemCount 0 is skipped; clearing the flag before
					// showing the detail keeps later scrolls from replacing the user's selection.
					if (autoLoadPending && dualPane && visibleItemCount>0){
						autoLoadPending=false;
						showDetailFragment(firstVisibleItem);
					}
				}
			});
		}
			
		public void handleListItemClick(ListView l, View v, int position, long id) {
			Log.i("LoaderCustom", "Item clicked: " + id);
			
	        this.selectedPosition = position;
	        // On tablets without a dual pane, only a row tagged with the -1 placeholder reacts
	        // here; phones open the detail activity.
	        if (ScreenLayoutUtils.isTabletLayout(getActivity())) {
			
	            if (dualPane) {
	            	showDetailFragment(position);
	            }else{
	            	if (v.getTag()!=null){
	            		// The tag must be a Long equal to -1; the offline-mode check stops a
	            		// second clear while the catalog is still in offline mode waiting for
	            		// onListLoaded.
	            		if (v.getTag().equals(new Long(-1)) && !loader.getCatalog().isOfflineMode()){
	            			Toast.makeText(getActivity(), R.string.empty_list, Toast.LENGTH_SHORT).show();            	
	            			loader.clearFilters();
	            		}
	            	}            	
	            }
	        }else{
	        	openPublicationDetails(position);
	        }
			
		} 
		@Override
		public void onResume() {
			// After the base resume, the adapter is handed to the activity, which must implement
			// AdapterListener or the cast throws.
			super.onResume();
			((AdapterListener)getActivity()).onAdapterAvailable(adapter);
		}
		/**
		 * Unregisters the adapter's controller before the base pause; setData registers it again
		 * when new data arrives.
		 */
		@Override
		public void onPause() {
			((PublicationListAdapter)adapter).getController().unregister();
			super.onPause();
		}
		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {			
			super.onCreateOptionsMenu(menu, inflater);
			
			// Clearing after super drops anything the base class added, so the menu holds only the
			// items added below.
			menu.clear();
			addSearchMenuItem(menu);
			addSortMenu(menu);
			addLanguageMenu(menu);
			addPreferencesMenuItem(menu);
		}	
		
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			getSherlockActivity().invalidateOptionsMenu();
			super.onConfigurationChanged(newConfig);
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			Logger.debug(PlayTales.LOG_TAG, "Got click: "+item.toString());
			// Dispatch is by group: 5 holds category filters, 1 sort options, 11 languages and 13
			// settings; these ids must match the ones passed to the menu add calls.
			switch(item.getGroupId()) {
				case 5:
					switch(item.getItemId()) {
						// Items 6 to 9 select filters 0 to 3, and item 10 restores
						// SectionPublicationLoader.defaultFilter.
						case 6:
							setContentShown(false);
							loader.setCategoryFilter(0);
							break;
						case 7:
							setContentShown(false);
							loader.setCategoryFilter(1);
							break;
						case 8:
							setContentShown(false);
							loader.setCategoryFilter(2);
							break;
						case 9:
							setContentShown(false);
							loader.setCategoryFilter(3);
							break;
						case 10:
							setContentShown(false);
							loader.setCategoryFilter(SectionPublicationLoader.defaultFilter);
							break;
						}
						break;
				case 1:
					switch(item.getItemId()) {
					// Item 2 sorts alphabetically through setSortType(0); items 3, 14 and 15
					// switch to catalog 1 with sort 0, 1 and 2, which setCatalogAndSort tracks as
					// ratings, readings and downloads.
					case 2:
						setContentShown(false);
						loader.setSortType((byte) 0);
						break;
					case 3:
						setContentShown(false);
						loader.setCatalogAndSort((byte) 1, (byte) 0);
						break;	
					case 14:
						setContentShown(false);
						loader.setCatalogAndSort((byte) 1, (byte) 1);
						break;		
					case 15:
						setContentShown(false);
						loader.setCatalogAndSort((byte) 1, (byte) 2);
						break;
					}
					break;
				case 11:
					// Every language item has id 0, so the language is found by matching the item
					// title against the names loaded in addLanguageMenu; with no match the filter
					// stays and the content stays shown.
					String title = item.getTitle().toString();
					for (Language language:languages){
						if (language.getName().equals(title)){
							setContentShown(false);
							loader.setLanguageFilter(language);
							break;
						}
					}					
					break;
				case 13:
					Intent i=new Intent( getActivity(), com.gi.playtales.store.PtUserPreferencesInApp.class);
					getActivity().startActivity(i);
					break;								
			}
				
			return super.onOptionsItemSelected(item);
		}
			
		
		
		@Override
		public void onListLoaded(
				Loader<List<LoaderItem>> loader,
				List<LoaderItem> data) {
			// After the base class delivers data, the adapter gets the catalog's ids and title,
			// and offline mode is switched off so a later empty result can trigger clearFilters
			// again.
			super.onListLoaded(loader, data);
			adapter.setPublicationIds(this.loader.getCatalog().getPublicationIds());
			((PublicationListAdapter)adapter).setSearchQuery(this.loader.getCatalog().getTitle());
			this.loader.getCatalog().setOfflineMode(false);
		}
	
		@Override
		public void onLoaderReset(
				Loader<List<LoaderItem>> loader) {
			super.onLoaderReset(loader);
			// Dropping the catalog cache makes the next load start without the old result.
			this.loader.getCatalog().resetCache();
		}
		
		@Override
		protected Drawable getEmptyDrawable() {
			return DataCache.getInstance().loadPlaceholder(getResources(), R.drawable.empty_box);
		}

		protected int getDetailContainerId() {
			return R.id.fragmentContent;
		}
		
		@Override
		protected LoaderAdapter createAdapter(FragmentActivity activity) {
			return new PublicationListAdapter(getActivity());
		}

		@Override
		protected boolean isTabletLayout() {
			// Reports a non-tablet layout to the base class on every device, independent of the
			// ScreenLayoutUtils checks used elsewhere here.
			return false;
		}


		@Override
		protected CustomLoader createLoader(FragmentActivity activity) {
			// Bundle.getByte returns 0 for a missing key. The loader is kept in the field because
			// the menu, search and click handlers call it directly.
			Bundle bundle=getArguments();
			if (bundle !=null){
				byte loadMode =bundle.getByte("catalogType");
				byte topLoadMode=bundle.getByte("catalogTopType");
				loader=new PublicationListLoader(getActivity(), loadMode, topLoadMode);
			}else{
				loader=new PublicationListLoader(getActivity());			
			}	        
			
			return loader;
		}
		
		private void addSearchMenuItem(Menu menu) {
			// Below API 11 the search is a custom EditText layout in the action bar; from API 11 a
			// platform SearchView is used when SearchViewCompat can create one.
			if(android.os.Build.VERSION.SDK_INT<11){
				LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final LinearLayout searchLayout = (LinearLayout)inflater.inflate(R.layout.widget_search_edittext,null);
				searchLayout.setLayoutParams(new com.actionbarsherlock.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,  ViewGroup.LayoutParams.FILL_PARENT));
				final EditText editText = (EditText) searchLayout.findViewById(R.id.search_edit_text);
				final View deleteButton = searchLayout.findViewById(R.id.search_del_button);
			
				editText.addTextChangedListener(new TextWatcher(){

					public void onTextChanged(CharSequence s, int start,int before, int count) {
						// Any edit shows the delete button; afterTextChanged hides it again once
						// the text is blank.
						deleteButton.setVisibility(View.VISIBLE);
					}					

					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
						
					}

					public void afterTextChanged(Editable s) {
						if(s.toString().trim().equals("")){
							deleteButton.setVisibility(View.INVISIBLE);
						}
					}
				});		
				editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// Ignores the key-up of a hardware Enter so one submit does not fire
						// twice; a soft-keyboard action arrives with a null event and passes.
						if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
							return false;
						}
						if(!editText.getText().toString().trim().equals("")){
							String query = v.getText().toString();
							Logger.debug(fragmentTag, "Buqueda -> "+query);
							// Queries need more than three characters after trimming: "cats"
							// searches, "cat" does nothing. Returning false leaves the keyboard's
							// default action in place.
							if(query!=null && !query.trim().equals("") && query.trim().length()>3){
								setContentShown(false);
								loader.setSearchFilter(query);
							}
						}
						return false;
					}
				});	
				menu.add(R.string.search)
				.setIcon(R.drawable.ic_menu_find)
				.setActionView(searchLayout)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);				
			}else{
				MenuItem searchMenuItem = menu.add(R.string.search);
				View searchView = SearchViewCompat.newSearchView(getActivity());			
				// newSearchView returns null where the platform has no SearchView; the search item
				// is then left without an action view or icon.
				if(searchView!=null){
					SearchViewCompat.setOnQueryTextListener(searchView, new SearchViewCompat.OnQueryTextListenerCompat() {
						@Override
						public boolean onQueryTextSubmit(String queryText) {
							Logger.debug(fragmentTag, "Buqueda -> "+queryText);
							if(queryText!=null && !queryText.trim().equals("") && queryText.trim().length()>3){
								setContentShown(false);
								loader.setSearchFilter(queryText);
							}
							return super.onQueryTextSubmit(queryText);
						}
					});
					searchMenuItem.setActionView(searchView);
					searchMenuItem.setIcon(R.drawable.ic_menu_find);
					searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);				
				}
			}			
		}
		private void addSortMenu(Menu menu) {
			SubMenu subSortMenu = menu.addSubMenu(R.string.sort);
			
			// Group 1 with item ids 2, 3, 14 and 15 is what onOptionsItemSelected switches on.
			subSortMenu.add(1, 2, 0, R.string.sort_abc);
			subSortMenu.add(1, 3, 0, R.string.best_rated);
			subSortMenu.add(1, 14, 0, R.string.popularity_ws);
			subSortMenu.add(1, 15, 0, R.string.downloaded_ws);
			
			MenuItem item = subSortMenu.getItem();			 
			item.setIcon(R.drawable.ic_menu_sort_by_size);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		private void addLanguageMenu(Menu menu) {
			// Languages are reloaded on every menu build, so the menu titles and the list searched
			// in onOptionsItemSelected always match.
			loadLanguages();
			SubMenu subLangMenu = menu.addSubMenu(R.string.by_language);
			if(languages!=null && !languages.isEmpty()){
				for(Language lang:languages){
					subLangMenu.add(11, 0, 0, lang.getName());
				}
			}
			MenuItem item = subLangMenu.getItem();			 
			item.setIcon(R.drawable.ic_menu_mylanguage);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		private void loadLanguages(){	
			// The stored value is Language JSON objects joined by ###; blank pieces are skipped.
			String langsStr=new PreferenceStore(getActivity(),"Shared_Preferences",AppVariant.cachedInt).getEncryptedString("languages", null);
			languages = new LinkedList<Language>();
			try {
				if(langsStr==null)
					throw new JSONException("");
				String[] languestStrings = langsStr.split("###");
				languages = new LinkedList<Language>();
				for (String s : languestStrings) {
					if(!s.trim().equals(""))
						languages.add(new Language(s));
				}
			} catch (JSONException e) { // fall back to English
				try {
					Language english = new Language("{\"iso_code\":\"en\",\"name\":\"English\"}");
					languages.add(english);
				} catch (JSONException ignore) {}
			}
		}
		
		private void addPreferencesMenuItem(Menu menu) {	
			menu.add(13, 0, 0, R.string.settings).setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_NEVER);
		}
		
		protected void showDetailFragment(int index) {
			// Reads the row straight from the list's adapter at index, without going through
			// getDataPosition.
			PublicationItem item = (PublicationItem)getItemsListView().getAdapter().getItem(index);
			if(item==null || item.getPublication()==null)
				return;
			
			// A -1 id is the empty-result placeholder: outside offline mode it shows a toast and
			// clears the filters, and no detail pane is opened in either case.
			if (item.getPublication().getId().equals(new Long(-1))){
				if (!loader.getCatalog().isOfflineMode()){
					Toast.makeText(getActivity(), R.string.empty_list, Toast.LENGTH_SHORT).show();   
					loader.clearFilters();
				}
				return;
			}
			
			getItemsListView().setItemChecked(index, true /* activate */);
			
	        // Check what fragment is currently shown, replace if needed.
	        Fragment detail = getFragmentManager().findFragmentById(R.id.fragmentContent);
	        
	        // The detail is replaced only when none is shown, it cannot report a position, or it
	        // shows another index, so reselecting the same row keeps the current fragment.
	        if (detail == null || !(detail instanceof PositionProvider) || ((PositionProvider)detail).getPosition() != index) {

	            // Make new fragment to show this selection.
	        	detail = new PositionedStoreFragment(index);

	            // Execute a transaction, replacing any existing fragment
	            // with this one inside the frame.
	            Bundle detailBundle=PublicationIntents.buildDetailBundle(item.getPublication(), item.getPublication().getId());
	            
	            detail.setArguments(detailBundle);
	            FragmentTransaction ft = getFragmentManager().beginTransaction();
	            ft.replace(R.id.fragmentContent, detail);
	            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
	            ft.commit();
	        }
		}

		@Override
		public void onItemDownloading(long aEid) {			
			// Status updates that arrive before the adapter exists are dropped.
			if(adapter!=null)
				((PublicationListAdapter)adapter).markDownloading(aEid);
		}
		
		@Override
		public void onItemPaused(long aEid) {
			// A paused download gets the same status as a finished one through markFinished.
			if(adapter!=null)
				((PublicationListAdapter)adapter).markFinished(aEid);
		}
		
		protected void openPublicationDetails(int index) {
			PublicationSource adapter= (PublicationSource)getItemsListView().getAdapter();
			// Here index is mapped through getDataPosition, so on phones row 0 of a 10-item list
			// opens item 2.
			PublicationItem item = (PublicationItem)adapter.getLoaderItem(adapter.getDataPosition(index));	
    		if(item==null || item.getPublication()==null)
    			return;
    		
			if (item.getPublication().getId().equals(new Long(-1))){
				if (!loader.getCatalog().isOfflineMode()){
					Toast.makeText(getActivity(), R.string.empty_list, Toast.LENGTH_SHORT).show();   
					loader.clearFilters();
				}				
			}else{
		    	// Passes the cached publication when DataCache has one for this id, otherwise
		    	// null; the result returns to the activity under request code 1, not to this
		    	// fragment.
		    	Intent i = PublicationIntents.createDetailIntent(
		        		true, 		
		        		getActivity(), 
		        		item.getPublication().getId(),
		        		DataCache.publications!=null?DataCache.publications.get(item.getPublication().getId()):null,
		        		PtPublicationDetails.class,
		        		null);
		    	getActivity().startActivityForResult(i,1);            	    		
			}
		}
	}

	public static final String TAG=LoaderCustomPublicationList.class.getSimpleName();



	/**
	 * Subclasses override this to swap in their own fragment, as the tablet variant does.
	 */
	@Override
	protected LoaderListFragment createListFragment() {
		return new PublicationListFragment();
	}




	
}
