package com.gi.touchyBooks.phone.ads;

import android.content.Context;
import android.content.Intent;

import com.flurry.android.r;
import com.gi.androidutilities.ads.BaseBroadcastReceiverReferrer;
import com.gi.touchyBooks.analytics.NoOpAnalyticsTracker;
import com.gi.touchyBooks.core.util.AppVariant;

public class BroadcastReceiverReferrer extends BaseBroadcastReceiverReferrer {
    @Override
	public void onReceive(Context context, Intent intent) {
		// The base receiver must run first because it sets the referrer field checked below.
		super.onReceive(context, intent);
		// Report the install referrer only when the base receiver has found one
		if (referrer != null) {
			r.a(context.getApplicationContext(), readInstallReferrer(context));
			r.b("InstallReferrer", referrer);
			r.a(context.getApplicationContext());
		}
	}

    // Value for the current app variant
    private String readInstallReferrer(Context context) {
		// variantMode is unboxed with intValue, so a null value throws NullPointerException.
		return NoOpAnalyticsTracker.getPlaceholder(context, AppVariant.variantMode.intValue());
	}
}
