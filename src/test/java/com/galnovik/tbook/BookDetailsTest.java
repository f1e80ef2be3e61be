/*
 * Robolectric tests of the phone and pad book detail screens. The book helper fetches from
 * StandInServer the same JSON the screen will fetch, so expectations come from the server's data
 * rather than fixed strings. open resets the singletons, starts the activity with the book id in
 * its intent and checks how the screen's receiver was registered. assertShown and
 * assertViewerOpens then compare the screen with that JSON.
 */
package com.galnovik.tbook;

import static com.galnovik.tbook.BookStoreStartTest.resetSingletons;
import static com.galnovik.tbook.BookStoreStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.base.Util;
import com.galnovik.tbook.pad.bookstore.details.PadBookStoreDetailsActivity;
import com.galnovik.tbook.phone.bookstore.details.PhoneBookStoreDetailsActivity;
import com.galnovik.widget.GalnovikRatingBarView;
import com.galnovik.widget.pic.PictureViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import standin.StandInServer;

/**
 * A book's details, as the store opens them, against the stand-in server: name, popularity,
 * stars, description (the pad's "more" and "collapse" at 200 characters), the screenshot strip and
 * the picture viewer it opens; the phone's button offers a book not yet downloaded. Each screen
 * hears of its book's download only from this app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookDetailsTest {

	/** The book as the server gives it to a detail screen. */
	static JsonObject book(String call, int id) throws Exception {
		// Uses the same folder as open, and base() gives the server's address for the direct
		// request.
		StandInServer server = StandInServer.start(new File("target/bookstore-files"));
		try (InputStream in = new URL(server.base() + "/admin.php/Data/" + call + "/?id=" + id).openStream()) {
			// Decodes the body as UTF-8; a reply that is not a JSON object throws here.
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	static <T extends Activity> T open(Class<T> screen, String extra, int id) throws Exception {
		// Runs on every open, so the pad test's second screen starts from fresh singletons too.
		resetSingletons();
		StandInServer.start(new File("target/bookstore-files"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, id);
		T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
		int flags = -1;
		// Scans every registered receiver; only one whose class is nested in the screen class
		// counts, and the last such match wins.
		for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (registered.broadcastReceiver.getClass().getEnclosingClass() == screen) {
				flags = registered.flags;
			}
		}
		// flags stays -1 when no receiver matched, which fails here as well as a wrong flag does.
		assertEquals(Context.RECEIVER_NOT_EXPORTED, flags);
		return activity;
	}

	static void assertShown(Activity screen, JsonObject book, int name, int popularity, int stars) throws Exception {
		// The name becoming visible is taken as the sign that the book's data has loaded.
		waitFor(() -> screen.findViewById(name).getVisibility() == View.VISIBLE);
		assertEquals(book.get("title").getAsString(), text(screen, name));
		// The expected popularity text is the fixed prefix plus Util.getRenQi applied to the
		// downnum string.
		assertEquals("人气 : " + Util.getRenQi(book.get("downnum").getAsString()), text(screen, popularity));
		// Reads the rating view's num field by reflection to compare its star count with the
		// JSON's star value.
		java.lang.reflect.Field num = GalnovikRatingBarView.class.getDeclaredField("num");
		num.setAccessible(true);
		assertEquals(book.get("star").getAsInt(), num.getInt(screen.findViewById(stars)));
	}

	/** Taps the strip's second screenshot: the viewer opens on it with the book's pictures, each on the server. */
	static void assertViewerOpens(Activity screen, JsonObject book, int strip) {
		LinearLayout pictures = (LinearLayout) screen.findViewById(strip);
		// infopic is a comma-separated list of URLs; the strip needs one child per URL, and each
		// URL must point at the local server.
		String[] urls = book.get("infopic").getAsString().split(",");
		assertEquals(urls.length, pictures.getChildCount());
		for (String url : urls) {
			assertTrue(url, url.startsWith("http://127.0.0.1:"));
		}
		// Child 1 is the second picture, so the viewer must get the full list and position 1.
		pictures.getChildAt(1).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(PictureViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Arrays.asList(urls), intent.getStringArrayListExtra("pic"));
		assertEquals(1, intent.getIntExtra("position", -1));
		PictureViewActivity viewer = Robolectric.buildActivity(PictureViewActivity.class, intent).setup().visible().get();
		// The viewer's gallery starts with position 1 selected.
		assertEquals(1, ((Gallery) viewer.findViewById(R.id.pic_gallery)).getSelectedItemPosition());
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void phoneDetailsShowTheBookAndItsScreenshots() throws Exception {
		JsonObject book = book("BookPhoneDetail", 9);
		PhoneBookStoreDetailsActivity screen = open(PhoneBookStoreDetailsActivity.class, PhoneBookStoreDetailsActivity.TAG_DATA, 9);
		assertShown(screen, book, R.id.phone_detail_book_name, R.id.phone_detail_book_downnum, R.id.phone_detail_book_ratingbar);
		assertEquals(book.get("description").getAsString(), text(screen, R.id.phone_book_store_detail_text_content));
		ImageView download = (ImageView) screen.findViewById(R.id.phone_detail_download_btn);
		// The button's drawable must come from the download selector, the state for a book not yet
		// downloaded.
		assertEquals(R.drawable.phone_btn_download_selector, shadowOf(download.getDrawable()).getCreatedFromResId());
		Screens.capture(screen, "bookstore-phone-details");
		assertViewerOpens(screen, book, R.id.phone_book_store_detail_layout);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
	public void padDetailsCollapseALongDescriptionAndShowScreenshots() throws Exception {
		JsonObject book = book("BookPadDetail", 12);
		String description = book.get("description").getAsString();
		PadBookStoreDetailsActivity screen = open(PadBookStoreDetailsActivity.class, PadBookStoreDetailsActivity.TAG_ID, 12);
		assertShown(screen, book, R.id.pad_book_store_details_book_name, R.id.pad_book_store_details_book_download_num,
				R.id.pad_book_store_details_book_star);
		TextView more = (TextView) screen.findViewById(R.id.pad_book_store_details_book_more);
		// The intro starts as the first 200 characters with the more label, and each click of the
		// label toggles between the full text and that cut.
		assertEquals(description.substring(0, 200), text(screen, R.id.pad_book_store_details_book_intro));
		assertEquals("查看更多...", more.getText().toString());
		Screens.capture(screen, "bookstore-pad-details");
		more.performClick();
		assertEquals(description, text(screen, R.id.pad_book_store_details_book_intro));
		assertEquals("收起", more.getText().toString());
		more.performClick();
		assertEquals(description.substring(0, 200), text(screen, R.id.pad_book_store_details_book_intro));
		assertViewerOpens(screen, book, R.id.pad_book_store_details_view_img_layout);

		// Book 11's description is shown whole, and the more label is GONE.
		PadBookStoreDetailsActivity short_ = open(PadBookStoreDetailsActivity.class, PadBookStoreDetailsActivity.TAG_ID, 11);
		waitFor(() -> short_.findViewById(R.id.pad_book_store_details_book_name).getVisibility() == View.VISIBLE);
		assertEquals(book("BookPadDetail", 11).get("description").getAsString(), text(short_, R.id.pad_book_store_details_book_intro));
		assertEquals(View.GONE, short_.findViewById(R.id.pad_book_store_details_book_more).getVisibility());
	}
}
