package com.gi.playtales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;
import com.galnovik.tbook.BookStoreStartTest;
import com.galnovik.tbook.Screens;
import com.gi.compatlibrary.loader.item.LoaderItem;
import com.gi.compatsherlocklibrary.loader.LoaderCustomBase;
import com.gi.compatsherlocklibrary.tv.loader.GTVLoaderCustomBase;
import com.gi.playtales.loader.LoaderCustomNewsList;
import com.gi.playtales.loader.GTVLoaderCustomPublicationList;
import com.gi.playtales.loader.GTVLoaderCustomPublicationListTablet;
import com.gi.playtales.loader.LoaderCustomPublicationList;
import com.gi.playtales.loader.LoaderCustomPublicationListTablet;
import com.gi.playtales.store.AppResources;
import com.gi.playtales.store.GTVPtUserPreferencesInApp;
import com.gi.playtales.store.PositionedStoreFragment;
import com.gi.playtales.store.PtPublicationDetails;
import com.gi.playtales.store.PtUserPreferencesInApp;
import com.gi.playtales.store.catalog.PublicationItem;
import com.gi.playtales.store.catalog.SectionPublicationLoader;
import com.gi.playtales.store.controller.PTSPublicationLoaderController;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.services.CatalogService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import standin.StandInServer;

/**
 * The catalogue lists from their own starts, against the stand-in server's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatalogueListTest {

	/** Waits until the list's first load has ended: the list fragment. */
	static LoaderCustomBase.LoaderListFragment loaded(LoaderCustomBase activity) throws Exception {
		ended(activity, () -> {
			LoaderCustomBase.LoaderListFragment fragment = (LoaderCustomBase.LoaderListFragment) activity.getSupportFragmentManager()
					.findFragmentById(android.R.id.content);
			return fragment == null ? null : fragment.getItemsListView();
		});
		return (LoaderCustomBase.LoaderListFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	/** Waits until the list shows again after its load; a catalogue list has then saved the language it loaded. */
	static void ended(FragmentActivity activity, Supplier<View> list) throws Exception {
		SharedPreferences saved = activity.getSharedPreferences("com.gi.touchyBooks.phone_preferences", Context.MODE_PRIVATE);
		boolean catalogue = !(activity instanceof LoaderCustomNewsList);
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			View shown = list.get();
			if (shown != null && shown.getVisibility() == View.VISIBLE && (!catalogue || saved.contains("language_selected"))) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("the list's load did not end");
	}

	/** Each test's catalogue and news load in their own app: their singletons keep the context they were made with. */
	@Before
	public void forgetTheCatalogue() throws Exception {
		java.lang.reflect.Field instance = SectionPublicationLoader.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		instance = com.gi.playtales.store.catalog.StoreListCache.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** The first page of English books, as the catalogue service gives it, in the items a load hands on. */
	static List<LoaderItem> firstPage(Context context) throws Exception {
		List<LoaderItem> books = new ArrayList<>();
		for (Publication publication : new CatalogService(context).getPublications(null, new Language("en", "English"), 4, null, 0, 17)) {
			books.add(new PublicationItem(publication));
		}
		return books;
	}

	/** Taps a row of a dual-pane list and waits for that book's details beside it. */
	static void tapIntoPane(FragmentActivity activity, ListView list, int row, int pane, String book) throws Exception {
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		for (int i = 0; i < 100 && !book.equals(PublicationDetailsTest.text(activity, AppResources.Ids.detail_name)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.getSupportFragmentManager().findFragmentById(pane) instanceof PositionedStoreFragment);
		assertEquals(book, PublicationDetailsTest.text(activity, AppResources.Ids.detail_name));
	}

	@Test
	public void theListsLoadFromTheServerAndOpenTheirDetailsAndSettings() throws Exception {
		StandInServer.start(new File("target"));

		// The catalogue's pages come after the order sync, which needs the licence that the
		// server refuses: the list stays empty, with its menus.
		LoaderCustomPublicationList catalogue = Robolectric.buildActivity(LoaderCustomPublicationList.class).setup().visible().get();
		LoaderCustomBase.LoaderListFragment fragment = loaded(catalogue);
		assertEquals(0, fragment.getItemsListView().getAdapter().getCount());
		MenuBuilder menu = new MenuBuilder(catalogue);
		fragment.onCreateOptionsMenu(menu, catalogue.getSupportMenuInflater());
		int sorts = 0;
		MenuItem settings = null;
		MenuItem byDownloads = null;
		MenuItem english = null;
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.hasSubMenu()) {
				for (int j = 0; j < item.getSubMenu().size(); j++) {
					MenuItem choice = item.getSubMenu().getItem(j);
					sorts += choice.getGroupId() == 1 ? 1 : 0;
					byDownloads = choice.getItemId() == 15 ? choice : byDownloads;
					english = choice.getGroupId() == 11 ? choice : english;
				}
			} else if (item.getGroupId() == 13) {
				settings = item;
			}
		}
		assertEquals(4, sorts);

		// A sort or a language loads the list again: it hides while it loads.
		for (MenuItem choice : new MenuItem[] { byDownloads, english }) {
			fragment.onOptionsItemSelected(choice);
			assertEquals(View.INVISIBLE, fragment.getItemsListView().getVisibility());
			loaded(catalogue);
		}

		// A search runs only for more than three characters: then the list hides while it loads.
		android.widget.SearchView search = (android.widget.SearchView) menu.getItem(0).getActionView();
		search.setQuery("abc", true);
		assertEquals(View.VISIBLE, fragment.getItemsListView().getVisibility());
		search.setQuery("abcd", true);
		assertEquals(View.INVISIBLE, fragment.getItemsListView().getVisibility());
		loaded(catalogue);
		fragment.onOptionsItemSelected(settings);
		assertEquals(PtUserPreferencesInApp.class.getName(), shadowOf(catalogue).getNextStartedActivity().getComponent().getClassName());

		// Handed a page of four books, the first row shows three of them as banners, then one book
		// a row; a row opens its book's details.
		fragment.onListLoaded(null, firstPage(catalogue));
		ListView rows = fragment.getItemsListView();
		assertEquals(2, rows.getAdapter().getCount());
		assertNotNull(rows.getAdapter().getView(0, null, rows).findViewById(AppResources.Ids.featured_banners_gallery));
		Screens.capture(catalogue, "catalogue-list");
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		Intent book = shadowOf(catalogue).getNextStartedActivity();
		assertEquals(PtPublicationDetails.class.getName(), book.getComponent().getClassName());
		assertEquals(9, book.getBundleExtra("detailExtraBundle").getLong("publicationId"));

		// The news come from the server; a phone opens the book of a news item in the details.
		LoaderCustomNewsList news = Robolectric.buildActivity(LoaderCustomNewsList.class).setup().visible().get();
		ListView list = loaded(news).getItemsListView();
		assertEquals(2, list.getAdapter().getCount());
		Screens.capture(news, "catalogue-news");
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent details = shadowOf(news).getNextStartedActivity();
		assertEquals(PtPublicationDetails.class.getName(), details.getComponent().getClassName());
		Bundle extras = details.getBundleExtra("detailExtraBundle");
		assertTrue(extras.getLong("publicationId") > 0);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
	public void theTabletAndTvListsShowTheBookOfATappedRowBesideThem() throws Exception {
		StandInServer.start(new File("target"));
		LoaderCustomNewsList news = Robolectric.buildActivity(LoaderCustomNewsList.class).setup().visible().get();
		ListView stories = loaded(news).getItemsListView();
		Screens.capture(news, "catalogue-news-tablet");
		tapIntoPane(news, stories, 1, com.gi.playtales.R.id.saironstar, "Moon and cat");
		// The details come back from their saved state, as after a restart, still showing row 1.
		FragmentManager manager = news.getSupportFragmentManager();
		Fragment shown = manager.findFragmentById(com.gi.playtales.R.id.saironstar);
		Fragment restored = Fragment.instantiate(news, PositionedStoreFragment.class.getName(), shown.getArguments());
		restored.setInitialSavedState(manager.saveFragmentInstanceState(shown));
		manager.beginTransaction().replace(com.gi.playtales.R.id.saironstar, restored).commit();
		manager.executePendingTransactions();
		assertEquals(1, ((PositionedStoreFragment) restored).getPosition());
		BookStoreStartTest.waitFor(() -> "Moon and cat".equals(PublicationDetailsTest.text(news, AppResources.Ids.detail_name)));

		// The catalogue waits on the licence too; handed a page, the tablet shows banners, then three
		// books a row.
		LoaderCustomPublicationListTablet tablet = Robolectric.buildActivity(LoaderCustomPublicationListTablet.class).setup().visible().get();
		LoaderCustomBase.LoaderListFragment fragment = loaded(tablet);
		assertEquals(0, fragment.getItemsListView().getAdapter().getCount());
		fragment.onListLoaded(null, firstPage(tablet));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Screens.capture(tablet, "catalogue-tablet").contains("The hungry caterpillar"));
		tapIntoPane(tablet, fragment.getItemsListView(), 1, com.gi.playtales.R.id.fragmentContent, "The pirate's map");
		// The list screen holds the billing: the market answers unsupported, so a paid book's price is off.
		assertFalse(tablet.findViewById(AppResources.Ids.detail_price).isEnabled());

		GTVLoaderCustomPublicationListTablet tv = Robolectric.buildActivity(GTVLoaderCustomPublicationListTablet.class).setup().visible().get();
		ended(tv, () -> tv.findViewById(android.R.id.list));
		ListView list = (ListView) tv.findViewById(android.R.id.list);
		assertEquals(0, list.getAdapter().getCount());
		GTVLoaderCustomBase.BaseListFragment tvList = (GTVLoaderCustomBase.BaseListFragment) tv.getSupportFragmentManager().findFragmentById(android.R.id.content);
		android.view.Menu tvMenu = new android.widget.PopupMenu(tv, list).getMenu();
		tvList.onCreateOptionsMenu(tvMenu, tv.getMenuInflater());
		tvList.onOptionsItemSelected(tvMenu.getItem(tvMenu.size() - 1));
		assertEquals(GTVPtUserPreferencesInApp.class.getName(), shadowOf(tv).getNextStartedActivity().getComponent().getClassName());
		tvList.onListLoaded(null, firstPage(tv));
		tapIntoPane(tv, list, 1, com.gi.playtales.R.id.gtv_detail_pane, "The pirate's map");
		assertFalse(tv.findViewById(AppResources.Ids.detail_price).isEnabled());
		Screens.capture(tv, "catalogue-tv");
	}

	/** Binds every row as the list would: one row a book, and the last row shows the last book. */
	static void assertEveryRowBindsToItsBook(ListView list, List<LoaderItem> page) {
		assertEquals(page.size(), list.getAdapter().getCount());
		View row = null;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			row = list.getAdapter().getView(i, null, list);
		}
		assertEquals(((PublicationItem) page.get(page.size() - 1)).getPublication().getName(),
				((PTSPublicationLoaderController.PublicationItemHolder) row.getTag()).name.getText().toString());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
	public void thePhoneListOnATabletBindsItsLastRowsToTheLastBooks() throws Exception {
		StandInServer.start(new File("target"));
		LoaderCustomPublicationList catalogue = Robolectric.buildActivity(LoaderCustomPublicationList.class).setup().visible().get();
		LoaderCustomBase.LoaderListFragment fragment = loaded(catalogue);
		List<LoaderItem> page = firstPage(catalogue);
		fragment.onListLoaded(null, page);
		assertEveryRowBindsToItsBook(fragment.getItemsListView(), page);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
	public void theTvPhoneListOnATabletBindsItsLastRowsToTheLastBooks() throws Exception {
		StandInServer.start(new File("target"));
		GTVLoaderCustomPublicationList tv = Robolectric.buildActivity(GTVLoaderCustomPublicationList.class).setup().visible().get();
		ended(tv, () -> tv.findViewById(android.R.id.list));
		ListView rows = (ListView) tv.findViewById(android.R.id.list);
		List<LoaderItem> page = firstPage(tv);
		((GTVLoaderCustomBase.BaseListFragment) tv.getSupportFragmentManager().findFragmentById(android.R.id.content)).onListLoaded(null, page);
		assertEveryRowBindsToItsBook(rows, page);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
	public void theTabletListOfTwoBooksShowsThemAsBanners() throws Exception {
		StandInServer.start(new File("target"));
		LoaderCustomPublicationListTablet tablet = Robolectric.buildActivity(LoaderCustomPublicationListTablet.class).setup().visible().get();
		LoaderCustomBase.LoaderListFragment fragment = loaded(tablet);
		// Two books as the tablet catalogue pads them: a null to fill the row, then the more-results marker.
		List<LoaderItem> page = new ArrayList<>(firstPage(tablet).subList(0, 2));
		page.add(new PublicationItem(null));
		page.add(new PublicationItem(new Publication(new org.json.JSONObject("{\"id\":-1}"))));
		fragment.onListLoaded(null, page);
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = fragment.getItemsListView();
		assertEquals(2, rows.getAdapter().getCount());
		android.widget.Gallery banners = (android.widget.Gallery) rows.getChildAt(0).findViewById(AppResources.Ids.featured_banners_gallery);
		assertNotNull(banners);
		assertTrue(banners.getChildCount() > 0);
		for (int i = 0; i < banners.getChildCount(); i++) {
			Object book = banners.getChildAt(i).getTag();
			assertTrue(book.equals(((PublicationItem) page.get(0)).getPublication().getId())
					|| book.equals(((PublicationItem) page.get(1)).getPublication().getId()));
		}
	}

	@Test
	@Config(qualifiers = "fr-w360dp-h640dp-xhdpi")
	public void theNextNewsPageOfAnEmptyListLoads() throws Exception {
		// The server has no news in the device's language: the list loads empty.
		StandInServer.start(new File("target"));
		LoaderCustomNewsList news = Robolectric.buildActivity(LoaderCustomNewsList.class).setup().visible().get();
		LoaderCustomBase.LoaderListFragment fragment = loaded(news);
		assertEquals(0, fragment.getItemsListView().getAdapter().getCount());

		// Asked for the next page, as a tap on the list's last row asks, the load ends and the list is shown again.
		LoaderCustomNewsList.NewsListLoader loader = (LoaderCustomNewsList.NewsListLoader) (Object) fragment.getLoaderManager().getLoader(0);
		loader.invalidate();
		for (int i = 0; i < 250 && loader.getCache().isRefreshing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse("the next page's load did not end", loader.getCache().isRefreshing());
		assertEquals(0, fragment.getItemsListView().getAdapter().getCount());
	}
}
