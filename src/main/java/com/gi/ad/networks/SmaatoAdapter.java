/*
 * Singleton Smaato adapter that validates the config, builds a BannerView with the numeric
 * publisher and ad space ids and optional keywords, and adds it to the container. The attached
 * listener logs success for one result and otherwise asks AdManager to schedule a retry with the
 * config and delay captured at load time. refreshBanner works only after loadBanner has stored a
 * banner view.
 */
package com.gi.ad.networks;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gi.ad.AdManager;
import com.gi.ad.exception.AdException;
import com.gi.ad.model.PublisherConfig;
import com.smaato.soma.BannerView;

import java.util.Map;

public class SmaatoAdapter {
	private static SmaatoAdapter instance = null;
	
	private static final String TAG = SmaatoAdapter.class.getSimpleName();
	
	private BannerView bannerView = null;

	public static SmaatoAdapter getInstance() {
		if (instance == null) {
			instance = new SmaatoAdapter();
		}
		return instance;
	}

	public String getName() {
		return "smaato";
	}
	
	public void loadBanner(PublisherConfig config, Activity activity, ViewGroup container) throws AdException {
		// All three arguments are required; any null is logged and reported as AdException.
		if (config == null || activity == null || container == null) {
			Log.e(TAG, "Smaato Banner Error");
			throw new AdException();
		}
		int publisherId;
		int adSpaceId = 0;
		int retryMillis = 0;
		String adKeywords = null;
		
		// The publisher id must parse as an int; "1234" is accepted, while null or "abc" throws
		// AdException.
		if (config.getPublisherId() != null) {
			try {
				publisherId = Integer.parseInt(config.getPublisherId());
			} catch (Exception e) {
				throw new AdException();
			}
		} else {
			throw new AdException();
		}
		
		if (config.getParameters() != null) {
			Map<String, String> params = config.getParameters();
			// adSpaceId stays 0 when absent, but a present non-numeric value throws AdException.
			if (params.containsKey("adSpaceId")) {
				try {
					adSpaceId = Integer.parseInt(params.get("adSpaceId"));
				} catch (Exception e) {
					throw new AdException();
				}
			}
			// The retry delay is 0 when absent, 60*1000 when present but not an integer, and
			// otherwise the parsed value.
			if (params.containsKey("retry_time")) {
				retryMillis = 60*1000;
				try {
					retryMillis = Integer.parseInt(params.get("retry_time"));
				} catch (Exception e) {
				}
			}
			if (params.containsKey("adKeywords")) {
				try {
					adKeywords = params.get("adKeywords");
				} catch (Exception e) {
				}
			}
		}
		
		this.bannerView = new BannerView(activity);
		this.bannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
		this.bannerView.c().a(publisherId);
		this.bannerView.c().b(adSpaceId);
		this.bannerView.c().a(com.smaato.soma.f.a);
		this.bannerView.a(true);
		if (adKeywords != null) {
			this.bannerView.d().a(adKeywords);
		}
		
		this.bannerView.a(new SmaatoBannerListener(config, retryMillis));
		// The container is not cleared, so each call adds another banner view to it.
		container.addView(this.bannerView);
	}
	
    public class SmaatoBannerListener implements com.smaato.soma.d {
		private PublisherConfig config;
		private long retryMillis;
		
		public SmaatoBannerListener(PublisherConfig config, long retryMillis) {
			this.config = config;
			this.retryMillis = retryMillis;
		}
		
        @Override
        public void a(com.smaato.soma.c arg0, com.smaato.soma.i adContainer) {
            // Any other result, including a null adContainer, schedules a retry.
            if (adContainer != null && adContainer.a() == com.smaato.soma.g.a)
            {
            	Log.i(TAG, "AdTriple Banner Success");
            } else {
            	Log.i(TAG, "AdTriple Banner Failure");
    			AdManager.getInstance().scheduleRetry(this.config, this.retryMillis);
            }
        }
    }
    
    
    /**
     * Throws until loadBanner has created a banner view; otherwise refreshes that latest view.
     */
    public void refreshBanner() throws AdException {
    	if (this.bannerView == null) {
    		throw new AdException();
    	}
    	this.bannerView.a();
    }
}
