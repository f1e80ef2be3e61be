/*
 * Stand-in for the Smaato SDK's user settings (BannerView.d()): a(String) the keywords ads are
 * asked for with.
 */
package com.smaato.soma;

public class UserSettings {
	String keywords;

	public void a(String keywords) {
		this.keywords = keywords;
	}
}
