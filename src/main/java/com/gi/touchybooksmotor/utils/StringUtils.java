package com.gi.touchybooksmotor.utils;

public class StringUtils {
	/** Not null and not blank. */
	public static boolean isValid(String s) {
		return s != null && s.trim().length() > 0;
	}
}
