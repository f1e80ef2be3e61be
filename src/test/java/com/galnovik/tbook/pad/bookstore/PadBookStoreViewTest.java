package com.galnovik.tbook.pad.bookstore;

import static com.galnovik.tbook.BookStoreStartTest.resetSingletons;
import static com.galnovik.tbook.BookStoreStartTest.waitFor;
import static com.galnovik.tbook.phone.bookstore.PhoneBookStoreViewTest.refresh;
import static com.galnovik.tbook.phone.bookstore.PhoneBookStoreViewTest.swapBooks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.galnovik.tbook.R;
import com.galnovik.tbook.pad.PadMainActivity;
import com.galnovik.tbook.pad.bookstore.details.PadBookStoreDetailsActivity;
import com.galnovik.webview.WebViewActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;

/**
 * The pad's store grid against the stand-in server: load more gives the next page until the last,
 * pull to refresh closes its header (also on an empty first page), and each of the three ad tiles
 * opens its target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class PadBookStoreViewTest {

	@Test
	public void pagesRefreshAndAdTiles() throws Exception {
		resetSingletons();
		StandInServer server = StandInServer.start(new File("target/bookstore-files"));
		PadMainActivity home = Robolectric.buildActivity(PadMainActivity.class).setup().visible().get();
		PadBookStoreView store = home.bookStoreView;
		waitFor(() -> store.adapter.arrayList.size() == 10 && store.layout_ada.getChildCount() == 3);

		ListView list = (ListView) home.findViewById(R.id.pad_book_sotre_list);
		list.setSelection(list.getCount() - 1);
		waitFor(() -> store.adapter.arrayList.size() == 12);
		assertEquals(2, store.pageIndex);
		assertEquals(View.INVISIBLE, store.viewFoot.getVisibility());
		list.setSelection(0);
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, store.pageIndex);

		refresh(store.downRefreshView, list, () -> !store.isRefresh);
		assertEquals(10, store.adapter.arrayList.size());
		JsonArray books = swapBooks(server, new JsonArray());
		try {
			refresh(store.downRefreshView, list, () -> !store.isRefresh);
		} finally {
			swapBooks(server, books);
		}
		assertEquals(0, store.adapter.arrayList.size());
		assertEquals(home.getString(R.string.data_empty), ShadowToast.getTextOfLatestToast());

		Intent link = click(home, store.layout_ada.getChildAt(0));
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://tbook.example/m/show.php", link.getDataString());
		Intent web = click(home, store.layout_ada.getChildAt(1));
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(server.base() + "/files/pages/event.html", web.getStringExtra(WebViewActivity.TAG_URL));
		Intent book = click(home, store.layout_ada.getChildAt(2));
		assertEquals(PadBookStoreDetailsActivity.class.getName(), book.getComponent().getClassName());
		assertEquals(5, book.getIntExtra(PadBookStoreDetailsActivity.TAG_ID, -1));
		assertTrue(book.getBooleanExtra("PUSH", false));
	}

	/** Taps a shown ad tile; gives what it started. */
	static Intent click(PadMainActivity home, View tile) {
		assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);
		tile.performClick();
		return shadowOf(home).getNextStartedActivity();
	}
}
