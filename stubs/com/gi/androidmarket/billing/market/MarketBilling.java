/*
 * Stand-in for the market's billing requests, which can't be had here. No market answers on this
 * machine: it holds no subscription, so a manager that asks for its subscriptions is handed none.
 */
package com.gi.androidmarket.billing.market;

import android.util.Log;

import com.gi.androidmarket.billing.market.manager.BillingManager;

public class MarketBilling {

	/** Asks the market for the subscriptions it holds, each handed to the manager. */
	public static void requestSubscriptionInfo(BillingManager manager) {
		Log.i("MarketBilling", "no subscriptions: no market");
	}
}
