/*
 * Builds PadMainActivity against StandInServer and waits for ten books and three ad tiles. It then
 * reuses PhoneBookStoreViewTest.pageThenRefresh with the pad's list, pull-down view and fields.
 * Afterwards the footer is invisible, the list is empty and the data_empty toast was shown.
 * Finally each tile is tapped: the first opens a link with ACTION_VIEW, the second opens
 * WebViewActivity on the server's event page, and the third opens the pad book details for id 5,
 * marked PUSH.
 */
package com.galnovik.tbook.pad.bookstore;

import static com.galnovik.tbook.BookStoreStartTest.resetSingletons;
import static com.galnovik.tbook.BookStoreStartTest.waitFor;
import static com.galnovik.tbook.phone.bookstore.PhoneBookStoreViewTest.pageThenRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galnovik.tbook.R;
import com.galnovik.tbook.pad.PadMainActivity;
import com.galnovik.tbook.pad.bookstore.details.PadBookStoreDetailsActivity;
import com.galnovik.webview.WebViewActivity;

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
		// Polls until both the list and the tiles are filled, so neither is asserted on while
		// still empty.
		waitFor(() -> store.adapter.arrayList.size() == 10 && store.layout_ada.getChildCount() == 3);

		// The lambdas read the store's fields again on each poll. Here 12 is the book count
		// expected once page 2 has loaded, and !isRefresh signals that a refresh reply has been
		// handled.
		pageThenRefresh(server, (ListView) home.findViewById(R.id.pad_book_sotre_list), store.downRefreshView,
				() -> store.adapter.arrayList.size(), () -> store.pageIndex, () -> !store.isRefresh, 12);
		assertEquals(View.INVISIBLE, store.viewFoot.getVisibility());
		// pageThenRefresh puts the server's books back only after its last refresh, which loaded
		// an empty page, so the adapter still holds none.
		assertEquals(0, store.adapter.arrayList.size());
		assertEquals(home.getString(R.string.data_empty), ShadowToast.getTextOfLatestToast());

		Intent link = click(home, store.layout_ada.getChildAt(0));
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://tbook.example/m/show.php", link.getDataString());
		Intent web = click(home, store.layout_ada.getChildAt(1));
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		// The expected URL is built from server.base(), so it matches whatever address the server
		// is listening on.
		assertEquals(server.base() + "/files/pages/event.html", web.getStringExtra(WebViewActivity.TAG_URL));
		Intent book = click(home, store.layout_ada.getChildAt(2));
		assertEquals(PadBookStoreDetailsActivity.class.getName(), book.getComponent().getClassName());
		assertEquals(5, book.getIntExtra(PadBookStoreDetailsActivity.TAG_ID, -1));
		assertTrue(book.getBooleanExtra("PUSH", false));
	}

	/** Taps a shown ad tile; gives what it started. */
	static Intent click(PadMainActivity home, View tile) {
		// The tile must have a nonzero size, so the tap lands on a laid-out tile.
		assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);
		tile.performClick();
		// Returns null if the tap started nothing. Because the intent is also removed, each click
		// returns only its own intent.
		return shadowOf(home).getNextStartedActivity();
	}
}
