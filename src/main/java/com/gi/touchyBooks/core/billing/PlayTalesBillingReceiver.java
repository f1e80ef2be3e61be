/*
 * Billing broadcast receiver that points the shared BillingReceiver logic at
 * PlayTalesBillingService as the service class to use.
 */
package com.gi.touchyBooks.core.billing;

import com.gi.androidmarket.billing.market.BillingReceiver;

public class PlayTalesBillingReceiver extends BillingReceiver {
	
	public final static String className = PlayTalesBillingReceiver.class.getSimpleName();
	

	@Override
	protected Class<?> getServiceClass() {
		return PlayTalesBillingService.class;
	}

	
}
