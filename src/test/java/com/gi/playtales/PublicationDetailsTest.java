/*
 * Drives the publication details screens under Robolectric against StandInServer, which is started
 * on the target folder before each test. The open helper builds the same detail intent the lists
 * use, then polls the main looper until the name field fills, because the book arrives
 * asynchronously. text reads a TextView, or returns an empty string when the id has no view. One
 * test takes a paid book through the billing and parental-lock cases, a free book through a
 * refused order and a held book through a refused rating; the other checks the pager over a sorted
 * list.
 */
package com.gi.playtales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galnovik.tbook.Screens;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.playtales.store.AppResources;
import com.gi.playtales.store.GTVPublicationDetails;
import com.gi.playtales.store.PtPubDetailsFragmentStatePager;
import com.gi.playtales.store.PtPublicationDetails;
import com.gi.touchyBooks.core.billing.PlayTalesBillingService;
import com.gi.touchyBooks.core.util.PublicationIntents;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.StandInServer;

/**
 * A publication's details, opened as the lists open them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PublicationDetailsTest {

	/** The details with a market that answers that billing is supported (set here, among the tests). */
	public static class SupportedDetails extends PtPublicationDetails {
		/**
		 * The details screen calls this factory for its billing service, so the subclass keeps
		 * PlayTalesBillingService's behaviour but answers that billing is supported. The plain
		 * PtPublicationDetails gives the other answer, which the paid-book assertions show as a
		 * disabled price.
		 */
		@Override
		protected BillingService createBillingService() {
			return new PlayTalesBillingService() {
				@Override
				public boolean checkBillingSupported(Context context) {
					return true;
				}
			};
		}
	}

	@Before
	public void setUp() throws Exception {
		// Both tests load their books from this server, so it is started before each one.
		StandInServer.start(new File("target"));
	}

	/** Opens the details of a book by its id, as a list does for a book it does not hold. */
	static <T extends Activity> T open(Class<T> screen, long id) throws Exception {
		// The null publication leaves the screen to fetch the book by id, unlike the rated book
		// further down, which is handed over whole.
		Intent intent = PublicationIntents.createDetailIntent(true, RuntimeEnvironment.getApplication(), id, null, screen, null);
		T details = Robolectric.buildActivity(screen, intent).setup().visible().get();
		// Polls up to 100 times, 20 ms apart (about two seconds), running queued main-looper tasks
		// each time, and stops as soon as the name field is non-empty. If it never fills, the
		// activity is still returned and the caller's assertions fail.
		for (int i = 0; i < 100 && text(details, AppResources.Ids.detail_name).isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return details;
	}

	static String text(Activity activity, int id) {
		TextView view = (TextView) activity.findViewById(id);
		// A missing view reads as empty, so the polling loop keeps waiting instead of throwing
		// while the layout is incomplete.
		return view == null ? "" : view.getText().toString();
	}

	/**
	 * Several screens are opened one after another in this single test, so state an earlier step
	 * leaves is still in place for the later ones, such as the parental-lock preference.
	 */
	@Test
	public void thePriceIsOffWithoutBillingOrWithTheLockAndAnOrderNeedsTheLicence() throws Exception {
		// A paid book, on the phone's and the TV's details: the market answers that billing is unsupported.
		PtPublicationDetails paid = open(PtPublicationDetails.class, 2);
		assertFalse(text(paid, AppResources.Ids.detail_name).isEmpty());
		// A disabled price view is how the screen shows that no purchase can start.
		assertFalse(paid.findViewById(AppResources.Ids.detail_price).isEnabled());
		assertEquals("Ages 3 to 6", text(paid, AppResources.Ids.age_range_description));
		Screens.capture(paid, "details-paid");
		GTVPublicationDetails tv = open(GTVPublicationDetails.class, 2);
		// The TV details load the same id, so their name must match the phone's.
		assertEquals(text(paid, AppResources.Ids.detail_name), text(tv, AppResources.Ids.detail_name));
		assertFalse(tv.findViewById(AppResources.Ids.detail_price).isEnabled());

		// With billing, the price is on, unless the parental lock is on; the market leaves a
		// purchase unpaid, so nothing is ordered.
		SupportedDetails supported = open(SupportedDetails.class, 2);
		assertTrue(supported.findViewById(AppResources.Ids.detail_price).isEnabled());
		// Two taps: the second reaches the market again only if the first attempt was closed when
		// it ended unpaid, which the log count below checks.
		supported.findViewById(AppResources.Ids.detail_price).performClick();
		supported.findViewById(AppResources.Ids.detail_price).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int refused = 0;
		// Counts the BillingService log lines that name this book's product and contain refused;
		// the expected 2 means one refusal per tap.
		for (org.robolectric.shadows.ShadowLog.LogItem log : org.robolectric.shadows.ShadowLog.getLogsForTag("BillingService")) {
			refused += log.msg.contains("com.example.catalogue.book2") && log.msg.contains("refused") ? 1 : 0;
		}
		assertEquals("each tap asks the market again once the last ended unpaid", 2, refused);
		assertFalse(supported.isFinishing());
		// No local row for book 2 means the unpaid purchase left no order behind.
		assertFalse(PublicationTable.exists(DatabaseManager.getInstance(supported).getDatabase(), 2));
		// Writes the parental-lock flag into the preferences file the details screen reads; commit
		// writes synchronously, so the next open already sees it.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.gi.touchyBooks.phone_preferences", Context.MODE_PRIVATE)
				.edit().putBoolean("lock_store", true).commit();
		// With the lock set, a freshly opened screen keeps the price off even though billing is
		// supported.
		assertFalse(open(SupportedDetails.class, 2).findViewById(AppResources.Ids.detail_price).isEnabled());

		// A free book is ordered through the server, which refuses it without the licence.
		PtPublicationDetails free = open(PtPublicationDetails.class, 1);
		assertEquals("Ages 1 to 3", text(free, AppResources.Ids.age_range_description));
		free.findViewById(AppResources.Ids.detail_price).performClick();
		// The expected text comes from the core module's string resource rather than being written
		// out, so the check matches whatever that resource holds.
		String failed = RuntimeEnvironment.getApplication().getString(com.gi.touchyBooks.core.AppResources.Strings.purchaseFailMessage);
		String shown = null;
		// Polls up to 100 times, 20 ms apart, until the latest dialog is an AlertDialog whose
		// message equals the failure text; any other dialog, or none, reads as null and keeps the
		// loop going.
		for (int i = 0; i < 100 && !failed.equals(shown); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			shown = dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
		}
		assertEquals(failed, shown);
		assertFalse(free.isFinishing());
		// The refused order must leave no local row for book 1.
		assertFalse(PublicationTable.exists(DatabaseManager.getInstance(free).getDatabase(), 1));

		// A book already ordered can be rated; the server takes no rating without the licence.
		com.gi.touchyBooks.ws.dto.Publication ordered = new com.gi.touchyBooks.ws.dto.Publication(new org.json.JSONObject(
				"{\"id\":3,\"name\":\"La luna y el gato\",\"language\":\"es\",\"free\":true,\"order_type\":0,\"status\":3}"));
		// Unlike open, this hands the screen a Publication built from the JSON above, so a single
		// looper idle follows instead of a polling wait.
		Intent intent = PublicationIntents.createDetailIntent(true, RuntimeEnvironment.getApplication(), 3L, ordered, PtPublicationDetails.class, null);
		PtPublicationDetails rate = Robolectric.buildActivity(PtPublicationDetails.class, intent).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(android.view.View.VISIBLE, rate.findViewById(AppResources.Ids.rating_zone).getVisibility());
		((android.widget.RatingBar) rate.findViewById(AppResources.Ids.detail_ratingbar)).setRating(4);
		rate.findViewById(AppResources.Ids.detail_rate_it).performClick();
		// The reply to the rating arrives asynchronously, so the toast text is polled for up to
		// about two seconds.
		for (int i = 0; i < 100 && !"Your rating could not be sent.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Your rating could not be sent.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePagerShowsTheListedBooksFromTheServerStartingAtTheTappedOne() throws Exception {
		// Builds the intent a list uses for a sorted set: ids 1, 2 and 3, with 2 as the tapped
		// book.
		Intent intent = PublicationIntents.createSortedIntent(true, RuntimeEnvironment.getApplication(), 2L,
				new java.util.LinkedList<Long>(java.util.Arrays.asList(1L, 2L, 3L)), PtPubDetailsFragmentStatePager.class, null);
		PtPubDetailsFragmentStatePager pager = Robolectric.buildActivity(PtPubDetailsFragmentStatePager.class, intent).setup().visible().get();
		java.util.List<String> texts = null;
		// Each pass idles the looper and collects every text under the window's decor view,
		// stopping once the third book's title appears. The list is rebuilt on each pass, so it
		// only ever holds the current texts.
		for (int i = 0; i < 100 && (texts == null || !texts.contains("La luna y el gato")); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			texts = new java.util.ArrayList<String>();
			com.galnovik.tbook.Screens.collect(pager.getWindow().getDecorView(), texts);
		}
		// Each page fetched its book by id; the tapped one is the current page.
		assertTrue(texts.containsAll(java.util.Arrays.asList("El drag\u00f3n dormil\u00f3n", "Soy un pirata", "La luna y el gato")));
		// The pager is taken as the first child of the content frame, which assumes the activity
		// sets a ViewPager as its content view.
		android.support.v4.view.ViewPager view = (android.support.v4.view.ViewPager) ((android.view.ViewGroup) pager.findViewById(android.R.id.content)).getChildAt(0);
		// Index 1 is the second of ids 1, 2 and 3, which is the tapped id 2.
		assertEquals(1, view.getCurrentItem());
		Screens.capture(pager, "details-pager");
	}
}
