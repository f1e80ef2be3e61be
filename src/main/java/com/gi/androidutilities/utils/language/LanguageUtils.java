package com.gi.androidutilities.utils.language;

import java.util.Locale;

public class LanguageUtils {

	/**
	 * The device's language as an ISO 639 code, such as "es" or "en".
	 */
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

}
