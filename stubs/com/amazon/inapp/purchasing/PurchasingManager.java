/*
 * Stand-in for the Amazon in-app purchasing SDK, which can't be had here. No Amazon store answers
 * on this machine: every purchase request fails (unpaid), and the failure is posted to the
 * registered observer on the main thread, as the store's answer would be.
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PurchasingManager {

	private static PurchasingObserver observer;

	public static void registerObserver(PurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
	}

	/** Hands the purchase of sku to the store; the answer comes to the observer later. */
	public static String initiatePurchaseRequest(final String sku) {
		final String requestId = UUID.randomUUID().toString();
		final PurchasingObserver answered = observer;
		if (answered != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					answered.onPurchaseResponse(new PurchaseResponse(requestId, null, PurchaseResponse.PurchaseRequestStatus.FAILED, null));
				}
			});
		}
		return requestId;
	}
}
