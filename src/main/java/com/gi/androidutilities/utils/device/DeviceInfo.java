package com.gi.androidutilities.utils.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the app needs to know about the device: its id, language, kind and installed packages.
 */
public class DeviceInfo {

	/**
	 * The device's id (Android's ANDROID_ID). It is one value per device and app signer, so the
	 * data that the app keys with it can be checked again later on the same device.
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getLanguageCode() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * The device language's name, in that language.
	 */
	public static String getLanguageName() {
		Locale locale = Locale.getDefault();
		return locale.getDisplayLanguage(locale);
	}

	/**
	 * The app's own version name, or null when the package manager doesn't know it.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isGoogleTv(Context context) {
		return context.getPackageManager().hasSystemFeature("com.google.android.tv");
	}

	/**
	 * A device that its maker ships with this app in the system image (a dedicated reader).
	 */
	public static boolean isVendorDevice(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	/**
	 * The names of the installed packages that start with the given prefix.
	 */
	public static List<String> getInstalledPackages(Context context, String prefix) {
		List<String> names = new ArrayList<String>();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			if (info.packageName.startsWith(prefix)) {
				names.add(info.packageName);
			}
		}
		return names;
	}

}
