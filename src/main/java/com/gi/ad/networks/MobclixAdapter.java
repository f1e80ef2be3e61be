/*
 * Singleton Mobclix adapter that remembers the activity, container and config from the latest
 * loadBanner call. Both listeners and showInterstitial read those fields. loadBanner initialises
 * Mobclix with the publisher id, then replaces the container contents with a new banner view. A
 * failed banner load asks AdManager for another banner in the same activity and container, and a
 * failed interstitial load asks AdManager for another interstitial.
 */
package com.gi.ad.networks;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.gi.ad.AdManager;
import com.gi.ad.exception.AdException;
import com.gi.ad.model.PublisherConfig;
import com.mobclix.android.sdk.Mobclix;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

public class MobclixAdapter {
	private static MobclixAdapter instance = null;
	private Activity activity;
	private MobclixMMABannerXLAdView bannerView;
	private ViewGroup container;
	private PublisherConfig config;
	
	private static final String TAG = MobclixAdapter.class.getSimpleName();
	
	public static MobclixAdapter getInstance() {
		if (instance == null) {
			instance = new MobclixAdapter();
		}
		return instance;
	}

	public String getName() {
		return "mobclix";
	}
	
	public void loadBanner(PublisherConfig config, Activity activity, ViewGroup container) throws AdException {
		// The fields are assigned before the null check, so a call with a null argument still
		// overwrites the state later calls depend on.
		this.config = config;
		this.activity = activity;
		this.container = container;
		
		if (this.activity != null && this.config != null && this.container != null) {
			Mobclix.onCreateWithApplicationId(this.activity, this.config.getPublisherId());
			Mobclix.sync();
	
			this.bannerView = new MobclixMMABannerXLAdView(this.activity);
			this.bannerView.addMobclixAdViewListener(new MobclixBannerListener());
			
			// Clearing the container first leaves only the new banner view in it.
			this.container.removeAllViews();
			this.container.addView(this.bannerView);
		}
	}
	
	private class MobclixBannerListener implements MobclixAdViewListener {
		@Override
		public void onAdClick(MobclixAdView arg0) { }
		@Override
		public void onCustomAdTouchThrough(MobclixAdView arg0, String arg1) { }
		@Override
		public void onFailedLoad(MobclixAdView arg0, int arg1) {
			Log.d(TAG, "MOBCLIX -> Listener Banner -  Se llama al onFailedLoad");
			// Uses the stored activity and container, so the reload targets wherever the latest
			// loadBanner placed its ad.
			AdManager.getInstance().loadBanner(MobclixAdapter.this.activity, MobclixAdapter.this.container, true);
		}

		@Override
		public boolean onOpenAllocationLoad(MobclixAdView arg0, int arg1) {
			return false;
		}
		
		@Override
		public void onSuccessfulLoad(MobclixAdView arg0) {
			
		}
		
		@Override
		public String keywords() {
			return null;
		}
		
		@Override
		public String query() {
			return null;
		}
		
	}

	public void showInterstitial() throws AdException {
		Log.e(TAG, "Interstitial MOBCLIX");
		MobclixFullScreenAdView fullscreenAdView;
		
		// The activity must already be set by loadBanner; config must be set too, because its
		// publisher id is read below.
		if (this.activity == null) {
			Log.e(TAG, "Interstitial error");
			throw new AdException();
		} else {
			fullscreenAdView = new MobclixFullScreenAdView(this.activity);
		}

		Mobclix.onCreateWithApplicationId(activity, config.getPublisherId());
		Mobclix.sync();
		
		fullscreenAdView.requestAndDisplayAd();
		
		fullscreenAdView.addMobclixAdViewListener(new MobclixInterstitialListener());
	}
	
	public class MobclixInterstitialListener implements MobclixFullScreenAdViewListener {
		@Override
		public String keywords() {
			return null;
		}
		
		@Override
		public String query() {
			return null;
		}

		@Override
		public void onPresentAd(MobclixFullScreenAdView arg0) { }

		@Override
		public void onFinishLoad(MobclixFullScreenAdView arg0) { }

		@Override
		public void onFailedLoad(MobclixFullScreenAdView arg0, int arg1) {
			// Retries through AdManager using the activity stored by the latest loadBanner.
			AdManager.getInstance().loadInterstitial(MobclixAdapter.this.activity, true, true);
		}
		
		@Override
		public void onDismissAd(MobclixFullScreenAdView arg0) { }
	}
	
	public String getInterstitialName() {
		return "interstitial_mobclix";
	}
}
