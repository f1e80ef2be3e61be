package com.gi.touchyBooks.ws.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the catalogue requests: reading an answer's JSON and adding parameters to a URL.
 */
public class HttpUtils {

	public static JSONObject parseJsonObject(String body) throws JSONException {
		if (body == null) {
			throw new JSONException("empty body");
		}
		return new JSONObject(body);
	}

	/**
	 * The url with each parameter that has a value appended as an encoded query pair, in the map's
	 * order (the url alone without parameters).
	 */
	public static String buildUrlWithParams(String url, Map<String, String> params) {
		if (params == null) {
			return url;
		}
		StringBuilder out = new StringBuilder(url);
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (param.getValue() != null) {
					out.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(param.getValue(), "UTF-8"));
					separator = '&';
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return out.toString();
	}
}
