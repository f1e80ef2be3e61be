package com.gi.touchyBooks.ws.dto;

import org.json.JSONObject;

/**
 * The error object of a refused call, as the server sent it ({"code":...,"message":...}).
 */
public class Error extends Extractor {

	public Error(JSONObject jsonObject) {
		super(jsonObject);
	}
}
