package com.gi.androidmarket.billing;

/**
 * A market purchase handed back for checking: the item bought, its token and time.
 */
public class PurchaseRequest extends PurchaseData {

	public PurchaseRequest(String itemId, String token, long time) {
		super(itemId, token, time);
	}
}
