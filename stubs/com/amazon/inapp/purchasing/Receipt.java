/*
 * Stand-in for the Amazon in-app purchasing SDK's receipt of a subscription (see
 * PurchasingManager).
 */
package com.amazon.inapp.purchasing;

public class Receipt {

	private final String sku;
	private final String purchaseToken;
	private final SubscriptionPeriod subscriptionPeriod;

	public Receipt(String sku, String purchaseToken, SubscriptionPeriod subscriptionPeriod) {
		this.sku = sku;
		this.purchaseToken = purchaseToken;
		this.subscriptionPeriod = subscriptionPeriod;
	}

	public String getSku() {
		return sku;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public SubscriptionPeriod getSubscriptionPeriod() {
		return subscriptionPeriod;
	}
}
