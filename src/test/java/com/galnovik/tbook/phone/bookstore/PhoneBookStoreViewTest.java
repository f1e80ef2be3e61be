package com.galnovik.tbook.phone.bookstore;

import static com.galnovik.tbook.BookStoreStartTest.resetSingletons;
import static com.galnovik.tbook.BookStoreStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnovik.tbook.R;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.tbook.phone.bookstore.details.PhoneBookStoreDetailsActivity;
import com.galnovik.toolkit.pulldownlistview.PullDownRefreshView;
import com.galnovik.webview.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import standin.StandInServer;

/**
 * The phone's store list against the stand-in server: load more gives the next page until the
 * last, pull to refresh closes its header (also on an empty first page), and each ad of the
 * carousel opens its target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneBookStoreViewTest {
	StandInServer server;
	PhoneMainActivity home;
	PhoneBookStoreView store;

	/** Stops the image loads that the home screen leaves running: the carousel's would land in the next test. */
	@After
	public void stopImageLoads() {
		ImageLoader.getInstance().stop();
	}

	@Before
	public void openTheStore() throws Exception {
		resetSingletons();
		server = StandInServer.start(new File("target/bookstore-files"));
		home = Robolectric.buildActivity(PhoneMainActivity.class).setup().visible().get();
		store = home.bookStoreView;
		waitFor(() -> store.adapter.arrayList.size() == 10);
	}

	@Test
	public void pagesEndAtTheLastAndARefreshClosesItsHeader() throws Exception {
		pageThenRefresh(server, (ListView) home.findViewById(R.id.phone_book_store_list), store.downRefreshView,
				() -> store.adapter.arrayList.size(), () -> store.pageIndex, () -> !store.isRefresh, 11);
		assertEquals(View.GONE, store.view_foot.getVisibility());
		assertEquals(home.getString(R.string.data_empty), ShadowToast.getTextOfLatestToast());
	}

	/** The load-more footer is a row of the list too: a tap on it opens no book. */
	@Test
	public void aTapOnTheLoadMoreFooterOpensNothing() {
		ListView list = home.findViewById(R.id.phone_book_store_list);
		list.performItemClick(store.view_foot, list.getCount() - 1, 0);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	/**
	 * Scrolls to the list's end: the second page, the last, ends loading. Then pulls to refresh,
	 * which gives the first page again, and once more with no books on the server; each time the
	 * header closes.
	 */
	public static void pageThenRefresh(StandInServer server, ListView list, PullDownRefreshView pullDown,
			IntSupplier size, IntSupplier page, BooleanSupplier refreshed, int all) throws Exception {
		list.setSelection(list.getCount() - 1);
		waitFor(() -> size.getAsInt() == all);
		assertEquals(2, page.getAsInt());
		list.setSelection(0);
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, page.getAsInt());

		refresh(pullDown, list, refreshed);
		assertEquals(10, size.getAsInt());
		JsonArray books = swapBooks(server, new JsonArray());
		try {
			refresh(pullDown, list, refreshed);
		} finally {
			swapBooks(server, books);
		}
	}

	@Test
	public void eachAdOpensItsTarget() throws Exception {
		waitFor(() -> store.adaView.getChildCount() == 5);
		settle();
		tap();
		Intent link = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://tbook.example/m/show.php", link.getDataString());

		swipe();
		tap();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(server.base() + "/files/pages/event.html", web.getStringExtra(WebViewActivity.TAG_URL));

		swipe();
		tap();
		Intent book = shadowOf(home).getNextStartedActivity();
		assertEquals(PhoneBookStoreDetailsActivity.class.getName(), book.getComponent().getClassName());
		assertEquals(4, book.getIntExtra(PhoneBookStoreDetailsActivity.TAG_DATA, -1));
		assertTrue(book.getBooleanExtra("PUSH", false));
	}

	/**
	 * Scrolled to page 2 and back, the list has taken the carousel out of the window and in again.
	 * Drawn natively, as on a device, a recycled picture would abort the process.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theCarouselShowsAgainAfterTheListScrolledPastIt() throws Exception {
		waitFor(() -> store.adaView.getChildCount() == 5);
		settle();
		ListView list = home.findViewById(R.id.phone_book_store_list);
		list.setSelection(list.getCount() - 1);
		waitFor(() -> store.adapter.arrayList.size() == 11);
		list.setSelection(0);
		settle();
		tap();
		assertEquals("http://tbook.example/m/show.php", shadowOf(home).getNextStartedActivity().getDataString());
		swipe();
		tap();
		assertEquals(WebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	/** Pulls the list down past its header, lets go and waits for the reply; the header closes. */
	static void refresh(PullDownRefreshView pullDown, ListView list, BooleanSupplier done)
			throws Exception {
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		View header = pullDown.getHeadView();
		long now = SystemClock.uptimeMillis();
		float y = 4 * header.getHeight();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int i = 1; i <= 4; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, 100, 10 + y * i / 4, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 10 + y, 0));
		assertEquals(0, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
		waitFor(done);
		assertEquals(-header.getHeight(), ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
	}

	/** Puts books in the server's data in place of the ones it had, and gives those back. */
	static JsonArray swapBooks(StandInServer server, JsonArray books) throws Exception {
		java.lang.reflect.Field data = StandInServer.class.getDeclaredField("bookstore");
		data.setAccessible(true);
		JsonObject bookstore = (JsonObject) data.get(server);
		JsonArray old = bookstore.getAsJsonArray("books");
		bookstore.add("books", books);
		return old;
	}

	/** Touches the screen where the store lays the carousel out. */
	void touch(int action, float x) {
		int[] at = new int[2];
		store.adaView.getLocationInWindow(at);
		assertTrue(store.adaView.getHeight() > 100);
		long now = SystemClock.uptimeMillis();
		home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + 50, 0));
	}

	void tap() {
		touch(MotionEvent.ACTION_DOWN, 300);
		touch(MotionEvent.ACTION_UP, 300);
		settle();
	}

	void swipe() {
		touch(MotionEvent.ACTION_DOWN, 500);
		touch(MotionEvent.ACTION_MOVE, 400);
		touch(MotionEvent.ACTION_MOVE, 300);
		touch(MotionEvent.ACTION_UP, 300);
		settle();
	}

	/** Lets the carousel's scroll run to its end, drawing the screen as it goes. */
	void settle() {
		View root = home.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			root.draw(new Canvas(bitmap));
		}
	}
}
