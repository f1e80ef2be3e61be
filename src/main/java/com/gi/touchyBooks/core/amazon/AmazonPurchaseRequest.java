/*
 * PurchaseEntity for Amazon purchases: the item id and price go to the parent, and one extra sku
 * string is kept here.
 */
package com.gi.touchyBooks.core.amazon;

import com.gi.touchyBooks.core.PurchaseEntity;

public class AmazonPurchaseRequest extends PurchaseEntity {

	private String sku;

	public AmazonPurchaseRequest(String userId, String itemId, String itemPrice) {
		super(itemId, itemPrice);

		setSku(userId);

	}

	public void setSku(String sku) {
		this.sku = sku;
	}

}
