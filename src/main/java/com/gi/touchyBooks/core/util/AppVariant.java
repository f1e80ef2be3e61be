/*
 * Picks a numeric variant code and a package name from the fixed variantMode and from device
 * checks, and caches both for the process. Each getter computes its value on the first call and
 * afterwards returns the static field without repeating the checks. cachedInt holds the
 * SharedPreferences mode that other classes pass when opening preferences.
 */
package com.gi.touchyBooks.core.util;

import android.content.Context;

import com.gi.androidutilities.utils.device.DeviceInfo;

public class AppVariant {
	/**
	 * Null until getVariantCode first runs; a value assigned from outside bypasses the device
	 * checks.
	 */
	public static Integer variantCode= null;
	/**
	 * Final and 0, so only the case 0 branches below are reached. The other cases differ only in
	 * the codes and packages they pick.
	 */
	public static final Integer variantMode = 0;
	public static String variantPackage = null;
	public static Long cachedLong = null;
	public static Boolean cachedFlag = null;
	public static int cachedInt = Context.MODE_PRIVATE;
	
	
	public static int getVariantCode(Context context) {
		if (variantCode == null) {
			switch (variantMode) {
				case 0:
					// In case 0 the vendor check wins over the tablet check, so a vendor tablet
					// gets 11, not 5.
					if (DeviceInfo.isVendorDevice(context)) {
						variantCode = 11;
					} else if (ScreenLayoutUtils.isTabletDevice(context)) {
						variantCode = 5;
					} else {
						variantCode = 6;
					}
					break;
				
				case 1:
					if (ScreenLayoutUtils.isTabletDevice(context)) {
						variantCode = 4;
					} else {
						variantCode = 3;
					}
					break;
				
				case 2:
					if (ScreenLayoutUtils.isTabletDevice(context)) {
						variantCode = 8;
					} else {
						variantCode = 7;
					}					
					break;
				
				case 3:
					if (ScreenLayoutUtils.isTabletDevice(context)) {
						variantCode = 10;
					} else {
						variantCode = 9;
					}					
					break;		
					
				case 4:
					if (ScreenLayoutUtils.isTabletDevice(context)) {
						variantCode = 5;
					} else {
						variantCode = 6;
					}
				break;
				
				case 5:
					if (ScreenLayoutUtils.isTabletDevice(context)) {
						variantCode = 10;
					} else {
						variantCode = 9;
					}					
				break;					
			}			
		}
		
		return variantCode;
	}
	
	public static String getVariantPackage(Context context) {
		if (variantPackage== null) {
			switch (variantMode) {
				case 0:
					// In case 0 vendor devices and tablets both get the hd package; all remaining
					// devices get sd.
					if (DeviceInfo.isVendorDevice(context)) {
						variantPackage = "com.tb.hd";
					} else if (ScreenLayoutUtils.isTabletDevice(context)) {
						variantPackage = "com.tb.hd";
					} else {
						variantPackage = "com.tb.sd";
					}
					break;
				
				case 1:
					if (ScreenLayoutUtils.isTabletDevice(context)) {
						variantPackage = "com.tb.hd";
					} else {
						variantPackage = "com.tb.sd";
					}
					break;
				
				case 2:
					if (ScreenLayoutUtils.isTabletDevice(context)) {
						variantPackage = "com.tb.hd";
					} else {
						variantPackage = "com.tb.sd";
					}					
					break;
				
				case 3:
					if (ScreenLayoutUtils.isTabletDevice(context)) {
						variantPackage = "com.tb.hd";
					} else {
						variantPackage = "com.tb.sd";
					}					
					break;				
					
				case 4:
					if (ScreenLayoutUtils.isTabletDevice(context)) {
						variantPackage = "com.tb.hd";
					} else {
						variantPackage = "com.tb.sd";
					}
					break;
				
				case 5:
					if (ScreenLayoutUtils.isTabletDevice(context)) {
						variantPackage = "com.tb.hd";
					} else {
						variantPackage = "com.tb.sd";
					}
					break;				
			}			
		}
		
		return variantPackage;
	}
}
