/*
 * Builds the smallest concrete GTVLoaderCustomBase. Screen supplies Fragment, whose adapter draws
 * each Item as a TextView of its name, and whose loader returns two fixed Items from
 * loadInBackground. The test starts the activity and finds the fragment in android.R.id.content.
 * It polls the main looper until the adapter has items, then checks the count, the order and that
 * the list is on screen.
 */
package com.gi.compatsherlocklibrary.tv.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gi.compatlibrary.loader.item.LoaderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV list's loading: the activity adds its list fragment, the loader (BaseLoader) loads in the
 * background and the list shows the items.
 */
@RunWith(RobolectricTestRunner.class)
public class GTVLoaderCustomBaseTest {

	/**
	 * Carries only a name, used as the row text and read back by the test.
	 */
	public static class Item extends LoaderItem {
		final String name;

		Item(String name) {
			this.name = name;
		}
	}

	/**
	 * Only supplies the fragment; placing it is left to the base activity.
	 */
	public static class Screen extends GTVLoaderCustomBase {
		@Override
		protected BaseListFragment createListFragment() {
			return new Fragment();
		}
	}

	public static class Fragment extends GTVLoaderCustomBase.BaseListFragment {
		@Override
		protected GTVLoaderCustomBase.BaseListAdapter createAdapter(FragmentActivity activity) {
			return new GTVLoaderCustomBase.BaseListAdapter(activity) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// A new TextView for each row, without reusing convertView.
					TextView view = new TextView(parent.getContext());
					view.setText(((Item) getItem(position)).name);
					return view;
				}

				@Override
				protected Integer getItemLayoutRes() {
					// null, since getView above builds its rows without a layout resource.
					return null;
				}
			};
		}

		@Override
		protected GTVLoaderCustomBase.BaseListLoader createLoader(FragmentActivity activity) {
			return new GTVLoaderCustomBase.BaseListLoader(activity) {
				@Override
				public Object loadInBackground() {
					// Runs off the main thread; the returned list of two Items is what the adapter
					// later serves by position.
					List<LoaderItem> items = new ArrayList<LoaderItem>();
					items.add(new Item("first"));
					items.add(new Item("second"));
					return items;
				}

				@Override
				protected GTVLoaderCustomBase.ChangesIntentReceiver createReceiver(GTVLoaderCustomBase.BaseListLoader loaderBase) {
					// The test loader gets no change receiver.
					return null;
				}
			};
		}

		@Override
		protected int getContainerViewId() {
			// The fragment goes into the activity's content view, the id the test later uses to
			// find it.
			return android.R.id.content;
		}

		@Override
		protected boolean isSearchEnabled() {
			return false;
		}
	}

	@Test
	public void theListShowsWhatItsLoaderLoaded() throws Exception {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		Fragment fragment = (Fragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
		ListView list = fragment.getListView();
		// Waits at most 200 rounds of 10 ms, about two seconds, for the background load; each
		// idle() delivers any result posted to the main thread.
		for (int i = 0; i < 200 && list.getAdapter().getCount() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, list.getAdapter().getCount());
		// The order is kept, so index 1 is the second Item returned.
		assertEquals("second", ((Item) list.getAdapter().getItem(1)).name);
		assertTrue(list.isShown());
	}
}
