package com.gi.touchyBooks.core.util;

import android.content.Context;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.api.model.Account;
import com.gi.touchyBooks.ws.services.UserService;

/**
 * The licence: the server's login for this device, kept while the process runs. Without a cached
 * login, loadLicense(context, false) asks the server for one.
 */
public class LicenseCache {
	private static final String logTag = LicenseCache.class.getSimpleName();
	
	public static Long cachedId = null;
	
	private static Account cached = null;
	
	/**
	 * The cached login only; null while there is none.
	 */
	public static Account getLicense(Context context) {
		return LicenseCache.loadLicense(context, true);
	}
	
	/**
	 * The cached login or, unless onlyCached, the server's. Null when the server refuses the login
	 * or can't be reached.
	 */
	public static Account loadLicense(Context context, boolean onlyCached) {
		if (cached == null && !onlyCached) {
			try {
				cached = new UserService(context).getAccount(AppVariant.getVariantCode(context), null);
			} catch (Exception e) {
				Logger.info("TouchyBooksCore", logTag, "no licence: " + e);
			}
		}
		return cached;
	}
	
	public static void clearLicense(Context context) {
		cached = null;
	}

}
