/*
 * Contract a store details screen offers its host. The host forwards lifecycle events and saved
 * state, attaches purchase, purchase-result, billing-availability and view-attach listeners, and
 * delivers purchase outcomes. In return the screen supplies its view, market in-app id, purchase
 * payload, name and a SingleClickListener for purchasing.
 */
package com.gi.playtales.store.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gi.androidmarket.billing.BillingResult;
import com.gi.androidutilities.gui.SingleClickListener;
import com.gi.playtales.store.common.listener.BillingAvailability;
import com.gi.playtales.store.common.listener.PurchaseListener;
import com.gi.playtales.store.common.listener.PurchaseResultListener;
import com.gi.playtales.store.common.listener.ViewAttachListener;

/**
 * Callbacks that a store details screen implements for its lifecycle, loaded content, purchases
 * and view creation.
 */
public interface PTSDetailsCallbacks {
	
	public void onCreate(Bundle savedInstanceState);
	public void setPurchaseListener(PurchaseListener listener);
	public void setPurchaseResultListener(PurchaseResultListener listener);
	public void setBillingAvailability(BillingAvailability availability);
	public void setViewAttachListener(ViewAttachListener listener);
	public void onPurchaseFinished(String productId, Integer resultCode, String resultMessage, BillingResult result);
	public void onStop();
	public void onDestroyView();
	public String getMarketInAppId();
	public String getPurchasePayload();
	public String getName();
	public void onPause();
	public void onResume();
	/**
	 * Takes the same arguments as Fragment.onCreateView, so a fragment host can pass its own
	 * straight through.
	 */
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);
	public void refresh();
	/**
	 * Writes into the host's outState bundle, the counterpart of the savedInstanceState later
	 * given to onCreate and createView.
	 */
	public void saveState(Bundle outState);
	public SingleClickListener getPurchaseHandler();

}
