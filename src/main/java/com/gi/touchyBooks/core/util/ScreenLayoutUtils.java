package com.gi.touchyBooks.core.util;

import android.content.Context;

import com.galnovik.base.Util;

/**
 * Whether the device, and so the layout, is a tablet's. Both answer with the book-store app's one
 * "is tablet" rule: a large screen or bigger.
 */
public class ScreenLayoutUtils {

	public static boolean isTabletDevice(Context context) {
		return Util.isTabletDevice(context);
	}

	public static boolean isTabletLayout(Context context) {
		return Util.isTabletDevice(context);
	}
}
