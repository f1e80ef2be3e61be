/*
 * Stand-in for the Smaato SDK's ad settings (BannerView.c()): a(int) the publisher, b(int) the ad
 * space, a(f) the ad format.
 */
package com.smaato.soma;

public class AdSettings {
	int publisherId;
	int adSpaceId;
	f format;

	public void a(int publisherId) {
		this.publisherId = publisherId;
	}

	public void b(int adSpaceId) {
		this.adSpaceId = adSpaceId;
	}

	public void a(f format) {
		this.format = format;
	}
}
