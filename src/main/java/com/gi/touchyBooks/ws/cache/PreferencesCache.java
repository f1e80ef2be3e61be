/*
 * Keeps web-service answers (status code and body) as small JSON strings under their request key
 * in a private preferences file, and reads them back. The single instance is tied to the context
 * that BaseRequestBuilder last received, so a service must have been built before the cache can be
 * reached. A missing or unreadable entry and a failed write all come out as CacheException.
 */
package com.gi.touchyBooks.ws.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.gi.touchyBooks.ws.errors.CacheException;
import com.gi.touchyBooks.ws.request.HttpResponseData;
import com.gi.touchyBooks.ws.services.BaseRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The catalogue requests' data cache: the answers kept by request key in the app's preferences
 * (file "ws_cache").
 */
public class PreferencesCache {

	private static PreferencesCache instance;

	private final Context context;
	private final SharedPreferences preferences;

	private PreferencesCache(Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences("ws_cache", Context.MODE_PRIVATE);
	}

	/**
	 * The cache of the context the services were last built with; without one there is no cache.
	 */
	public static synchronized PreferencesCache requireInstance() throws CacheException {
		Context context = BaseRequestBuilder.context;
		if (context == null) {
			throw new CacheException("no context");
		}
		// The context is compared by reference, so any different context object replaces the
		// instance and its preferences handle.
		if (instance == null || instance.context != context) {
			instance = new PreferencesCache(context);
		}
		return instance;
	}

	public HttpResponseData loadEntry(String key) throws CacheException {
		String entry = preferences.getString(key, null);
		if (entry == null) {
			throw new CacheException("no entry for " + key);
		}
		try {
			JSONObject json = new JSONObject(entry);
			// Both keys are required; an entry that lacks either or is not JSON ends as
			// CacheException, the same as a missing one.
			return new HttpResponseData(json.getInt("statusCode"), json.getString("body"));
		} catch (JSONException e) {
			throw new CacheException("unreadable entry for " + key);
		}
	}

	public void saveEntry(String key, HttpResponseData data) throws CacheException {
		try {
			String entry = new JSONObject().put("statusCode", data.statusCode).put("body", data.body).toString();
			// commit's false return is turned into an exception, so callers learn of a write that
			// did not land.
			if (!preferences.edit().putString(key, entry).commit()) {
				throw new CacheException("not saved: " + key);
			}
		} catch (JSONException e) {
			throw new CacheException("not saved: " + key);
		}
	}
}
