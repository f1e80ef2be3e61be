package com.gi.inapplibrary.amazon;

/**
 * Told of each purchase request that was handed to the Amazon store.
 */
public interface PurchaseRequestListener {

	public void onPurchaseRequest(String requestId, String sku);
}
