package com.gi.playtales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;
import com.galnovik.tbook.Screens;
import com.gi.compatsherlocklibrary.loader.LoaderCustomBase;
import com.gi.playtales.loader.LoaderCustomNewsList;
import com.gi.playtales.loader.GTVLoaderCustomPublicationList;
import com.gi.playtales.loader.LoaderCustomPublicationList;
import com.gi.playtales.loader.LoaderCustomPublicationListTablet;
import com.gi.playtales.store.PtPublicationDetails;
import com.gi.playtales.store.PtUserPreferencesInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.StandInServer;

/**
 * The catalogue lists from their own starts, against the stand-in server's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatalogueListTest {

	/** Waits for the list's first load: the list fragment. */
	static LoaderCustomBase.LoaderListFragment loaded(LoaderCustomBase activity) throws Exception {
		LoaderCustomBase.LoaderListFragment fragment = null;
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			fragment = (LoaderCustomBase.LoaderListFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
			if (fragment != null && fragment.getItemsListView().getVisibility() == View.VISIBLE) {
				return fragment;
			}
			Thread.sleep(20);
		}
		return fragment;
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
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.hasSubMenu()) {
				for (int j = 0; j < item.getSubMenu().size(); j++) {
					sorts += item.getSubMenu().getItem(j).getGroupId() == 1 ? 1 : 0;
				}
			} else if (item.getGroupId() == 13) {
				settings = item;
			}
		}
		assertEquals(4, sorts);

		// A search runs only for more than three characters: then the list hides while it loads.
		android.widget.SearchView search = (android.widget.SearchView) menu.getItem(0).getActionView();
		search.setQuery("abc", true);
		assertEquals(View.VISIBLE, fragment.getItemsListView().getVisibility());
		search.setQuery("abcd", true);
		assertEquals(View.INVISIBLE, fragment.getItemsListView().getVisibility());
		loaded(catalogue);
		fragment.onOptionsItemSelected(settings);
		assertEquals(PtUserPreferencesInApp.class.getName(), shadowOf(catalogue).getNextStartedActivity().getComponent().getClassName());
		Screens.capture(catalogue, "catalogue-list");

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
	public void theTabletAndTvListsComeUpTwoPaneAndWaitOnTheLicenceToo() throws Exception {
		StandInServer.start(new File("target"));
		LoaderCustomPublicationListTablet tablet = Robolectric.buildActivity(LoaderCustomPublicationListTablet.class).setup().visible().get();
		LoaderCustomBase.LoaderListFragment fragment = loaded(tablet);
		assertEquals(View.VISIBLE, fragment.getItemsListView().getVisibility());
		assertEquals(View.VISIBLE, tablet.findViewById(com.gi.playtales.R.id.fragmentContent).getVisibility());
		Screens.capture(tablet, "catalogue-tablet");

		GTVLoaderCustomPublicationList tv = Robolectric.buildActivity(GTVLoaderCustomPublicationList.class).setup().visible().get();
		ListView list = null;
		for (int i = 0; i < 100 && (list == null || list.getVisibility() != View.VISIBLE); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			list = (ListView) tv.findViewById(android.R.id.list);
		}
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.VISIBLE, tv.findViewById(com.gi.playtales.R.id.gtv_detail_pane).getVisibility());
		Screens.capture(tv, "catalogue-tv");
	}
}
