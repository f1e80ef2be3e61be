/*
 * Shows a store catalog of publications in a list that is loaded through a loader and filtered
 * from the options menu. PublicationListFragment creates a PublicationLoader whose store is a
 * SectionPublicationLoader; menu choices call the loader's setters, which change the store's
 * section, rating filter or language, clear its cache and force a reload. Loaded items reach
 * PublicationAdapter, which lets a PTSPublicationLoaderController build each row and, on phones,
 * hides the first two items. Clicks show details inline or open an activity, while a publication
 * with id -1 switches the store to offline mode and reloads.
 */
package com.gi.playtales.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.compatlibrary.app.position.PositionProvider;
import com.gi.compatlibrary.loader.item.LoaderItem;
import com.gi.compatsherlocklibrary.tv.loader.GTVLoaderCustomBase;
import com.gi.playtales.AdapterListener;
import com.gi.playtales.StatusListener;
import com.gi.playtales.store.GTVPtUserPreferencesInApp;
import com.gi.playtales.store.PositionedStoreFragment;
import com.gi.playtales.store.PtPubDetailsFragmentStatePager;
import com.gi.playtales.store.loader.PublicationSource;
import com.gi.playtales.store.catalog.PublicationItem;
import com.gi.playtales.store.catalog.PublicationListLoader;
import com.gi.playtales.store.catalog.SectionPublicationLoader;
import com.gi.playtales.store.controller.PTSBannerLoaderController;
import com.gi.playtales.store.controller.PTSPublicationLoaderController;
import com.gi.playtales.store.controller.PTSTabletPublicationController;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.PriceFormatter;
import com.gi.touchyBooks.core.util.PreferenceStore;
import com.gi.touchyBooks.core.util.PublicationIntents;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.Publication;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class GTVLoaderCustomPublicationList extends GTVLoaderCustomBase
{
  private static final String LOG_TAG = GTVLoaderCustomPublicationList.class.getSimpleName();

  protected GTVLoaderCustomBase.BaseListFragment createListFragment()
  {
    return new PublicationListFragment();
  }

  /**
   * On phones, lists longer than three items hide the first two rows. getDataPosition and getCount
   * must share that threshold and offset.
   */
  public static class PublicationAdapter extends GTVLoaderCustomBase.BaseListAdapter
    implements PublicationSource
  {
    /**
     * Title from the last load's catalog state, set in onListLoaded and returned by getTitle.
     */
    private String filterQuery;
    protected Context context;
    /**
     * Builds every row view; it is registered when new data arrives and unregistered on null data
     * or when the fragment pauses.
     */
    private PTSPublicationLoaderController controller;

    public PublicationAdapter(Context context)
    {
      super(context);
      // The context must be set before createController, which passes this.context to the
      // controller.
      this.context = context;
      // createController is called from the constructor, so an override runs before any subclass
      // field initializers.
      this.controller = createController();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // Every item is cast to PublicationItem; only its publication, with the reused view and
      // parent, goes to the controller.
      return this.controller.createItemView(position, ((PublicationItem)getItem(getDataPosition(position))).getPublication(), convertView, parent);
    }

    @Override
    public int getDataPosition(int position)
    {
      // Example: on phones with 5 items, row 0 maps to item 2 and row 2 to item 4. With 3 or fewer
      // items, and on tablets, the mapping is the identity.
      if (!ScreenLayoutUtils.isTabletLayout(context) && getDataCount() > 3) {
        return position + 2;
      }
      return position;
    }

    /**
     * No layout is named here because row views come from the controller in getView.
     */
    protected Integer getItemLayoutRes()
    {
      return null;
    }

    @Override
    public void setData(List<LoaderItem> data)
    {
      // New data registers the controller and resets its paging before the base adapter stores the
      // list; null data unregisters it.
      if (data != null)
      {
        this.controller.register();
        this.controller.resetPaging();
      }
      else {
        this.controller.unregister();
      }
      super.setData(data);
    }

    @Override
    public int getCount()
    {
      if (ScreenLayoutUtils.isTabletLayout(context)) {
        return super.getCount();
      }
      // Tablets keep the full count from super. On phones, 5 items give 3 rows, matching the
      // offset of 2 in getDataPosition.
      if (getDataCount() > 3) {
        return getDataCount() - 2;
      }
      return getDataCount();
    }

    @Override
    public LoaderItem getLoaderItem(int position)
    {
      // Takes a data index, not a row position; callers map rows through getDataPosition first, as
      // openPublicationActivity does.
      return (LoaderItem)getItem(position);
    }

    @Override
    public void setDataListener(LoaderItem item)
    {
      // Appends the item to the end of the current data.
      append((Object) item);
    }

    public void onItemDownloading(long id)
    {
      // A null cache or an id missing from DataCache.publications is ignored and triggers no
      // refresh.
      if ((DataCache.publications != null) && (DataCache.publications.containsKey(id))) {
        DataCache.publications.get(id).setStatus(3);
        notifyDataSetChanged();
      }
    }

    public void onItemPaused(long id)
    {
      // Same lookup as onItemDownloading; only the status value written differs.
      if ((DataCache.publications != null) && (DataCache.publications.containsKey(id))) {
        DataCache.publications.get(id).setStatus(7);
        notifyDataSetChanged();
      }
    }

    protected PTSPublicationLoaderController createController()
    {
      // Default controller; subclasses can return a different PTSPublicationLoaderController.
      return new PTSBannerLoaderController(this.context, this);
    }

    @Override
    public String getTitle() {
      return this.filterQuery;
    }

    public void setFilterQuery(String filterQuery)
    {
      this.filterQuery = filterQuery;
    }

    public PTSPublicationLoaderController getController() {
      return this.controller;
    }
  }

  public static class PublicationListFragment extends GTVLoaderCustomBase.BaseListFragment
    implements StatusListener
  {
    protected static final String TAG = PublicationListFragment.class.getSimpleName();

    protected LinearLayout contentLayout;
    /**
     * Set in createLoader and used by the click handlers, menu actions and load callbacks, which
     * therefore depend on createLoader having run.
     */
    private GTVLoaderCustomPublicationList.PublicationLoader loader;
    /**
     * Refilled by loadLanguages each time the options menu is built; onOptionsItemSelected matches
     * language items against it by name.
     */
    private List<Language> languages;
    boolean autoLoad = true;
    private Integer pendingSelection = null;

    protected Integer getLayoutRes()
    {
      return Integer.valueOf(2130903067);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
      super.onActivityCreated(savedInstanceState);
      // The id must name a LinearLayout in the fragment's view; if it is missing,
      // setOnClickListener throws.
      this.contentLayout = ((LinearLayout)getView().findViewById(2131230785));
      this.contentLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // Tapping the layout hides the list and forces a reload with the current section, filter
          // and language.
          GTVLoaderCustomPublicationList.PublicationListFragment.this.setListShown(false);
          GTVLoaderCustomPublicationList.PublicationListFragment.this.loader.refresh();
        }
      });
      getListView().setChoiceMode(1);

      getListView().setDescendantFocusability(262144);

      getListView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
      {
        @Override
        public void onItemSelected(AdapterView<?> parent, final View view, int position, long id)
        {
          GTVLoaderCustomPublicationList.PublicationListFragment.this.getActivity().runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              // Only a row whose tag is a TabletRowHolder is handled; focus then moves to that
              // row's left item view.
              if ((view.getTag() == null) || (!(view.getTag() instanceof PTSTabletPublicationController.TabletRowHolder))) return;
              ((PTSTabletPublicationController.TabletRowHolder)view.getTag()).leftItem.itemView.requestFocus();
              System.out.println("titulo -> " + ((PTSTabletPublicationController.TabletRowHolder)view.getTag()).leftItem.name.getText());
            }
          });
        }

        @Override
        public void onNothingSelected(AdapterView<?> av)
        {
          System.out.println("de goma");
        }
      });
      getListView().setOnFocusChangeListener(new View.OnFocusChangeListener()
      {
        @Override
        public void onFocusChange(View view, boolean hasFocus)
        {
          System.out.println(view.getId());
        }
      });
    }

    /**
     * Phones open the publication activity. On tablets a visible details pane shows the item
     * inline; without it, only a row tagged -1 does anything, and outside offline mode that shows
     * a message and resets the catalog.
     */
    public void onListItemClick(ListView l, View v, int position, long id)
    {
      Log.i("LoaderCustom", "Item clicked: " + id);
      // Recorded so the checked row is saved with the fragment's state.
      this.currentChoice = position;

      if (ScreenLayoutUtils.isTabletLayout(getActivity()))
      {
        if (this.contentVisible)
          addDetailsFor(position);
        else if ((v.getTag() != null) && (v.getTag().equals(new Long(-1L))) && (!this.loader.getCatalogState().isOfflineMode()))
        {
          Toast.makeText(getActivity(), 2131099852, 0).show();
          this.loader.resetCatalog();
        }
      }
      else
        openPublicationActivity(position);
    }

    @Override
    public void onResume()
    {
      // The hosting activity must implement AdapterListener, or the cast fails; the adapter is
      // handed over on every resume.
      super.onResume();
      ((AdapterListener)getActivity()).onAdapterAvailable(this.adapter);
    }

    /**
     * Unregisters the row controller that setData registered; it is registered again only when new
     * data is set.
     */
    @Override
    public void onPause()
    {
      ((GTVLoaderCustomPublicationList.PublicationAdapter)this.adapter).getController().unregister();
      super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
      super.onCreateOptionsMenu(menu, inflater);

      // The base menu comes first, then four groups whose ids onOptionsItemSelected dispatches on:
      // 1 featured, 5 age range, 11 language, 13 preferences.
      addFeaturedMenu(menu);
      addAgeRangeMenu(menu);
      addLanguageMenu(menu);
      addPreferencesMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
      Logger.log(GTVLoaderCustomPublicationList.LOG_TAG, "Got click: " + item.toString());

      // Dispatch keys on the group id, then the item id, matching the ids set in the add*Menu
      // methods. Example: Top Ratings is group 1, item 3, so it calls setCatalogTypes(1, 0).
      // Unmatched ids do nothing here.
      switch (item.getGroupId()) {
      case 1:
        switch (item.getItemId()) {
        case 2:
          this.loader.setCatalogType((byte)0);
          break;
        case 3:
          this.loader.setCatalogTypes((byte)1, (byte)0);
          break;
        case 14:
          this.loader.setCatalogTypes((byte)1, (byte)1);
          break;
        case 15:
          this.loader.setCatalogTypes((byte)1, (byte)2);
        }break;
      case 5:
        switch (item.getItemId()) {
        case 6:
          this.loader.setAgeRange(Integer.valueOf(0));
          break;
        case 7:
          this.loader.setAgeRange(Integer.valueOf(1));
          break;
        case 8:
          this.loader.setAgeRange(Integer.valueOf(2));
          break;
        case 9:
          this.loader.setAgeRange(Integer.valueOf(3));
          break;
        case 10:
          this.loader.setAgeRange(SectionPublicationLoader.defaultFilter);
        }break;
      case 11:
        // All language items share item id 0, so the choice is found by title; the first language
        // with that name wins, and an unknown title changes nothing.
        String lang = item.getTitle().toString();
        Iterator<Language> iterator = this.languages.iterator();
        while (iterator.hasNext()) {
          Language language = iterator.next();
          if (language.getName().equals(lang)) {
            this.loader.setLanguage(language);
            break;
          }
        }

        break;
      case 13:
        // Preferences opens a separate activity and leaves the loader untouched.
        Intent gtvPtUserPreferences = new Intent(getActivity(), GTVPtUserPreferencesInApp.class);

        getActivity().startActivity(gtvPtUserPreferences);
      }

      // Every path, handled or not, returns the superclass result.
      return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListLoaded(Loader<List<LoaderItem>> loader, List<LoaderItem> data)
    {
      super.onListLoaded(loader, data);
      // The adapter gets the catalog state's publication ids and title, and offline mode is
      // cleared, so an offline mode set by resetCatalog lasts until the next completed load.
      this.adapter.setPublicationIds(this.loader.getCatalogState().getPublicationIds());
      ((GTVLoaderCustomPublicationList.PublicationAdapter)this.adapter).setFilterQuery(this.loader.getCatalogState().getTitle());
      this.loader.getCatalogState().setOfflineMode(false);
    }

    @Override
    public void onLoaderReset(Loader<List<LoaderItem>> loader)
    {
      super.onLoaderReset(loader);
      // Clears the store's cache after the base reset handling.
      this.loader.getCatalogState().resetCache();
    }

    protected int getContainerViewId()
    {
      return 2131230826;
    }

    protected GTVLoaderCustomBase.BaseListAdapter createAdapter(FragmentActivity activity)
    {
      return new GTVLoaderCustomPublicationList.PublicationAdapter(getActivity());
    }

    protected boolean isSearchEnabled()
    {
      // Search is off, so the base fragment adds no search item.
      return false;
    }

    protected GTVLoaderCustomBase.BaseListLoader createLoader(FragmentActivity activity)
    {
      Bundle args = getArguments();

      // With arguments, catalogType and catalogTopType, each 0 when absent, pick the store
      // section; without arguments the store's default getInstance is used.
      if (args != null) {
        byte catalogType = args.getByte("catalogType", (byte)0);
        byte catalogTopType = args.getByte("catalogTopType", (byte)0);
        this.loader = new GTVLoaderCustomPublicationList.PublicationLoader(getActivity(), catalogType, catalogTopType);
      } else {
        this.loader = new GTVLoaderCustomPublicationList.PublicationLoader(getActivity());
      }

      // The same object is kept in this.loader and returned, so menu actions reach the loader that
      // delivers the list.
      return this.loader;
    }

    @Override
    public void onItemDownloading(long id)
    {
      // With no adapter there are no rows to update, so the event is dropped.
      if (this.adapter != null)
        ((GTVLoaderCustomPublicationList.PublicationAdapter)this.adapter).onItemDownloading(id);
    }

    @Override
    public void onItemPaused(long id)
    {
      if (this.adapter != null)
        ((GTVLoaderCustomPublicationList.PublicationAdapter)this.adapter).onItemPaused(id);
    }

    private void addFeaturedMenu(final Menu menu)
    {
      SubMenu featuredOptions = menu.addSubMenu(2131099937);
      // Group 1 with item ids 2, 3, 14 and 15; these must stay in step with the group 1 cases in
      // onOptionsItemSelected.
      featuredOptions.add(1, 2, 0, "Featured");
      featuredOptions.add(1, 3, 0, "Top Ratings");
      featuredOptions.add(1, 14, 0, "Top Readings");
      featuredOptions.add(1, 15, 0, "Top Downloads");

      MenuItem item = featuredOptions.getItem();
      item.setIcon(2130837755);
      item.setShowAsAction(1);
    }

    private void addAgeRangeMenu(final Menu menu) {
      SubMenu ageRangeMenu = menu.addSubMenu("Age Range");
      // Group 5 with ids 6 to 10; All maps to SectionPublicationLoader.defaultFilter and the
      // others to ratings 0 to 3.
      ageRangeMenu.add(5, 6, 0, "+1");
      ageRangeMenu.add(5, 7, 0, "+3");
      ageRangeMenu.add(5, 8, 0, "+6");
      ageRangeMenu.add(5, 9, 0, "+8");
      ageRangeMenu.add(5, 10, 0, "All");

      MenuItem item = ageRangeMenu.getItem();
      item.setIcon(2130837755);
      item.setShowAsAction(1);
    }

    private void addLanguageMenu(Menu menu) {
      // Languages are reloaded on every menu build, so this.languages matches the items added
      // below.
      loadLanguages();

      SubMenu languageMenu = menu.addSubMenu("Language");
      // With an empty list the Language submenu is still added, only without entries.
      if ((this.languages != null) && (!this.languages.isEmpty())) {
        for (Language language : this.languages) {
          languageMenu.add(11, 0, 0, language.getName());
        }

      }

      MenuItem item = languageMenu.getItem();
      item.setIcon(2130837755);
      item.setShowAsAction(1);
    }

    private void loadLanguages()
    {
      PreferenceStore prefs = new PreferenceStore(getActivity(), "Shared_Preferences", AppVariant.cachedInt);

      String langJSON = prefs.getEncryptedString("languages", null);
      this.languages = new LinkedList<>();
      try
      {
        // The stored value holds Language JSON objects separated by ###; a missing value takes the
        // same fallback path as a parse error.
        if (langJSON == null) throw new JSONException("");

        String[] arrayLanguages = langJSON.split("###");
        this.languages = new LinkedList<>();
        for (String lang : arrayLanguages) {
          // Blank pieces, such as the one after a trailing ###, are skipped.
          if (!lang.trim().equals(""))
            this.languages.add(new Language(lang));
        }
      }
      catch (JSONException e)
      {
        try {
          // The default English language is appended to whatever the list already holds, so a
          // failure partway through keeps the entries parsed before it.
          Language languageDefault = new Language("{\"iso_code\":\"en\",\"name\":\"English\"}");

          this.languages.add(languageDefault);
        }
        catch (JSONException ignored) {
        }
      }
    }

    private void addPreferencesMenu(final Menu menu) {
      // Group 13 holds only this item; selecting it opens the preferences activity.
      MenuItem preferencesMenuItem = menu.add(13, 0, 0, 2131099833);

      preferencesMenuItem.setShowAsAction(0);
    }

    protected void addDetailsFor(int position)
    {
      // The position is used as given, without getDataPosition.
      PublicationItem item = (PublicationItem)getListView().getAdapter().getItem(position);
      // A null item or a null publication does nothing.
      if ((item != null) && (item.getPublication() != null)) {
        // An id of -1 triggers a catalog reset instead of details, and does nothing in offline
        // mode.
        if (item.getPublication().getId().equals(new Long(-1L)))
        {
          if (!this.loader.getCatalogState().isOfflineMode()) {
            Toast.makeText(getActivity(), 2131099852, 0).show();
            this.loader.resetCatalog();
          }
        } else {
          // The row is checked before the fragment test, so it is highlighted even when the
          // existing details are kept.
          getListView().setItemChecked(position, true);
          Fragment framed = getFragmentManager().findFragmentById(2131230826);
          // Details are replaced only when the container lacks a PositionProvider reporting this
          // position, so re-selecting the shown row keeps the current fragment.
          if ((framed == null) || (!(framed instanceof PositionProvider)) || (((PositionProvider)framed).getPosition() != position))
          {
            framed = new PositionedStoreFragment(position);
            Bundle bundle = PublicationIntents.buildDetailBundle(item.getPublication(), item.getPublication().getId());
            framed.setArguments(bundle);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();

            transaction.replace(2131230826, framed);

            transaction.setTransition(4099);
            transaction.commit();
          }
        }
      }
    }

    protected void openPublicationActivity(int position)
    {
      // The list adapter must implement PublicationSource; the row is mapped through
      // getDataPosition to skip the items hidden on phones.
      PublicationSource adapter = (PublicationSource)getListView().getAdapter();
      PublicationItem item = (PublicationItem)adapter.getLoaderItem(adapter.getDataPosition(position));
      if ((item != null) && (item.getPublication() != null))
        if (item.getPublication().getId().equals(new Long(-1L)))
        {
          if (!this.loader.getCatalogState().isOfflineMode()) {
            Toast.makeText(getActivity(), 2131099852, 0).show();
            this.loader.resetCatalog();
          }
        } else {
          // The chosen id goes with the catalog's valid publication ids into an intent for
          // PtPubDetailsFragmentStatePager; the result returns with request code 1.
          Intent intent = PublicationIntents.createSortedIntent(true, getActivity(), item.getPublication().getId(), this.loader.getCatalogState().getValidPublicationIds(), PtPubDetailsFragmentStatePager.class, null);

          getActivity().startActivityForResult(intent, 1);
        }
    }
  }

  public static class PublicationLoader extends GTVLoaderCustomBase.BaseListLoader
  {
    private SectionPublicationLoader store;

    public Object loadInBackground()
    {
      // Returns the list built by loadPublications, which is never null.
      return loadPublications();
    }

    public PublicationLoader(Context context) {
      super(context);
      this.store = SectionPublicationLoader.getInstance(context);
    }

    public PublicationLoader(Context context, byte sectionId, byte topType) {
      super(context);
      this.store = SectionPublicationLoader.getInstance(context, sectionId, topType);
    }

    protected GTVLoaderCustomBase.ChangesIntentReceiver createReceiver(GTVLoaderCustomBase.BaseListLoader loaderBase)
    {
      // This loader supplies no change receiver.
      return null;
    }

    public List<LoaderItem> loadPublications() {
      List<LoaderItem> items = new LinkedList<>();

      // Prices are refreshed before the store loads; a null or empty result gives an empty list.
      PriceFormatter.refreshPrices(this.data);
      List<Publication> publications = this.store.loadPublications();
      if ((publications != null) && (!publications.isEmpty()))
        for (Publication pub : publications)
          items.add(new PublicationItem(pub));
      return items;
    }

    /**
     * Switches the store to offline mode and reloads; onListLoaded clears the mode after the next
     * load.
     */
    public synchronized void resetCatalog()
    {
      this.store.enableOfflineMode();
      forceLoad();
    }

    /**
     * Each setter clears the store cache before forceLoad(), so results for the old section, filter or
     * language are not reused.
     */
    public synchronized void setCatalogType(byte sectionId) {
      this.store.setSection(sectionId);
      this.store.resetCache();
      forceLoad();
    }

    public synchronized void setLanguage(Language language) {
      // language is a static field of PublicationListLoader, so the choice applies to every
      // instance, not only this store.
      PublicationListLoader.language = language;
      this.store.resetCache();
      forceLoad();
    }

    public synchronized void setAgeRange(Integer age) {
      this.store.setRatingFilter(age);
      this.store.resetCache();
      forceLoad();
    }

    public synchronized void setCatalogTypes(byte sectionId, byte topType) {
      // Sets section and top type together; for example, Top Downloads passes 1 and 2.
      this.store.setSection(sectionId, topType);
      this.store.resetCache();
      forceLoad();
    }

    /**
     * Reloads without clearing the store cache, unlike the setters.
     */
    public synchronized void refresh()
    {
      forceLoad();
    }

    /**
     * Exposes the store as a PublicationListLoader, which callers use for ids, title, offline mode
     * and cache reset.
     */
    public PublicationListLoader getCatalogState() {
      return this.store;
    }
  }
}
