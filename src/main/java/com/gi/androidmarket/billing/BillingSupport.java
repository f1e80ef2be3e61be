package com.gi.androidmarket.billing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.gi.androidmarket.billing.market.BillingService;
import com.gi.playtales.store.AppResources;

/**
 * What a billing activity (InAppBilling, SherlockInAppBilling) holds: its billing service, whether
 * the market supports billing (asked once, when the activity is created) and the view that starts
 * purchases.
 */
public class BillingSupport {
	/** The id of the dialog that tells that a purchase failed. */
	public static final int DIALOG_PURCHASE_FAILED = 5;

	public final BillingService service;
	public final boolean supported;
	public View billingView;

	public BillingSupport(Context context, BillingService service) {
		this.service = service;
		this.supported = service.checkBillingSupported(context);
	}

	/** Hands the request to the market; false when the market refused it. */
	public boolean requestPurchase(Context context, String type, String sku, String payload) {
		return service.requestPurchase(context, type, sku, payload) == BillingResult.OK;
	}

	public static Dialog createPurchaseFailedDialog(Context context) {
		return new AlertDialog.Builder(context).setTitle(AppResources.Strings.purchaseFailTitle)
				.setMessage(AppResources.Strings.purchaseFailMessage).setPositiveButton(android.R.string.ok, null).create();
	}
}
