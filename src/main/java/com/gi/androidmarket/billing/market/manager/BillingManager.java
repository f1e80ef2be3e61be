package com.gi.androidmarket.billing.market.manager;

import android.content.Context;

import com.gi.androidmarket.billing.PurchaseData;
import com.gi.androidmarket.billing.market.BillingService;

/**
 * Handles the purchases of one kind (books, subscriptions) that the market reports: the app's
 * subclass registers the purchase with its server (processPurchase).
 */
public abstract class BillingManager {
	protected Context context;
	protected String productId;
	protected PurchaseData purchaseData;

	protected abstract BillingService createBillingService();

	/** True once the purchase in purchaseData (of productId) is registered. */
	protected abstract boolean processPurchase();
}
