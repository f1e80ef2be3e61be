package com.gi.androidmarket.billing;

/**
 * A purchase the market reported: its order id, token and time.
 */
public class PurchaseData {
	private final String orderId;
	private final String purchaseToken;
	private final long purchaseTime;

	public PurchaseData(String orderId, String purchaseToken, long purchaseTime) {
		this.orderId = orderId;
		this.purchaseToken = purchaseToken;
		this.purchaseTime = purchaseTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}
}
