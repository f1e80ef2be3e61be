/*
 * Completes a store subscription purchase. processPurchase wraps this manager's productId and the
 * purchase token from the parent's purchaseData in a PurchaseEntity, then passes both to
 * SubscriptionManager.restorePurchase and returns its result. Unlike the book purchase manager,
 * nothing local is checked first, and each of the three caught exceptions yields false.
 */
package com.gi.touchyBooks.core.billing.store;

import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidmarket.billing.market.manager.BillingManager;
import com.gi.touchyBooks.core.PurchaseEntity;
import com.gi.touchyBooks.core.billing.PlayTalesBillingService;
import com.gi.touchyBooks.core.util.SubscriptionManager;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.webservicelibrary.exceptions.WebServiceException;
import com.gi.webservicelibrary.exceptions.WebServiceResponseException;

public class PlayTalesSubscriptionManager extends BillingManager {

	/**
	 * Shared instance set by getInstance.
	 */
	protected static PlayTalesSubscriptionManager instance = null;

	/**
	 * Created on the first call and shared after that.
	 */
	public static PlayTalesSubscriptionManager getInstance(){

		if (instance == null) {
			instance = new PlayTalesSubscriptionManager();
		}
		return instance;

	}



	@Override
	protected BillingService createBillingService() {

		return new PlayTalesBillingService();

	}


	@Override
	protected boolean processPurchase() {

		boolean checked = false;

		try{

			checked = SubscriptionManager.restorePurchase(this.context, super.purchaseData, (new PurchaseEntity(productId, super.purchaseData.getPurchaseToken()).toString()));

		}
		catch (ProcessingException e) {}
		catch (WebServiceException e) {}
		catch (WebServiceResponseException e) {}

		return checked;

	}


}
