/*
 * Holds one country's ad publisher lists as plain properties filled through setters. The getters
 * return the stored lists themselves, which stay null until they are set.
 */
package com.gi.ad.model;

import java.util.List;

/**
 * The banner and interstitial publishers of one country (ISO code).
 */
public class CountryPublicity {
	private String isoCode;
	private List<PublicityItem> publishers;
	/**
	 * Kept apart from the banner list so that each kind of ad has its own weighted list.
	 */
	private List<PublicityItem> interstitialPublishers;

	public void setIsoCode(String isoCode) {
		this.isoCode = isoCode;
	}

	public List<PublicityItem> getPublishers() {
		return publishers;
	}

	public void setPublishers(List<PublicityItem> publishers) {
		this.publishers = publishers;
	}

	public List<PublicityItem> getInterstitialPublishers() {
		return interstitialPublishers;
	}

	public void setInterstitialPublishers(List<PublicityItem> interstitialPublishers) {
		this.interstitialPublishers = interstitialPublishers;
	}
}
