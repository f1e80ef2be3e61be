package com.gi.androidmarket.billing.market.manager;

import android.content.Context;

import com.gi.androidmarket.billing.PurchaseData;
import com.gi.androidmarket.billing.market.BillingService;

/**
 * Handles the purchases that the market reports for one kind of product: the market hands each
 * one over (its data and product id) and processPurchase checks it.
 */
public abstract class BillingManager {

	protected Context context;
	protected PurchaseData purchaseData;
	protected String productId;

	/** Takes one reported purchase; true when it was accepted. */
	public boolean handlePurchase(Context context, PurchaseData purchaseData) {
		this.context = context;
		this.purchaseData = purchaseData;
		this.productId = purchaseData.getSku();
		return processPurchase();
	}

	protected abstract BillingService createBillingService();

	protected abstract boolean processPurchase();
}
