/*
 * Stand-in for the madhouse SDK's ad listener (its obfuscated names kept): a(view, status) after
 * each load, a(boolean) when the ad opens or closes full screen.
 */
package com.madhouse.android.ads;

public interface f {
	void a(boolean fullScreen);

	void a(AdView view, int status);
}
