/*
 * Checks the Vote tab for book 6 against StandInServer serving src/test/resources/bookstore, with
 * no licence cached. The tab shows the rating stored in the local lol table; a new rating sent
 * from it is refused, and the error toast appears. The server's rating count and the stored rating
 * are read before and after, so a refused send must change neither.
 */
package com.gi.playtales.shelf.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.RatingBar;

import com.gi.playtales.shelf.core.R;
import com.gi.touchyBooks.core.util.LicenseCache;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.menu.BaseOptionsMenuTabs;
import com.gi.touchyBooks.ws.services.CatalogService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;

/**
 * The rate tab: it shows the rating kept for the book; as the server refuses the login (the
 * licence), a rating is not sent and the tab says so.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

	@Test
	public void withTheLoginRefusedARatingGivesTheErrorAndKeepsTheSavedOne() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StandInServer.start(new File("src/test/resources/bookstore"));
		assertNull(LicenseCache.loadLicense(app, false));
		// Seeds the local row the tab reads its rating from, with userRating 4.
		DatabaseManager.getInstance(app).getDatabase().execSQL("insert into lol (_id, marketId, name, language, userRating) values (6, 'book.6', 'The sleepy dragon', 'en', 4)");
		// Vote is built without an intent and takes the book id from this static.
		BaseOptionsMenuTabs.publicationId = 6L;
		Vote vote = Robolectric.buildActivity(Vote.class).setup().get();
		// The rating count is read before the click so it can be compared after the refusal.
		int ratings = new CatalogService(vote).getPublication(6L, null).getRating().getNumRatings();
		RatingBar bar = vote.findViewById(R.id.option_tab_vote_ratingbar);
		assertEquals(4, bar.getRating(), 0);
		bar.setRating(2);
		vote.findViewById(R.id.options_tab_vote_button).performClick();
		// Idles the main looper every 10 ms until any toast appears or five seconds pass.
		for (long end = System.currentTimeMillis() + 5000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(app.getString(R.string.toast_message_error_do_rate), ShadowToast.getTextOfLatestToast());
		assertEquals(ratings, (int) new CatalogService(vote).getPublication(6L, null).getRating().getNumRatings());
		assertEquals(4, PublicationTable.getUserRating(DatabaseManager.getInstance(app).getDatabase(), 6L));
	}
}
