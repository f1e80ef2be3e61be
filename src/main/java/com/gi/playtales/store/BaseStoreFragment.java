/*
 * Hosts a store screen whose lifecycle work is delegated to a controller, which the overridable
 * createController builds during onCreate. The fragment registers itself with that controller as
 * its billing-availability, purchase-result, purchase and view-attach callback, then forwards each
 * lifecycle call to it. Those callbacks pass straight to the host activity, cast to BillingHost,
 * so the billing calls themselves are made by the activity and the controller only triggers them.
 */
package com.gi.playtales.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gi.androidmarket.billing.BillingHost;
import com.gi.compatsherlocklibrary.app.SherlockCompatFragment;
import com.gi.playtales.store.common.listener.BillingAvailability;
import com.gi.playtales.store.common.listener.PurchaseListener;
import com.gi.playtales.store.common.listener.PurchaseResultListener;
import com.gi.playtales.store.common.listener.ViewAttachListener;
import com.gi.playtales.store.controller.BasePTSDetailsFragment;
import com.gi.playtales.store.controller.PTSDetailsCallbacks;

public class BaseStoreFragment extends SherlockCompatFragment implements
		BillingAvailability, PurchaseResultListener,
		PurchaseListener, ViewAttachListener {
	
	/**
	 * Set only by createController. Every lifecycle method dereferences it, so it must be non-null
	 * once onCreate has run.
	 */
	protected PTSDetailsCallbacks controller;
	protected Context context;
	private int position;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this.getActivity();
		
		// Falls back to 1 when the fragment was created without arguments.
		position = getArguments() != null ? getArguments().getInt("key_args_position") : 1;
		
		// Must run before the setters below, which would otherwise call into a null controller.
		// Subclasses choose the controller type by overriding this hook.
		createController();
		controller.setBillingAvailability((BillingAvailability)this);
		controller.setPurchaseResultListener((PurchaseResultListener)this);
		controller.setPurchaseListener((PurchaseListener)this);
		controller.setViewAttachListener((ViewAttachListener)this);
		controller.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart(); 
		controller.refresh();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		controller.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The controller builds the whole layout; this fragment adds no views of its own.
		View root = controller.createView(inflater, container, savedInstanceState);
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The controller receives the restored state here, and that state is null on a first
		// creation.
		controller.saveState(savedInstanceState);
	}

	@Override
	public void onPause() {
		// The controller is paused before the framework's own pause runs.
		controller.onPause();
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		controller.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		controller.onDestroyView();
	}
	
	@Override
	public boolean isBillingAvailable() {
		// The host activity must implement BillingHost; otherwise this call and the other billing
		// forwards throw ClassCastException.
		return ((BillingHost)getActivity()).isBillingSupported();
	}

	@Override
	public void onBillingResult(Integer requestCode, String data) {
		((BillingHost)getActivity()).handleBillingResult(requestCode, data);
	}

	@Override
	public void startPurchase() {
		// The purchase uses the product id and payload held by the controller, and is always
		// requested as an "inapp" item.
		String marketBookId = controller.getMarketInAppId();
		((BillingHost)getActivity()).requestPurchase("inapp", marketBookId, controller.getPurchasePayload());
	}
	
	@Override
	public void attachView(View view) {
		((BillingHost)this.getActivity()).attachBillingView(view);
	}
	
	protected void createController(){
		controller = new BasePTSDetailsFragment(this);
	}
	
	public PTSDetailsCallbacks getStoreController(){
		return controller;
	}

}
