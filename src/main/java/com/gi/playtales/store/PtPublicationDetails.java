/*
 * Shows one publication's details in a BaseStoreFragment inside a billing-capable activity with an
 * action bar, and passes billing results on to that fragment's store controller. onCreate locks
 * orientation by layout, gives the action bar an up arrow with no title, and adds the fragment
 * only on a fresh start. The same step sets detailsFragment, so every billing callback checks it
 * for null. Saving instance state is suppressed, and onBillingReady registers the PlayTales
 * purchase manager.
 */
package com.gi.playtales.store;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.gi.androidmarket.billing.BillingResult;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidmarket.billing.market.PurchaseRegistry;
import com.gi.marketcompatlibrary.billing.SherlockInAppBilling;
import com.gi.touchyBooks.core.billing.PlayTalesBillingService;
import com.gi.touchyBooks.core.billing.store.PlayTalesPurchaseManager;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;

public class PtPublicationDetails             extends   SherlockInAppBilling
{
	// ~ Private
	// attributes--------------------------------------------------------------------------------------------------------------------------------
	private BaseStoreFragment detailsFragment;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(AppResources.Layouts.default_fragment);

		// Comprobar si es una tablet
		if (ScreenLayoutUtils.isTabletLayout(this))
		{
			// Rotar el dispositivo a horizontal
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Modificamos algunos valores del action bar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);

		if (savedInstanceState == null)
		{
			this.showDetailsFragment();
		}
	}

	/**
	 * Does not call super, so neither view state nor fragment state is written into outState.
	 */
	@Override
	protected void onSaveInstanceState( Bundle outState ) 
	{
		// No se guarda el estado
	}
	
	/**
	 * Adds the fragment to the content view and keeps it in detailsFragment, the only reference
	 * the billing callbacks use.
	 */
	private void showDetailsFragment()
	{
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		this.detailsFragment = new BaseStoreFragment();
		ft.add(android.R.id.content, this.detailsFragment);
		ft.commit();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = false;

		// Handle presses on the action buttons
		switch (item.getItemId())
		{
			// The up arrow enabled in onCreate finishes the activity; other items are left to the
			// superclass.
			case android.R.id.home:
				// Go back to the previous activity
				finish();
				result = true;
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}
	
	@Override
	protected BillingService createBillingService()
	{
		PlayTalesBillingService billingService = new PlayTalesBillingService();
		return billingService;
	}

	// ~ Implemented
	// methods------------------------------------------------------------------------------------------------------------------
	@Override
	public void onPurchaseFinished( String orderId, Integer purchaseState, String signedData, BillingResult result )
	{
		if ( PtPublicationDetails.this.detailsFragment != null )
		{
			// A finished purchase is passed on in full to the store controller, while cancel and
			// restore below only reset its purchase handler.
			PtPublicationDetails.this.detailsFragment.getStoreController().onPurchaseFinished( orderId, purchaseState, signedData, result );
		}
	}

	@Override
	public void onPurchaseCancelled()
	{
		// SOLO PARA TABLET >>> OJO! CARGUE SOLO LO NECESARIO
		if (PtPublicationDetails.this.detailsFragment != null)
		{
			PtPublicationDetails.this.detailsFragment.getStoreController().getPurchaseHandler().reset();
		}
	}

	@Override
	public void onRestoreRequested()
	{
		// SOLO PARA TABLET >>> OJO! CARGUE SOLO LO NECESARIO
		if (PtPublicationDetails.this.detailsFragment != null)
		{
			PtPublicationDetails.this.detailsFragment.getStoreController().getPurchaseHandler().reset();
		}
	}

	@Override
	public void onBillingSupported()
	{
	}

	@Override
	public void onBillingReady()
	{
		PurchaseRegistry.register(PlayTalesPurchaseManager.getInstance());
	}
}
