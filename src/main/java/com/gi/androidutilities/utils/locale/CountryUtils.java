package com.gi.androidutilities.utils.locale;

import java.util.Locale;

public class CountryUtils {

	/**
	 * The device's country as an ISO 3166 code, such as "ES" (empty when the locale has none).
	 */
	public static String getCountryCode() {
		return Locale.getDefault().getCountry();
	}

}
