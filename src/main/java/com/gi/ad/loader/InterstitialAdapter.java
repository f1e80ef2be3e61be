package com.gi.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.gi.ad.model.PublisherConfig;

/**
 * An interstitial of one ad network, shown in the full-screen container that AdManager gives it.
 */
public abstract class InterstitialAdapter {
	protected Activity activity;
	protected PublisherConfig config;
	protected ViewGroup container;
	protected long retryMillis;

	public InterstitialAdapter(Activity activity, PublisherConfig config, ViewGroup container, long retryMillis) {
		this.activity = activity;
		this.config = config;
		this.container = container;
		this.retryMillis = retryMillis;
	}

	public abstract void loadAd(PublisherConfig config);
}
