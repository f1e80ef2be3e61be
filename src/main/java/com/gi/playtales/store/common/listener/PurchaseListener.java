/*
 * Callback through which a controller begins a purchase.
 */
package com.gi.playtales.store.common.listener;

public interface PurchaseListener {
	public void startPurchase();
}
