/*
 * Stand-in for the madhouse (SmartMad) ad SDK's set-up (its obfuscated names kept), which no
 * registry serves: a(activity, id) keeps the publisher id that AdView loads with.
 */
package com.madhouse.android.ads;

import android.app.Activity;

public class g {
	static String publisherId;

	public static void a(Activity activity, String publisherId) {
		g.publisherId = publisherId;
	}
}
