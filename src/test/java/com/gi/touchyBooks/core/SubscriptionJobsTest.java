/*
 * Drives the Google and Amazon subscribe screens under Robolectric against StandInServer, which
 * setUp starts on the bookstore resources before each test. Screens are built with the from_store
 * extra. The helpers idle the main looper until plan loading has filled the monthly price or
 * raised an alert dialog. One test points the base URL at a local HttpServer that serves plans
 * with no usable price, then starts StandInServer again. PaidMarketSubscribeNow swaps in a billing
 * service that reports success, so any refusal that follows is not the market's. The last test
 * calls the purchase managers directly, without a screen flow.
 */
package com.gi.touchyBooks.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galnovik.tbook.Screens;
import com.gi.androidmarket.billing.BillingResult;
import com.gi.androidmarket.billing.PurchaseData;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.touchyBooks.core.amazon.PtSubscribeNowAmazonActivity;
import com.gi.touchyBooks.core.billing.store.PlayTalesPurchaseManager;
import com.gi.touchyBooks.core.billing.store.PlayTalesSubscriptionManager;
import com.gi.touchyBooks.core.util.SubscriptionManager;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.ws.services.BaseRequestBuilder;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.InetSocketAddress;

import standin.StandInServer;

/**
 * The subscribe screens list the server's plans with their prices, for Google and for Amazon; a
 * purchase stays unpaid and the screen says so. Even a market that took the payment leaves the
 * user unsubscribed, as the server accepts no receipt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubscriptionJobsTest {

	/** The Google screen with a market that takes every payment (the test's own billing). */
	public static class PaidMarketSubscribeNow extends PtSubscribeNowActivity {
		/**
		 * Replaces the screen's billing service with this anonymous one. It reports billing as
		 * supported and answers every purchase request with BillingResult.OK, without reaching any
		 * market.
		 */
		@Override
		protected BillingService createBillingService() {
			return new BillingService() {
				@Override
				protected String getPublicKey() {
					return "test";
				}

				@Override
				public boolean checkBillingSupported(Context context) {
					return true;
				}

				@Override
				public BillingResult requestPurchase(Context context, String type, String sku, String payload) {
					return BillingResult.OK;
				}
			};
		}
	}

	@Before
	public void setUp() throws Exception {
		// The third test calls this again in its finally block after pointing the base URL
		// elsewhere, so every test starts from the same bookstore setup.
		StandInServer.start(new File("src/test/resources/bookstore"));
	}

	/** Waits until the screen shows its monthly price. */
	TextView monthly(Activity screen) throws Exception {
		// Polls at most 200 times, 20 ms apart (about 4 seconds), idling the main looper each
		// round so posted UI updates run. If the text is still empty it returns the view anyway
		// and leaves the failure to the caller's assertion.
		TextView monthly = (TextView) screen.findViewById(AppResources.Id.subscribe_now_monthly_price);
		for (int i = 0; i < 200 && monthly.getText().length() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return monthly;
	}

	void assertPlans(Activity screen, String name) throws Exception {
		assertEquals("$ 4.99", monthly(screen).getText().toString());
		assertEquals("$ 39.99", ((TextView) screen.findViewById(AppResources.Id.subscribe_now_yearly_price)).getText().toString());
		// The capture checks that the yearly price reaches the rendered screen and is not only set
		// on the view.
		assertTrue(Screens.capture(screen, name).contains("$ 39.99"));
	}

	String failedDialog() throws Exception {
		// Uses the same 200 × 20 ms polling as monthly, waiting for any alert dialog. It returns
		// the latest dialog's message, so whichever dialog was shown last is the one read.
		for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void theGoogleScreenListsThePlansAndAPurchaseStaysUnpaid() throws Exception {
		// The other screens in this class are built with the same from_store extra. The last test
		// omits it because it only needs the activity as a Context.
		Activity screen = Robolectric.buildActivity(PtSubscribeNowActivity.class,
				new Intent().putExtra("from_store", true)).setup().visible().get();
		assertPlans(screen, "core-subscribe-google");

		// A click on the monthly price starts a purchase through the screen's own billing. The
		// test expects the failure dialog and expects the screen to stay open.
		monthly(screen).performClick();
		assertEquals("Purchase failed", failedDialog());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void theAmazonScreenListsThePlansAndAPurchaseStaysUnpaid() throws Exception {
		// This is the same flow as the Google test, through the Amazon activity, with its own
		// capture name.
		Activity screen = Robolectric.buildActivity(PtSubscribeNowAmazonActivity.class,
				new Intent().putExtra("from_store", true)).setup().visible().get();
		assertPlans(screen, "core-subscribe-amazon");

		monthly(screen).performClick();
		assertEquals("Purchase failed", failedDialog());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void plansWithoutAPriceOrAKnownTierShowEmptyPrices() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Both plans have tier 7 and no price field, and the test expects both prices to stay
		// empty. Single quotes are turned into double quotes afterwards so the text is valid JSON.
		byte[] plans = ("{'subscriptionTypes': [{'name': 'Mensual Google Play', 'tier': 7, 'store_identifier': 'subscription.monthly'},"
				+ "{'name': 'Anual Google Play', 'tier': 7, 'store_identifier': 'subscription.yearly'}]}").replace('\'', '"').getBytes("UTF-8");
		server.createContext("/v3/SubscriptionTypes", exchange -> {
			exchange.sendResponseHeaders(200, plans.length);
			exchange.getResponseBody().write(plans);
			exchange.close();
		});
		server.start();
		// Setting the base URL property before the screen is built sends its plan request to this
		// server.
		System.setProperty(BaseRequestBuilder.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		try {
			Activity screen = Robolectric.buildActivity(PtSubscribeNowActivity.class,
					new Intent().putExtra("from_store", true)).setup().visible().get();
			TextView monthly = (TextView) screen.findViewById(AppResources.Id.subscribe_now_monthly_price);
			// The expected text is empty, so the loop waits for a click listener on the monthly
			// view instead, taking that as the sign that the plans were shown.
			for (int i = 0; i < 200 && !monthly.hasOnClickListeners(); i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue("the plans are shown", monthly.hasOnClickListeners());
			assertEquals("", monthly.getText().toString());
			assertEquals("", ((TextView) screen.findViewById(AppResources.Id.subscribe_now_yearly_price)).getText().toString());
		} finally {
			server.stop(0);
			// Starting StandInServer again, as setUp does, puts back the bookstore setup for the
			// tests that follow.
			StandInServer.start(new File("src/test/resources/bookstore"));
		}
	}

	@Test
	public void aPaidMarketPurchaseIsStillRefusedByTheServerAndKeptForLater() throws Exception {
		PaidMarketSubscribeNow screen = Robolectric.buildActivity(PaidMarketSubscribeNow.class,
				new Intent().putExtra("from_store", true)).setup().visible().get();
		monthly(screen).performClick();
		// The test billing never calls back on its own, so the market's answer is delivered here
		// by hand: the monthly product, a made-up token and OK.
		screen.onPurchaseFinished("subscription.monthly", 0, "token-1", BillingResult.OK);

		assertEquals("Purchase failed", failedDialog());
		assertFalse(screen.isFinishing());
		// The refused purchase is kept as the first entry of the backup list.
		assertEquals("subscription.monthly", SubscriptionManager.loadBackupList(screen).getList().get(0).getItemId());
		assertTrue(SubscriptionManager.checkAccess(screen, true));
	}

	@Test
	public void purchasesThatAMarketHandsOnAreRefusedWithoutALicence() throws Exception {
		Activity screen = Robolectric.buildActivity(PtSubscribeNowActivity.class).setup().get();
		// Called only to create the DatabaseManager instance with this context before the purchase
		// managers run.
		DatabaseManager.getInstance(screen);
		long now = System.currentTimeMillis();

		// A book purchase is refused, and no service is started afterwards, so no download begins.
		assertFalse(PlayTalesPurchaseManager.getInstance().handlePurchase(screen, new PurchaseData("book.1", "order-1", now)));
		assertNull("no download without a licence", shadowOf(screen.getApplication()).getNextStartedService());
		assertFalse(PlayTalesSubscriptionManager.getInstance().handlePurchase(screen, new PurchaseData("subscription.yearly", "order-2", now)));
		assertTrue(SubscriptionManager.checkAccess(screen, false));
	}
}
