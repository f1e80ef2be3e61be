/*
 * Stand-in for the Mobclix SDK's full-screen ad listener, as the app implements it.
 */
package com.mobclix.android.sdk;

public interface MobclixFullScreenAdViewListener {
	String keywords();

	String query();

	void onPresentAd(MobclixFullScreenAdView view);

	void onFinishLoad(MobclixFullScreenAdView view);

	void onFailedLoad(MobclixFullScreenAdView view, int errorCode);

	void onDismissAd(MobclixFullScreenAdView view);
}
