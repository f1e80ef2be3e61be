/*
 * Pages through publication details in a billing-capable pager activity. The intent supplies the
 * ordered content ids, which createAdapter hands to PTSDetailsPagerAdapter, and the page to open
 * first, which defaults to 0. The action bar hides its title and shows an up arrow that closes the
 * activity, and orientation is locked by layout. Of the billing callbacks, only onBillingReady
 * acts, registering the PlayTales purchase manager.
 */
package com.gi.playtales.store;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.gi.androidmarket.billing.BillingResult;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidmarket.billing.market.PurchaseRegistry;
import com.gi.compatlibrary.pager.ArgsPagerAdapter;
import com.gi.compatsherlocklibrary.app.FragmentStatePagerInApp;
import com.gi.playtales.store.controller.PTSDetailsPagerAdapter;
import com.gi.touchyBooks.core.billing.PlayTalesBillingService;
import com.gi.touchyBooks.core.billing.store.PlayTalesPurchaseManager;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;

public class PtPubDetailsFragmentStatePager   extends  FragmentStatePagerInApp
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Modificamos algunos valores del action bar
	      ActionBar actionBar = getSupportActionBar();
	      actionBar.setDisplayShowTitleEnabled(false);
	      actionBar.setDisplayHomeAsUpEnabled(true);

	      boolean isTablet = ScreenLayoutUtils.isTabletLayout( context );

	      // Comprobar si es una tablet
	      if ( isTablet )
	      {
	         // Rotar el dispositivo a horizontal
	         setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
	      }
	      else
	      {
	         setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	      }
	}
	
	// ~ Override methods
	// --------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = false;

		// Handle presses on the action buttons
		switch (item.getItemId())
		{
			// Home is the up arrow enabled in onCreate; it finishes this activity, and all other
			// items go to the superclass.
			case android.R.id.home:
				// Go back to the previous activity
				this.finish();
				result = true;
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}
	
	@Override
	protected ArgsPagerAdapter createAdapter(FragmentManager fm)
	{
		// If the extra is missing, getLongArrayExtra returns null, and that null is handed to the
		// adapter as it is.
		long[] orderedContentIds = this.getIntent().getLongArrayExtra("key_extra_sorted_ids");
		ArgsPagerAdapter adapter = new PTSDetailsPagerAdapter(fm, orderedContentIds);
		
		return adapter;
	}

	@Override
	protected int getStartPosition()
	{
		// Example: an intent with key_extra_current_position set to 4 opens the fifth page;
		// without the extra, the first page opens.
		return this.getIntent().getIntExtra("key_extra_current_position", 0);
	}
	
    @Override
    protected BillingService createBillingService()
    {
       PlayTalesBillingService billingService = new PlayTalesBillingService();
       return billingService;
    }

    //~ Implemented methods -------------------------------------------------------------------------------------------------------------------------------

    public void onPurchaseFinished(String orderId, Integer purchaseState, String signedData, BillingResult result)
    {
    }
    
    @Override
    public void onPurchaseCancelled()
    {
    }
    
    @Override
    public void onRestoreRequested()
    {
    }
    
    @Override
    public void onBillingSupported()
    {
    }

    @Override
    public void onBillingReady()
    {
       // Registers the shared purchase manager instance once billing is ready.
       PurchaseRegistry.register( PlayTalesPurchaseManager.getInstance() );
    }
}
