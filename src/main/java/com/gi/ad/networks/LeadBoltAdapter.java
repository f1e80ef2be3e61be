/*
 * Singleton that creates a LeadBolt banner object from the publisher id and a listener built with
 * that config and a retry delay. Of the listener callbacks, d only logs success, while e logs
 * failure and asks AdManager to schedule a retry with the config and delay captured at load time.
 */
package com.gi.ad.networks;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.gi.ad.AdManager;
import com.gi.ad.exception.AdException;
import com.gi.ad.model.PublisherConfig;

import java.util.Map;

public class LeadBoltAdapter {
	private static LeadBoltAdapter instance = null;
	
	private static final String TAG = LeadBoltAdapter.class.getSimpleName();
	
	private com.pad.android.iappad.a_2 bannerAd = null;

	public static LeadBoltAdapter getInstance() {
		if (instance == null) {
			instance = new LeadBoltAdapter();
		}
		return instance;
	}

	public String getName() {
		return "leadbolt";
	}
	
	public void loadBanner(PublisherConfig config, Activity activity, ViewGroup container) throws AdException {
		if (config == null || activity == null) {
			throw new AdException();
		}
		// The delay stays 0 without parameters or retry_time. It is 60*1000 when retry_time is
		// present but not an integer, and otherwise the parsed value, so "30000" gives 30000.
		int retryMillis = 0;
		if (config.getParameters() != null) {
			Map<String, String> params = config.getParameters();
		
			if (params.containsKey("retry_time")) {
				retryMillis = 60*1000;
				try {
					retryMillis = Integer.parseInt(params.get("retry_time"));
				} catch (Exception e) {
				}
			}
			
		}
		
		// The new object is kept in bannerAd, replacing any earlier one; the container argument is
		// not passed on.
		bannerAd = new com.pad.android.iappad.a_2(activity, config.getPublisherId(), new LeadBoltBannerListener(config, retryMillis));
	}
	
	public class LeadBoltBannerListener implements com.pad.android.a.a_2 {
		private PublisherConfig config;
		private int retryMillis;
		
		public LeadBoltBannerListener(PublisherConfig config, int retryMillis) {
			this.config = config;
			this.retryMillis = retryMillis;
		}

		@Override
		public void a() { }

		@Override
		public void b() { }

		@Override
		public void c() { }

		@Override
		public void d() { 
			Log.i(TAG, "LeadBolt Banner Success");
		}

		@Override
		public void e() {
			Log.i(TAG, "LeadBolt Banner Failure");
			// Uses the config and delay fixed when this listener was created, not any later load.
			AdManager.getInstance().scheduleRetry(this.config, this.retryMillis);
		}

		@Override
		public void f() { }

		@Override
		public void g() {	}
		
		@Override
		public void h() { }
	}
}
