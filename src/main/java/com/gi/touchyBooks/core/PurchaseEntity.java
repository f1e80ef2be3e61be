/*
 * Holds a product id and a store name; PurchaseTask passes its toString() form to
 * SubscriptionManager.restorePurchase.
 */
package com.gi.touchyBooks.core;

import com.gi.webservicelibrary.model.AbstractEntity;

public class PurchaseEntity extends AbstractEntity{

	private String productId;
	private String storeName;
	
	
	public PurchaseEntity(String productId, String storeName) {
		super();
		this.productId = productId;
		this.storeName = storeName;
	}
	
	
}
