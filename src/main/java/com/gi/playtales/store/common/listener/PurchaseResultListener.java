/*
 * Receives a billing result as a request code plus data.
 */
package com.gi.playtales.store.common.listener;

public interface PurchaseResultListener {

	public void onBillingResult(Integer requestCode, String str);
}
