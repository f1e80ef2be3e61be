/*
 * Builds a push client set up for this app and supplies the values it needs. createPushClient
 * applies the fixed Android platform and C2DM provider from the two constants, an icon name, the
 * app and receiver class names, and an app name read from a string resource. getRegionCode stands
 * apart and picks a code from the kind of device.
 */
package com.gi.touchyBooks.phone.push;

import android.content.Context;

import com.gi.androidutilities.utils.device.DeviceInfo;
import com.gi.pushlibrary.client.PushClient;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;

public class PushConfig {
	public static final PushClient.Platform platform = PushClient.Platform.ANDROID;
	public static final PushClient.Provider provider = PushClient.Provider.C2DM;

	// The region code depends on the kind of device
	public static String getRegionCode(Context context) {
		String regionCode;
		// The checks run in order, so a vendor device gets "44" even when it is also a tablet.
		if (DeviceInfo.isVendorDevice(context)) {
			regionCode = "44";
		} else if (ScreenLayoutUtils.isTabletDevice(context)) {
			regionCode = "43";
		} else {
			regionCode = "42";
		}
		return regionCode;
	}

	public static PushClient createPushClient(Context context) {
		PushClient pushClient = new PushClient(context);
		pushClient.setPlatform(PushConfig.platform);
		pushClient.setProvider(PushConfig.provider);
		pushClient.setIconName("icono");
		pushClient.setAppClassName(PushConfig.getAppClassName());
		pushClient.setReceiverClassName(PushConfig.getReceiverClassName());
		// The resource id is resolved through the context, so the app name follows the device's
		// locale.
		pushClient.setAppName(context.getString(PushConfig.getAppNameResId()));
		return pushClient;
	}

	public static String getAppClassName() {
		return "com.gi.playtales.PlayTales";
	}

	public static String getReceiverClassName() {
		// Passed as a string rather than a class reference, so renaming C2DMReceiverPlaytales also
		// needs this string changed.
		return "com.gi.touchyBooks.phone.push.C2DMReceiverPlaytales";
	}

	// String resource id of the app name
	public static int getAppNameResId() {
		return 2131099958;
	}
}
