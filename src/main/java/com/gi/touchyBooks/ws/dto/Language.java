/*
 * Wraps a language object whose fields are read through Extractor. Every constructor ends in the
 * JSONObject one, so the text form parses back to the same fields.
 */
package com.gi.touchyBooks.ws.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A catalogue language: {"iso_code":"en","name":"English"}. Its text form is that JSON, which the
 * String constructor reads back.
 */
public class Language extends Extractor {

	private static final String ISO_CODE = "iso_code";
	private static final String NAME = "name";

	public Language(JSONObject jsonObject) {
		super(jsonObject);
	}

	public Language(String json) throws JSONException {
		this(new JSONObject(json));
	}

	public Language(String isoCode, String name) throws JSONException {
		this(new JSONObject().put(ISO_CODE, isoCode).put(NAME, name));
	}

	public String getIsoCode() {
		return getStringFromJSONObject(ISO_CODE);
	}

	public String getName() {
		return getStringFromJSONObject(NAME);
	}

	@Override
	public String toString() {
		// Gives the held JSON as text with both keys, which new Language(String) reads back.
		return getjSonObject().toString();
	}
}
