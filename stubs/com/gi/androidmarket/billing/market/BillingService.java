/*
 * Stand-in for the connection to the market's in-app billing service, which can't be had here.
 * No market answers on this machine: billing is reported unsupported and every purchase request
 * is refused, so nothing is ever paid and no purchase state ever arrives.
 */
package com.gi.androidmarket.billing.market;

import android.content.Context;
import android.util.Log;

import com.gi.androidmarket.billing.BillingResult;

public abstract class BillingService {

	/** The key the market's signed purchase data would be checked with. */
	protected abstract String getPublicKey();

	public boolean checkBillingSupported(Context context) {
		return false;
	}

	/**
	 * Asks the market for a purchase of sku; the answer comes later through the host's
	 * onPurchaseFinished when the request is accepted.
	 */
	public BillingResult requestPurchase(Context context, String type, String sku, String payload) {
		Log.i("BillingService", "purchase of " + sku + " (" + type + ") refused: no market");
		return BillingResult.BILLING_UNAVAILABLE;
	}

	/** Tells the market that a purchase's result was handled. */
	public void confirmPurchase(Integer purchaseState, String signedData) {
		Log.i("BillingService", "nothing to confirm: no market");
	}
}
