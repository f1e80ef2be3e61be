/*
 * Singleton SmartMad adapter that builds a banner AdView from required config parameters, wraps it
 * in a full-width LinearLayout and adds that layout to the container. Its listener schedules a
 * retry through AdManager when the view reports code 2 or 3. createInterstitial returns an
 * InterstitialAdapter subclass whose loadAd only delegates to loadBanner and prints any failure.
 */
package com.gi.ad.networks;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gi.ad.AdManager;
import com.gi.ad.exception.AdException;
import com.gi.ad.loader.InterstitialAdapter;
import com.gi.ad.model.PublisherConfig;
import com.madhouse.android.ads.AdView;

import java.util.HashMap;

public class SmartMadAdapter {
	private static SmartMadAdapter instance = null;
	
	private static final String TAG = SmartMadAdapter.class.getSimpleName();

	public static SmartMadAdapter getInstance() {
		if (instance == null) {
			instance = new SmartMadAdapter();
		}
		return instance;
	}

	public String getName() {
		return "smartmad";
	}
	
	public void loadBanner(PublisherConfig config, Activity activity, ViewGroup container) throws AdException {
		if (config == null || activity == null || container == null) {
			Log.e(TAG, "SmartMad Banner error");
			throw new AdException();
		}
		HashMap<String, String> params = config.getParameters();
		// Parameters are mandatory here because the position, sizing and animation values come
		// only from them.
		if (params == null) {
			Log.e(TAG, "SmartMad Banner error");
			throw new AdException();
		}
		
		// adInterval, adMeasure and adBannerAnimation must be present and numeric. Otherwise
		// the NumberFormatException from Integer.parseInt is reported as an AdException.
		String adPosition = params.get("adPosition");
		Integer adInterval;
		Integer adMeasure;
		Integer adBannerAnimation;
		try {
			adInterval = Integer.parseInt(params.get("adInterval"));
			adMeasure = Integer.parseInt(params.get("adMeasure"));
			adBannerAnimation = Integer.parseInt(params.get("adBannerAnimation"));
		} catch (NumberFormatException e) {
			Log.e(TAG, "SmartMad Banner error");
			throw new AdException();
		}
		// parseBoolean yields false for a missing value or any text other than "true" in any case.
		Boolean testMode = Boolean.parseBoolean(params.get("testMode"));
		
		// A missing or non-numeric retry_time leaves the delay at 0, since Long.valueOf throws on
		// both.
		long retryMillis = 0;
		try {
			retryMillis = Long.valueOf(params.get("retry_time"));
		} catch (Exception e) {
		}

		// Only adPosition can be null at this point, because the integers either parsed or threw
		// and testMode is always set. A missing adPosition therefore adds nothing, with no error.
		if (adPosition != null
				&& adInterval != null
				&& adMeasure != null
				&& adBannerAnimation != null
				&& testMode != null) {
			LinearLayout layout = new LinearLayout(activity);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
	
			layout.setLayoutParams(layoutParams);
			layout.setPadding(0, 0, 0, 0);
	
			com.madhouse.android.ads.g.a(activity, config.getPublisherId());
	
			AdView ad = new AdView(
					activity, 
					null, 
					0, 
					adPosition, 
					adInterval, 
					adMeasure, 
					adBannerAnimation, 
					testMode);
			ad.a(new SmartMadAdListener(config, retryMillis));
			
			layout.addView(ad);
	
			// The same full-width, wrap-height params are used for both the inner layout and its
			// placement in the container.
			container.addView(layout, layoutParams);		
		}
	}
	
	public class SmartMadAdListener implements com.madhouse.android.ads.f {
		private PublisherConfig config;
		private long retryMillis;
		
		public SmartMadAdListener(PublisherConfig config, long retryMillis) {
			this.config = config;
			this.retryMillis = retryMillis;
		}
		@Override
		public void a(boolean arg0) { }
		@Override
		public void a(AdView arg0, int arg1) {
			Log.i(TAG, "SmartMad showing ad");
			// Codes 2 and 3 schedule a retry with the config and delay captured at load time;
			// other codes only log.
			if (arg1 == 2 || arg1 == 3) {
		        Log.i(TAG, "SmartMad invalid ad");
				AdManager.getInstance().scheduleRetry(this.config, this.retryMillis);
			}
		}
	}

	public InterstitialAdapter createInterstitial(Activity activity, PublisherConfig config, ViewGroup container, long retryMillis) {
		return new SmartMadInterstitialAdapter(activity, config, container, retryMillis);
	}
	
	public class SmartMadInterstitialAdapter extends InterstitialAdapter {
		public SmartMadInterstitialAdapter(Activity activity, PublisherConfig config, ViewGroup container, long retryMillis) {
			super(activity, config, container, retryMillis);
		}
		@Override
		public void loadAd(PublisherConfig config) {
			try {
				SmartMadAdapter.getInstance().loadBanner(config, activity, container);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
}
