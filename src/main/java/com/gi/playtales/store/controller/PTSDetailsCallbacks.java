package com.gi.playtales.store.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gi.androidmarket.billing.BillingHandler;
import com.gi.androidutilities.gui.SingleClickListener;
import com.gi.playtales.store.common.listener.BillingAvailability;
import com.gi.playtales.store.common.listener.PurchaseListener;
import com.gi.playtales.store.common.listener.PurchaseResultListener;
import com.gi.playtales.store.common.listener.ViewAttachListener;

/**
 * Callbacks that a store details screen implements for its lifecycle, loaded content, purchases
 * and view creation. Each parameter type is exactly as declared and does not follow from the
 * method name.
 */
public interface PTSDetailsCallbacks {
	
	public void onCreate(Bundle savedInstanceState);
	public void onSearchResult(PurchaseListener content);
	public void onNewsLoaded(PurchaseResultListener content);
	public void onBooksLoaded(BillingAvailability billingAvailability);
	public void onError(ViewAttachListener content);
	public void purchase(String another, Integer another2, String another3, BillingHandler another4);
	public void onStop();
	public void onDestroyView();
	public String getPrimaryText();
	public String getSecondaryText();
	public void onPause();
	public void onResume();
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);
	public void refresh();
	public void saveState(Bundle outState);
	public SingleClickListener getToolbar();

}
