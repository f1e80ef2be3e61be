/*
 * Stand-in for the Mobclix SDK's large banner view; it loads as MobclixAdView does.
 */
package com.mobclix.android.sdk;

import android.app.Activity;

public class MobclixMMABannerXLAdView extends MobclixAdView {

	public MobclixMMABannerXLAdView(Activity activity) {
		super(activity);
	}
}
