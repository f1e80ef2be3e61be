package com.gi.androidmarket.billing;

/**
 * A purchase as a store reports it: the store names itself to the server that checks it.
 */
public interface PurchaseListener {

	public String getStoreName();
}
