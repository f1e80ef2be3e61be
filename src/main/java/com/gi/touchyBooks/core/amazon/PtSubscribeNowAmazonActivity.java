/*
 * Hosts the Amazon subscription screen on top of AmazonBilling. onCreate shows an
 * AmazonPurchaseFragment, which starts the purchase through Amazon's PurchasingManager.
 * processSubscriptionInBackground registers a receipt with the server through
 * SubscriptionManager.restorePurchase and returns a PurchaseRecord only when that succeeds.
 * onSubscriptionPurchased closes the screen with RESULT_OK. When opened without the from_store
 * extra, the screen uses a transparent theme.
 */
package com.gi.touchyBooks.core.amazon;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.amazon.inapp.purchasing.Receipt;
import com.gi.androidmarket.billing.PurchaseData;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilitiesretro.DialogCallbacks;
import com.gi.inapplibrary.amazon.AmazonBilling;
import com.gi.inapplibrary.model.PurchaseRecord;
import com.gi.touchyBooks.core.AppResources;
import com.gi.touchyBooks.core.SubscribeNowFragment;
import com.gi.touchyBooks.core.util.RestoreTransactions;
import com.gi.touchyBooks.core.util.SubscriptionManager;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.webservicelibrary.exceptions.WebServiceException;
import com.gi.webservicelibrary.exceptions.WebServiceResponseException;

import java.util.HashMap;

public class PtSubscribeNowAmazonActivity extends AmazonBilling {
		
	public final static String className = PtSubscribeNowAmazonActivity.class.getSimpleName();

	
	/**
	 * Set only on a fresh start; after recreation it stays null because the fragment manager
	 * restores the existing fragment itself.
	 */
	private SubscribeNowFragment purchaseFragment;


	@Override
	public void onCreate(Bundle savedInstanceState){ 
		
		super.onCreate(savedInstanceState);

		// Fuera de la tienda se usa un tema transparente
		boolean fromStore = getIntent().getBooleanExtra("from_store", false);
		
		// setTheme has to run before setContentView to affect the inflated layout.
		if (!fromStore)  setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				
		setContentView(AppResources.Layout.default_fragment);

		// Skipped on recreation, where the saved fragment is restored automatically and adding
		// another would stack a duplicate.
		if (savedInstanceState == null) {
			
			// Crea el fragment en memoria
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            
            this.purchaseFragment = new AmazonPurchaseFragment();

            transaction.add(android.R.id.content, this.purchaseFragment);
            
            transaction.commit();
        
		}
		

	}
	

	@Override
	protected void onBillingSetupFailed() {

		
	}



	/**
	 * Handles only dialogCode 0: shows a confirm dialog with the purchase-failed title and an OK
	 * button, and returns true. Any other code shows nothing and returns false.
	 */
	@Override
	public boolean showPurchaseFailedDialog(int dialogCode) {

		boolean showed = false;

		switch (dialogCode){

			// Compra fallida
			case 0:

				((DialogCallbacks) this).showConfirmDialog(dialogCode, null, null, AppResources.Strings.purchaseFailTitle, android.R.string.ok, null, null, null);

				showed = true;

				break;

		}

		return showed;

	}



	@Override
	protected HashMap<String, Integer> getPriceMap() {

		return null;
	}


	@Override
	public void onReceiptVerified(Receipt receipt) {
		
		
		
		
	}



	@Override
	public Object createPurchaseRecord(Receipt receipt) {

		return null;
		
	}



	@Override
	public void onBillingReady() {


		
	}



	@Override
	public void onPurchaseCancelled(PurchaseRecord purchase) {
		
		
		
	}



	@Override
	public void onPurchaseRestored(Receipt receipt) {
		
		
		
	}



	@Override
	public void onPurchaseRefunded(Receipt receipt) {

		
		
	}
	
	
	@Override
	public void onPurchaseStarted() {
		
		
	}



	@Override
	public void onRestoreStarted() {
		
		
	}



	@Override
	public void onRestoreFinished() {
		
		
	}



	@Override
	protected boolean isSubscriptionInProgress() {

		return false;
		
	}



	/**
	 * Returns a PurchaseRecord only if restorePurchase reports success. A false result, or any of
	 * the three caught exceptions, returns null with nothing shown to the user.
	 */
	@Override
	public Object processSubscriptionInBackground(Receipt receipt) {

		Logger.log(className, "subscriptionPurchaseInBackgroundProcess");

		AmazonPurchaseRequest request = null;
		boolean success = false;
		PurchaseRecord record = null;

		try {

			// The start time is the subscription period's start date in epoch milliseconds.
			PurchaseData restorePurchaseRequest =
				new PurchaseData(
						receipt.getSku(),
						receipt.getPurchaseToken(),
						receipt.getSubscriptionPeriod().getStartDate().getTime());

			request = new AmazonPurchaseRequest(getStoreUserId(),
					receipt.getSku(),
					receipt.getPurchaseToken().replaceAll("\\n", ""));

			success = SubscriptionManager.restorePurchase(this, restorePurchaseRequest, request.toString());

			if (success) {

				record = new PurchaseRecord(receipt.getSku(), receipt, restorePurchaseRequest);
			}

		} catch (ProcessingException e) { //TODO: la mayoria de los errores que pueden salir en el try se estan mandando de forma silenciosa con este catch
		} catch (WebServiceException e) {
		} catch (WebServiceResponseException e) {
		}
		
		
		return record;

	}
	
	
	

	/**
	 * Dismisses the open dialog, confirms with a toast and clears the stored restore state, then
	 * ends the activity.
	 */
	@Override
	public void onSubscriptionPurchased(PurchaseRecord purchase) {
		
		
		Logger.log(className, "subscriptionPostProcessing");
				
		((DialogCallbacks) this).dismissDialog();
		
		Toast.makeText(context, AppResources.Strings.toast_message_purchase_ok, Toast.LENGTH_SHORT).show();	
		
		//Borra datos de restauración
		RestoreTransactions.clearRestoreState(context);
		
				
		// setResult has to come before finish for the caller to receive RESULT_OK.
		setResult(RESULT_OK);
		finish();
		
	}

	
}
