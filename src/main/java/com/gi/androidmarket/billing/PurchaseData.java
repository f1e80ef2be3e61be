package com.gi.androidmarket.billing;

/**
 * A store's purchase of a product: its sku, the store's token for it (which also names the order)
 * and when it was bought.
 */
public class PurchaseData implements PurchaseListener {

	private final String sku;
	private final String token;
	private final long time;

	public PurchaseData(String sku, String token, long time) {
		this.sku = sku;
		this.token = token;
		this.time = time;
	}

	public String getSku() {
		return sku;
	}

	public String getOrderId() {
		return token;
	}

	public String getPurchaseToken() {
		return token;
	}

	public long getPurchaseTime() {
		return time;
	}

	@Override
	public String getStoreName() {
		return "GooglePlay";
	}
}
