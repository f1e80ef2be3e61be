package com.gi.androidutilities.util.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Other apps on the device (the stand-alone books): whether one is installed, starting it and
 * asking the system to remove it.
 */
public class AppUtils {

	public static boolean isAppInstalled(Context context, String packageName) throws PackageManager.NameNotFoundException {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Starts the package's launcher activity; NameNotFoundException when it has none.
	 */
	public static void launchApp(Context context, String packageName) throws PackageManager.NameNotFoundException {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			throw new PackageManager.NameNotFoundException(packageName);
		}
		context.startActivity(intent);
	}

	public static void uninstallApp(Context context, String packageName) throws PackageManager.NameNotFoundException {
		context.getPackageManager().getPackageInfo(packageName, 0);
		context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
	}

}
