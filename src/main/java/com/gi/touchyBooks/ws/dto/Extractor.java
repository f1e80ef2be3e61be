/*
 * Holds one JSON object and offers typed reads of its keys to subclasses, all through get, which
 * turns an absent key, JSON null and a missing object into null. The numeric readers take numbers
 * or numeric strings. The boolean reader takes booleans, numbers (non-zero is true) and text.
 * Dates must match DATE_FORMAT. The list and map readers build new collections on each call.
 */
package com.gi.touchyBooks.ws.dto;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the catalogue's JSON objects: it keeps the object as the server sent it and reads its
 * keys on demand. Each reader returns null when the key is absent, null or of another type.
 */
public class Extractor {

	/** How the server writes dates. */
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private JSONObject jSonObject;

	public Extractor() {
	}

	public Extractor(JSONObject jsonObject) {
		this.jSonObject = jsonObject;
	}

	public JSONObject getjSonObject() {
		return jSonObject;
	}

	/**
	 * isNull is true both for an absent key and for JSON null, so both give null here; with no
	 * object at all, every reader answers null.
	 */
	private Object get(String key) {
		return jSonObject == null || jSonObject.isNull(key) ? null : jSonObject.opt(key);
	}

	protected String getStringFromJSONObject(String key) {
		Object value = get(key);
		// Numbers and booleans come back as their text, so 12 gives "12"; nested objects and
		// arrays give null.
		return value == null || value instanceof JSONObject || value instanceof JSONArray ? null : value.toString();
	}

	/**
	 * A number, or a string that holds one.
	 */
	private Number getNumber(String key) {
		Object value = get(key);
		if (value instanceof Number) {
			return (Number) value;
		}
		try {
			// A numeric string is parsed exactly, so "3.50" gives 3.50; text that isn't a number
			// gives null rather than an exception.
			return value instanceof String ? new BigDecimal((String) value) : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	protected Integer getIntegerFromJSONObject(String key) {
		Number value = getNumber(key);
		// Narrowing truncates: 2.9 or "2.9" gives 2.
		return value == null ? null : value.intValue();
	}

	protected Long getLongFromJSONObject(String key) {
		Number value = getNumber(key);
		return value == null ? null : value.longValue();
	}

	protected Double getDoubleFromJSONObject(String key) {
		Number value = getNumber(key);
		return value == null ? null : value.doubleValue();
	}

	protected Boolean getBooleanFromJSONObject(String key) {
		Object value = get(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			// Any non-zero number is true, but 0.5 truncates to 0 and so is false.
			return ((Number) value).intValue() != 0;
		}
		// Only "true" in any case, or "1", is true; any other text, such as "yes", is false, and
		// objects or arrays give null.
		return value instanceof String ? Boolean.valueOf("true".equalsIgnoreCase((String) value) || "1".equals(value)) : null;
	}

	protected Date getDateFromJSONObject(String key) {
		String value = getStringFromJSONObject(key);
		try {
			// A new formatter on each call, in the default time zone; text that does not parse
			// gives null.
			return value == null ? null : new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(value);
		} catch (ParseException e) {
			return null;
		}
	}

	protected LinkedList<String> getLinkedStringFromJSONObject(String key) {
		Object value = get(key);
		if (!(value instanceof JSONArray)) {
			return null;
		}
		JSONArray array = (JSONArray) value;
		LinkedList<String> out = new LinkedList<String>();
		for (int i = 0; i < array.length(); i++) {
			out.add(array.optString(i));
		}
		return out;
	}

	/**
	 * The objects of the array under the key; an empty list when there is none.
	 */
	protected LinkedList<JSONObject> getLinkedJSONObjectFromJSONObject(String key) {
		LinkedList<JSONObject> out = new LinkedList<JSONObject>();
		Object value = get(key);
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++) {
				// Elements that are not objects are skipped, so the list can be shorter than the
				// array.
				if (array.optJSONObject(i) != null) {
					out.add(array.optJSONObject(i));
				}
			}
		}
		return out;
	}

	protected Map<String, Integer> getStringIntegerMapFromJSONObject(String key) {
		Object value = get(key);
		if (!(value instanceof JSONObject)) {
			return null;
		}
		JSONObject object = (JSONObject) value;
		Map<String, Integer> out = new HashMap<String, Integer>();
		for (Iterator<String> keys = object.keys(); keys.hasNext();) {
			String name = keys.next();
			// Values that aren't numbers become 0 through optInt; the HashMap keeps no key order.
			out.put(name, object.optInt(name));
		}
		return out;
	}

}
