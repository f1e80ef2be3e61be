package com.gi.androidmarket.billing;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidutilitiesretro.CustomFragmentActivity;

/**
 * An activity that holds a billing service: it asks whether billing is supported when created,
 * hands purchase requests to the service, and tells its subclass how they end. A refused request
 * ends as cancelled. Dialog 5 tells that a purchase failed.
 */
public abstract class InAppBilling extends CustomFragmentActivity implements BillingHost {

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
	public boolean canShowDialog(int dialogId) {
		return false;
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
