/*
 * Hosts GTVPublicationDetailsFragment in an in-app billing activity and passes billing callbacks
 * on to the fragment's store controller. The fragment is added, and the detailsFragment field set,
 * only on a fresh start, so each callback checks the field for null and does nothing without it.
 * Once billing is ready, the PlayTales purchase manager is registered with the purchase registry.
 */
package com.gi.playtales.store;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.gi.androidmarket.billing.BillingResult;
import com.gi.androidmarket.billing.InAppBilling;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidmarket.billing.market.PurchaseRegistry;
import com.gi.touchyBooks.core.billing.PlayTalesBillingService;
import com.gi.touchyBooks.core.billing.store.PlayTalesPurchaseManager;

public class GTVPublicationDetails            extends  InAppBilling
{
   //~ Private attributes -------------------------------------------------------------------------------------------------------------------------------
   
   private GTVPublicationDetailsFragment  detailsFragment;
   
   //~ OVerride methods ---------------------------------------------------------------------------------------------------------------------------------
   
   @Override
   public void onCreate( Bundle savedInstanceState )
   {
      super.onCreate( savedInstanceState );
      
      setContentView( AppResources.Layouts.gtv_pt_publicaton_details );
      
      // After a recreation, the fragment manager restores the fragment itself, so adding it here
      // again would create a second copy.
      if ( savedInstanceState == null )
      {
         FragmentManager fm = getSupportFragmentManager();
         FragmentTransaction ft = fm.beginTransaction();

         detailsFragment = new GTVPublicationDetailsFragment();
         ft.add( android.R.id.content, detailsFragment );
         ft.commit();
      }
   }
   
   @Override
   protected BillingService createBillingService()
   {
      // Factory method that gives the InAppBilling base class a PlayTales billing service.
      PlayTalesBillingService billingService = new PlayTalesBillingService();
      return billingService;
   }
   
   @Override
   public void onBillingSupported()
   {
   }

   @Override
   public void onPurchaseFinished( String orderId, Integer purchaseState, String signedData, BillingResult result ) 
   {
      if (this.detailsFragment != null)
      {
         // Purchase results go to the store controller in full, while cancel and restore requests
         // below only reset its purchase handler.
         this.detailsFragment.getStoreController().onPurchaseFinished( orderId, purchaseState, signedData, result );
      }
   }
   
   @Override
   public void onPurchaseCancelled()
   {
      // SOLO PARA TABLET >>> OJO! CARGUE SOLO LO NECESARIO
      if ( this.detailsFragment != null )
      {
    	  this.detailsFragment.getStoreController().getPurchaseHandler().reset();
      }
   }
   
   @Override
   public void onRestoreRequested()
   {
      // SOLO PARA TABLET >>> OJO! CARGUE SOLO LO NECESARIO
      if ( this.detailsFragment != null )
      {
    	  this.detailsFragment.getStoreController().getPurchaseHandler().reset();
      }
   }
   
   @Override
   public void onBillingReady()
   {
	   PurchaseRegistry.register( PlayTalesPurchaseManager.getInstance() );
   }

}
