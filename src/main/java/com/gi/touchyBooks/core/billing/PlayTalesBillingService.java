/*
 * BillingService subclass whose only role is to hand the parent billing logic its public key
 * string through getPublicKey.
 */
package com.gi.touchyBooks.core.billing;

import com.gi.androidmarket.billing.market.BillingService;

public class PlayTalesBillingService extends BillingService {
	
	
	public final static String className = PlayTalesBillingService.class.getSimpleName();


	@Override
	protected String getPublicKey() {

		return "BASE64_PUBLIC_KEY_PLACEHOLDER";

	}
	

	
}
