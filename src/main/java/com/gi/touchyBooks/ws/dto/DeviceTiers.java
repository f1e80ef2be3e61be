/*
 * Reads the server's tiers answer into a list of its tier objects, in array order, while Extractor
 * keeps the whole object.
 */
package com.gi.touchyBooks.ws.dto;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The price tiers of the device's account type: {"tiers":[{"tier":"1","price":0.99},...]}.
 */
public class DeviceTiers extends Extractor {

	private final List<JSONObject> tiers = new LinkedList<JSONObject>();

	public DeviceTiers(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		// getJSONArray throws when "tiers" is missing or not an array, so construction fails
		// instead of giving an empty list.
		JSONArray array = jsonObject.getJSONArray("tiers");
		for (int i = 0; i < array.length(); i++) {
			tiers.add(array.getJSONObject(i));
		}
	}

	public List<JSONObject> getTiers() {
		return tiers;
	}
}
