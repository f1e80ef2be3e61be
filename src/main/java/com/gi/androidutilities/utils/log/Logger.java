/*
 * Forwards messages to android.util.Log at verbose, debug, info, warn or error level. Two-argument
 * forms use the module alone as the tag; three-argument forms build the tag with tag. Some methods
 * are the same call under another name: logModule matches the three-argument log, warning matches
 * warn and infoRaw matches the two-argument info.
 */
package com.gi.androidutilities.utils.log;

import android.util.Log;

/**
 * The maker's log helper: each call names a module and, mostly, a class; both go into the tag.
 */
public class Logger {

	/**
	 * Joins with a slash: module "AndroidUtilities" and class "BitmapLoader" give the tag
	 * "AndroidUtilities/BitmapLoader".
	 */
	static String tag(String module, String className) {
		return module + "/" + className;
	}

	public static void log(String module, String message) {
		Log.v(module, message);
	}

	public static void log(String module, String className, String message) {
		Log.v(tag(module, className), message);
	}

	public static void logModule(String module, String className, String message) {
		Log.v(tag(module, className), message);
	}

	public static void debug(String module, String message) {
		Log.d(module, message);
	}

	public static void debug(String module, String className, String message) {
		Log.d(tag(module, className), message);
	}

	public static void info(String module, String message) {
		Log.i(module, message);
	}

	public static void info(String module, String className, String message) {
		Log.i(tag(module, className), message);
	}

	public static void infoRaw(String module, String message) {
		Log.i(module, message);
	}

	/**
	 * Warnings exist only in the module-and-class form.
	 */
	public static void warn(String module, String className, String message) {
		Log.w(tag(module, className), message);
	}

	public static void warning(String module, String className, String message) {
		Log.w(tag(module, className), message);
	}

	public static void error(String module, String message) {
		Log.e(module, message);
	}

	public static void error(String module, String className, String message) {
		Log.e(tag(module, className), message);
	}
}
