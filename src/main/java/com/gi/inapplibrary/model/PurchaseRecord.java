package com.gi.inapplibrary.model;

import com.amazon.inapp.purchasing.Receipt;
import com.gi.androidmarket.billing.PurchaseData;

/**
 * A purchase that the server accepted: its sku, the store's receipt and the data checked.
 */
public class PurchaseRecord {

	private final String sku;
	private final Receipt receipt;
	private final PurchaseData purchaseData;

	public PurchaseRecord(String sku, Receipt receipt, PurchaseData purchaseData) {
		this.sku = sku;
		this.receipt = receipt;
		this.purchaseData = purchaseData;
	}

	public String getSku() {
		return sku;
	}
}
