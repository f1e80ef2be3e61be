/*
 * Hosts a details screen whose work is done by a PTSDetailsCallbacks controller: the fragment
 * creates it, registers itself as all four listeners and forwards its lifecycle calls to it.
 * Billing calls coming back from the controller go to the host activity, cast to BillingHost.
 * Subclasses can replace the controller by overriding createController.
 */
package com.gi.playtales.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gi.androidmarket.billing.BillingHost;
import com.gi.compatsherlocklibrary.tv.BaseTvFragment;
import com.gi.playtales.store.common.listener.BillingAvailability;
import com.gi.playtales.store.common.listener.PurchaseListener;
import com.gi.playtales.store.common.listener.PurchaseResultListener;
import com.gi.playtales.store.common.listener.ViewAttachListener;
import com.gi.playtales.store.controller.BasePTSDetailsFragment;
import com.gi.playtales.store.controller.PTSDetailsCallbacks;

/**
 * Details fragment that delegates its lifecycle to a controller.
 */
public class PtsDetailsFragment extends BaseTvFragment implements BillingAvailability, PurchaseResultListener, PurchaseListener, ViewAttachListener {

	protected PTSDetailsCallbacks controller;
	/** Activity */
	protected Context activity;
	/** Arguments Position */
	private int argsPosition;

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The activity is stored first; the position is then read from key_args_position, and it
		// is 1 when there are no arguments.
		activity = getActivity();

		// Retrieve the arguments
		argsPosition = getArguments() != null ? getArguments().getInt("key_args_position") : 1;

		// Create the controller
		createController();

		// Set the listeners
		controller.setBillingAvailability((BillingAvailability) this);
		// createController must already have run, since these calls use controller; the fragment
		// itself serves as every listener.
		controller.setPurchaseResultListener((PurchaseResultListener) this);
		controller.setPurchaseListener((PurchaseListener) this);
		controller.setViewAttachListener((ViewAttachListener) this);

		// Forward the saved state
		controller.onCreate(savedInstanceState);
	}
	
	public void onStart() {
		super.onStart();
		
		// The controller is refreshed each time the fragment starts.
		controller.refresh();
	}

	public void onResume() {
		super.onResume();
		
		controller.onResume();
	}

	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
		// The whole view is built by the controller, so this fragment has no layout of its own.
		View v = controller.createView(inflater, container, bundle);

		return v;
	}

	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Hands the saved bundle, which is null on a first creation, to the controller's
		// saveState.
		controller.saveState(savedInstanceState);
	}

	public void onPause() {
		// The controller pauses before super, while the stop and destroy calls below run after
		// super.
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

		// The controller's onDestroyView is called from the fragment's onDestroy.
		controller.onDestroyView();
	}


	// ---[ BILLING FRAGMENT ]---
	public boolean isBillingAvailable() {
		// Every billing call casts the host to BillingHost, so any other host throws
		// ClassCastException.
		return ((BillingHost) getActivity()).isBillingSupported();
	}

	public void onBillingResult(final Integer requestCode, final String sku) {
		((BillingHost) getActivity()).handleBillingResult(requestCode, sku);
	}

	public void startPurchase() {
		// The SKU and the payload both come from the controller; the purchase type is always
		// "inapp".
		String sku = controller.getMarketInAppId();
		((BillingHost) getActivity()).requestPurchase("inapp", sku, controller.getPurchasePayload());
	}

	public void attachView(final View view) {
		((BillingHost) getActivity()).attachBillingView(view);
	}

	// ---[ CONTROLLER SETTERS AND GETTERS ]---
	protected void createController() {
		// An override must assign controller, because onCreate uses it right after this call.
		controller = new BasePTSDetailsFragment(this);
	}

	public PTSDetailsCallbacks getController() {
		return controller;
	}
}
