package com.gi.touchyBooks.ws.services;

import android.content.Context;

import com.gi.touchyBooks.ws.errors.ApiResponseException;
import com.gi.touchyBooks.ws.request.HttpRequest;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the catalogue services. It holds the one setting of the catalogue client, the server's
 * base URL (system property "touchyBooks.ws.baseUrl"; the stand-in server sets it), to which each
 * endpoint's path (named after its request class) is added, and the context of the last service
 * built, which the requests' network check and cache use.
 */
public class BaseRequestBuilder {

	public static final String BASE_URL_PROPERTY = "touchyBooks.ws.baseUrl";

	public static Context context;

	public BaseRequestBuilder(Context context) {
		BaseRequestBuilder.context = context;
	}

	public static String endpoint(String path) {
		return System.getProperty(BASE_URL_PROPERTY, "https://catalogue.example/ws/") + path;
	}

	/**
	 * The request's parameters from pairs of name and value, in that order; a null value is not
	 * sent.
	 */
	protected static Map<String, String> params(Object... namesAndValues) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			Object value = namesAndValues[i + 1];
			params.put((String) namesAndValues[i], value == null ? null : value.toString());
		}
		return params;
	}

	/**
	 * Runs the request: one built with parameters through executeWithParams, one built from its url
	 * alone through execute2. Only an order carries the server's error object to its caller; for
	 * the other calls it is a failed call.
	 */
	protected static void execute(HttpRequest request, boolean withParams) throws WebServiceException {
		try {
			if (withParams) {
				request.executeWithParams();
			} else {
				request.execute2();
			}
		} catch (ApiResponseException e) {
			throw new WebServiceException(e);
		}
	}
}
