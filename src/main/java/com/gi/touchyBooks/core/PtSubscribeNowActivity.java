/*
 * Hosts the subscribe-now fragment on top of the in-app billing base class and forwards billing
 * callbacks to it. onCreate picks a translucent fullscreen theme unless launched from the store,
 * sets a layout, and on a first launch adds SubscribeNowFragment and keeps it in
 * subscribeFragment. A successful market purchase becomes a PurchaseRequest that is handed to the
 * fragment with the current tier, and cancellations and restore requests also go to the fragment.
 * Analytics tracks the session, the screen and the launching intent.
 */
package com.gi.touchyBooks.core;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.gi.androidmarket.billing.BillingResult;
import com.gi.androidmarket.billing.InAppBilling;
import com.gi.androidmarket.billing.PurchaseRequest;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidmarket.billing.market.MarketBilling;
import com.gi.touchyBooks.analytics.NoOpAnalyticsTracker;
import com.gi.touchyBooks.core.billing.PlayTalesBillingService;
import com.gi.touchyBooks.core.billing.store.PlayTalesSubscriptionManager;
import com.gi.touchyBooks.core.util.AppVariant;

public class PtSubscribeNowActivity extends InAppBilling {
	public static final String TAG = PtSubscribeNowActivity.class.getSimpleName();
	/**
	 * Assigned only in onCreate when there is no saved state; every billing callback checks it for
	 * null before use.
	 */
	private SubscribeNowFragment subscribeFragment;
	
	@Override
	protected void onStart() {
	    super.onStart();
	    NoOpAnalyticsTracker.getInstance().startSessionWithCode(this, AppVariant.variantMode);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
        // A missing "from_store" extra defaults to false, so the translucent theme is applied
        // unless the caller passes true.
        if (!getIntent().getBooleanExtra("from_store", false)) {
	        setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        }
        
        setContentView(AppResources.Layout.default_fragment);
        
        // FRAGMENTS
		if (savedInstanceState == null) {
			// FragmentManager
			FragmentManager fm = getSupportFragmentManager();
			// FragmentTransaction
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			// Append the fragments
			subscribeFragment = new SubscribeNowFragment();
			// The fragment goes into the window's content root rather than a view inside the
			// inflated layout; the savedInstanceState check avoids adding a second copy, because
			// the FragmentManager restores added fragments itself after recreation.
			fragmentTransaction.add(android.R.id.content, subscribeFragment);
			// Committing the transaction
			fragmentTransaction.commit();
         }
		
		NoOpAnalyticsTracker.getInstance().trackIntent("subscribe_now", getIntent());
        
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    NoOpAnalyticsTracker.getInstance().startSession(this);
	}
	
	@Override
	protected BillingService createBillingService() {
		// Factory hook for the InAppBilling base, returning the PlayTales billing service
		// implementation.
		return new PlayTalesBillingService();
	}
	
	@Override
	public void onBillingSupported() {
	}
	
	@Override
	public void onBillingReady() {
    }
	
	/**
	 * The market bought productId: the server checks the purchase of a plan of the screen's tier.
	 */
	@Override
	public void onPurchaseFinished(String productId, Integer purchaseState, String signedData, BillingResult result) {
		// Any result other than BillingResult.OK is ignored here, so the fragment only sees
		// completed purchases.
		if (subscribeFragment != null && result == BillingResult.OK) {
			// The signed data fills the request's second slot and the time is the moment the
			// callback runs, not the market's purchase time.
			PurchaseRequest purchaseRequest = new PurchaseRequest(productId, signedData, System.currentTimeMillis());
			// The tier comes from a new SubscriptionPlans each time, and the order id is read back
			// from the request that was just built.
			subscribeFragment.startPurchase(productId, new SubscriptionPlans().getTierId(), purchaseRequest.getOrderId(), purchaseRequest);
		}
	}
	
	@Override
	public void onPurchaseCancelled() {
		if (subscribeFragment != null) {
			subscribeFragment.handleDialog(52);
		}
	}
	
	@Override
	public void onRestoreRequested() {
		if (subscribeFragment != null) {
			subscribeFragment.findViews();
		}
    }
	
	public void requestSubscriptionInfo() {
		// Passes the shared PlayTalesSubscriptionManager instance to MarketBilling to receive the
		// subscription info.
		MarketBilling.requestSubscriptionInfo(PlayTalesSubscriptionManager.getInstance());
	}

}
