package com.gi.webservicelibrary.model;

import com.google.gson.Gson;

/**
 * Base of the objects that the web service sends and receives as JSON (read with Gson). Its text
 * form is its JSON.
 */
public abstract class AbstractEntity {

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

}
