/*
 * Stand-in for the receiver of the market's billing broadcasts, which can't be had here. No market
 * sends any on this machine; one that arrives is logged with the service it was meant for.
 */
package com.gi.androidmarket.billing.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class BillingReceiver extends BroadcastReceiver {

	/** The billing service that the market's broadcasts are handed to. */
	protected abstract Class<?> getServiceClass();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("BillingReceiver", intent.getAction() + " for " + getServiceClass().getSimpleName() + " ignored: no market");
	}
}
