package com.gi.touchyBooks.core.util;

import android.content.Context;

import com.gi.touchyBooks.ws.api.model.Account;

public class LicenseCache {
	private static final String logTag = LicenseCache.class.getSimpleName();
	
	public static Long cachedId = null;
	
	
	/**
	 * loadLicense returns null, so callers must handle a null Account.
	 */
	public static Account getLicense(Context context) {
		return LicenseCache.loadLicense(context, true);
	}
	
	
	public static Account loadLicense(Context context, boolean onlyCached) {
		
		return null;
	}
	
	
	public static void clearLicense(Context context) {
		
	}
	

}
