package com.gi.inapplibrary.amazon;

import android.os.AsyncTask;
import android.os.Bundle;

import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.PurchasingObserver;
import com.amazon.inapp.purchasing.Receipt;
import com.gi.androidutilitiesretro.CustomFragmentActivity;
import com.gi.inapplibrary.model.PurchaseRecord;

import java.util.HashMap;

/**
 * An activity that buys subscriptions through the Amazon store. It listens to the store from its
 * creation; a purchase request that the store answers with a receipt is checked off the main
 * thread (processSubscriptionInBackground), and only a record that comes back from that check
 * counts as purchased. Every other answer shows purchase-failed dialog 0.
 */
public abstract class AmazonBilling extends CustomFragmentActivity implements PurchaseRequestListener {

	private String userId;
	private final HashMap<String, String> requests = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PurchasingManager.registerObserver(new PurchasingObserver() {
			public void onPurchaseResponse(PurchaseResponse response) {
				onStoreAnswer(response);
			}
		});
		onBillingReady();
	}

	/** The store's user, once the store has answered a request (ContextWrapper holds getUserId). */
	public String getStoreUserId() {
		return userId;
	}

	@Override
	public boolean canShowDialog(int dialogId) {
		return false;
	}

	@Override
	public void onPurchaseRequest(String requestId, String sku) {
		requests.put(requestId, sku);
		onPurchaseStarted();
	}

	void onStoreAnswer(PurchaseResponse response) {
		if (requests.remove(response.getRequestId()) == null) {
			return;
		}
		userId = response.getUserId();
		final Receipt receipt = response.getReceipt();
		if (response.getPurchaseRequestStatus() != PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL || receipt == null) {
			onPurchaseCancelled(null);
			showPurchaseFailedDialog(0);
			return;
		}
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				return processSubscriptionInBackground(receipt);
			}

			@Override
			protected void onPostExecute(Object record) {
				if (record instanceof PurchaseRecord) {
					onReceiptVerified(receipt);
					onSubscriptionPurchased((PurchaseRecord) record);
				} else {
					showPurchaseFailedDialog(0);
				}
			}
		}.execute();
	}

	protected abstract void onBillingSetupFailed();

	public abstract boolean showPurchaseFailedDialog(int dialogCode);

	protected abstract HashMap<String, Integer> getPriceMap();

	public abstract void onReceiptVerified(Receipt receipt);

	public abstract Object createPurchaseRecord(Receipt receipt);

	public abstract void onBillingReady();

	public abstract void onPurchaseCancelled(PurchaseRecord purchase);

	public abstract void onPurchaseRestored(Receipt receipt);

	public abstract void onPurchaseRefunded(Receipt receipt);

	public abstract void onPurchaseStarted();

	public abstract void onRestoreStarted();

	public abstract void onRestoreFinished();

	protected abstract boolean isSubscriptionInProgress();

	/** Checks a subscription's receipt; a PurchaseRecord when it was accepted, else null. */
	public abstract Object processSubscriptionInBackground(Receipt receipt);

	public abstract void onSubscriptionPurchased(PurchaseRecord purchase);
}
