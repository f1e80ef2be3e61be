/*
 * Declares Details, a SherlockInAppBilling activity with the Sherlock theme, a title and a single
 * price button as its billing view. The button is enabled only when billing is supported. Its
 * purchase callbacks just count finished and cancelled purchases, and createBillingService hands
 * the base class the app's PlayTalesBillingService. The test renders with native graphics at a
 * fixed screen size, checks the action bar and the captured screen, then requests a purchase.
 */
package com.gi.marketcompatlibrary.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.Button;

import com.galnovik.tbook.Screens;
import com.gi.androidmarket.billing.BillingResult;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.touchyBooks.core.billing.PlayTalesBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A details screen's billing host under ActionBarSherlock's theme, with the app's billing service:
 * the action bar shows, billing is unsupported, and a purchase asked for anyway ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SherlockInAppBillingTest {

	public static class Details extends SherlockInAppBilling {
		int cancelled;
		int finished;
		Button price;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Set before super.onCreate so the theme is in place when the base class builds the
			// window and action bar.
			setTheme(com.actionbarsherlock.R.style.Theme_Sherlock_Light);
			super.onCreate(savedInstanceState);
			getSupportActionBar().setTitle("Details");
			price = new Button(this);
			price.setText("0.99");
			setContentView(price);
			attachBillingView(price);
			// Read right after creation; the test expects false here, which leaves the button
			// disabled.
			price.setEnabled(isBillingSupported());
		}

		@Override
		protected BillingService createBillingService() {
			return new PlayTalesBillingService();
		}

		@Override
		public void onPurchaseFinished(String orderId, Integer purchaseState, String signedData, BillingResult result) {
			finished++;
		}

		@Override
		public void onPurchaseCancelled() {
			cancelled++;
		}

		@Override
		public void onRestoreRequested() {
		}

		@Override
		public void onBillingSupported() {
		}

		@Override
		public void onBillingReady() {
		}
	}

	@Test
	public void underTheSherlockThemeAPurchaseEndsUnpaid() throws Exception {
		Details details = Robolectric.buildActivity(Details.class).setup().visible().get();
		assertTrue(details.getSupportActionBar().isShowing());
		// The captured screen must contain the action bar's title text.
		assertTrue(Screens.capture(details, "store-billing-host").contains("Details"));
		assertFalse(details.price.isEnabled());

		// No looper is idled between the request and the asserts, so the cancellation must arrive
		// during requestPurchase itself: exactly one onPurchaseCancelled call and no
		// onPurchaseFinished.
		details.requestPurchase("inapp", "book.1", "1");
		assertEquals(1, details.cancelled);
		assertEquals(0, details.finished);
	}
}
