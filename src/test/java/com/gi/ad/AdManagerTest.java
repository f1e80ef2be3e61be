/*
 * Exercises AdManager and PublicityManager on a publicity config, either fetched from a local
 * server by RemoteConfigLoader or parsed directly by config(). The default locale chooses the
 * country, so tests set it before asking for an ad, and restoreLocale() puts the original back.
 * Banners go into a fresh FrameLayout that is the activity's whole content, so its child count and
 * text show what was added. The main looper is idled, or moved forward in time, so the posted
 * loads and retries run.
 */
package com.gi.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;

import com.gi.ad.config.PublicityManager;
import com.gi.remoteconfig.config2.RemoteConfigLoader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Locale;

import standin.StandInServer;

/**
 * The ads of the remote config's publicity: the country's banner and interstitial, the weighted
 * pick, a failed banner retried or given over to the default publisher.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	Activity activity;
	FrameLayout container;
	Locale locale = Locale.getDefault();

	@Before
	public void screen() {
		activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
		container = new FrameLayout(activity);
		activity.setContentView(container);
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Publishers 1 smaato (its ad space and retry time given), 2 mobclix, 3 smartmad, by country. */
	static void config(String adSpaceId, String countries) throws Exception {
		// Publisher 1 is the only default banner publisher, at weight 100, and the interstitial
		// default list is empty. countries is spliced raw into the by-country array, so "" gives
		// no country entries. Keys and many values are unquoted, which org.json's lenient parser
		// accepts.
		PublicityManager.getInstance().parseConfig(new JSONObject("{"
				+ "publicityDefault: [{id: 1, weight: 100}], publicityInterstitialDefault: [],"
				+ "publicityByCountry: [" + countries + "],"
				+ "publicityPublishers: [{id: 1, name: smaato, publisherID: '923', parameters: ["
				+ "{key: adSpaceId, value: '" + adSpaceId + "'}, {key: retry_time, value: '30000'}]},"
				+ "{id: 2, name: mobclix, publisherID: ''}, {id: 3, name: smartmad, publisherID: 'x'}]}"));
	}

	@Test
	public void theCountrysPublisherShowsABannerAndAnInterstitial() throws Exception {
		String url = StandInServer.start(new File("target")).base() + "/remoteconfig/playtales";
		RemoteConfigLoader.getInstance().fetchConfig(url);
		// The country is taken from the default locale, so it is set before either load.
		Locale.setDefault(new Locale("es", "ES"));

		AdManager.getInstance().loadBanner(activity, container, false);
		idle();
		assertEquals("Smaato ad", shadowOf(container).innerText());

		AdManager.getInstance().loadInterstitial(activity, false, false);
		idle();
		// The interstitial is shown as a Dialog, so the latest dialog is read back and the text of
		// its decor view is checked.
		Dialog interstitial = ShadowDialog.getLatestDialog();
		assertTrue(interstitial.isShowing());
		assertEquals("SmartMad ad", shadowOf(interstitial.getWindow().getDecorView()).innerText());
	}

	@Test
	public void thePickFollowsTheCountrysWeightsAndUnlistedCountriesGetTheDefault() throws Exception {
		config("650", "{iso_code: es, publisher: [{id: 3, weight: 70}, {id: 1, weight: 30}]},"
				+ "{iso_code: de, publisher: [{id: 1, weight: 50}]}");
		PublicityManager publicity = PublicityManager.getInstance();
		// Size 4 lets publisher ids 1 to 3 index the array directly; slot 0 stays unused.
		int[] picks = new int[4];
		Locale.setDefault(new Locale("es", "ES"));
		for (int i = 0; i < 1000; i++) {
			picks[publicity.getPublisher(false).getId()]++;
		}
		// With weights 70 and 30, publisher 1 is expected about 300 times in 1000; the open window
		// 220 to 380 allows for random spread. The sum check shows every draw returned publisher 1
		// or 3, never null.
		assertTrue(picks[1] > 220 && picks[1] < 380 && picks[1] + picks[3] == 1000);
		assertEquals(1, (int) publicity.getPublisher(true).getId());

		Locale.setDefault(new Locale("fr", "FR"));
		// fr has no country entry, so the default list applies, with publisher 1 at weight 100.
		assertEquals(1, (int) publicity.getPublisher(false).getId());

		// weights under 100: the rest of the draws pick no publisher
		Locale.setDefault(new Locale("de", "DE"));
		int none = 0;
		for (int i = 0; i < 1000; i++) {
			none += publicity.getPublisher(false) == null ? 1 : 0;
		}
		// de lists publisher 1 at weight 50 only, so about 500 of 1000 draws return null; the
		// window 400 to 600 allows for spread.
		assertTrue(none > 400 && none < 600);
	}

	@Test
	public void aFailedBannerIsRetriedAfterItsRetryTime() throws Exception {
		// Ad space "0", instead of the "650" used elsewhere, is what this test pairs with a failed
		// banner; with no country entries, the default publisher 1 applies for any locale.
		config("0", "");
		AdManager.getInstance().loadBanner(activity, container, false);
		idle();
		assertEquals(1, container.getChildCount());
		// The failed banner still leaves one child in the container, with no text.
		assertEquals("", shadowOf(container).innerText());

		// retry_time is 30000 ms: after 29 s there is still one child, and the next second reaches
		// 30 s, when the retry adds a second one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertEquals(1, container.getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, container.getChildCount());

		// A screen closed while its retry waits gets no banner.
		AdManager.getInstance().loadBanner(activity, container, false);
		idle();
		activity.finish();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		// The count goes from 2 to 3 through the new load alone; the retry due at 30 s adds
		// nothing because the activity is finishing.
		assertEquals(3, container.getChildCount());
	}

	@Test
	public void aFailedMobclixBannerGivesWayToTheDefaultPublisher() throws Exception {
		// Publisher 2 has an empty publisherID; the banner that ends up shown is the one from the
		// default publisher 1.
		config("650", "{iso_code: es, publisher: [{id: 2, weight: 100}]}");
		Locale.setDefault(new Locale("es", "ES"));
		AdManager.getInstance().loadBanner(activity, container, false);
		idle();
		assertEquals("Smaato ad", shadowOf(container).innerText());
	}

	@Test
	public void aSmartMadPublisherWithoutItsNumbersShowsNoBanner() throws Exception {
		config("650", "{iso_code: es, publisher: [{id: 3, weight: 100}]}");
		Locale.setDefault(new Locale("es", "ES"));
		AdManager.getInstance().loadBanner(activity, container, false);
		idle();
		// Unlike publisher 1, publisher 3 has no parameters; the container stays empty, without
		// even the empty child that the failed banner left in the retry test.
		assertEquals(0, container.getChildCount());
	}
}
