package com.gi.marketcompatlibrary.billing;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.gi.actionbarsherlockcustom.app.CustomSherlockFragmentActivity;
import com.gi.androidmarket.billing.BillingHost;
import com.gi.androidmarket.billing.BillingResult;
import com.gi.androidmarket.billing.BillingSupport;
import com.gi.androidmarket.billing.market.BillingService;

/**
 * The action-bar twin of InAppBilling: it asks whether billing is supported when created, hands
 * purchase requests to its billing service, and tells its subclass how they end. A refused request
 * ends as cancelled. Dialog 5 tells that a purchase failed.
 */
public abstract class SherlockInAppBilling extends CustomSherlockFragmentActivity implements BillingHost {

	protected BillingSupport billing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		billing = new BillingSupport(this, createBillingService());
		if (billing.supported) {
			onBillingSupported();
			onBillingReady();
		}
	}

	@Override
	public boolean isBillingSupported() {
		return billing.supported;
	}

	@Override
	public void requestPurchase(String type, String sku, String payload) {
		if (!billing.requestPurchase(this, type, sku, payload)) {
			onPurchaseCancelled();
		}
	}

	@Override
	public void handleBillingResult(Integer purchaseState, String signedData) {
		billing.service.confirmPurchase(purchaseState, signedData);
	}

	@Override
	public void attachBillingView(View view) {
		billing.billingView = view;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return id == BillingSupport.DIALOG_PURCHASE_FAILED ? BillingSupport.createPurchaseFailedDialog(this) : super.onCreateDialog(id);
	}

	protected abstract BillingService createBillingService();

	public abstract void onPurchaseFinished(String orderId, Integer purchaseState, String signedData, BillingResult result);

	public abstract void onPurchaseCancelled();

	public abstract void onRestoreRequested();

	public abstract void onBillingSupported();

	public abstract void onBillingReady();
}
