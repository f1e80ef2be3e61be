package com.gi.androidmarket.billing;

import android.view.View;

/**
 * The activity that holds the billing service for the fragments it hosts.
 */
public interface BillingHost {

	public boolean isBillingSupported();

	/** A purchase's result was handled (its state and the market's signed data). */
	public void handleBillingResult(Integer purchaseState, String signedData);

	public void requestPurchase(String type, String sku, String payload);

	/** The view (a price button) that starts purchases. */
	public void attachBillingView(View view);
}
