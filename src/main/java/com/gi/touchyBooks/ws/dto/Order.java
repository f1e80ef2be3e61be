/*
 * Wraps one order from a JSON response: when built from JSON the nested publication is parsed at
 * once, while the date is read from the JSON only on the first getDate call and then cached.
 */
package com.gi.touchyBooks.ws.dto;

import org.json.JSONException;
import org.json.JSONObject;

public class Order extends Extractor {

	public static final String ORDERS = "orders";
	
	private static final String PUBLICATION = "publication";
	private static final String DATE = "date";

	private Publication publication;
	private java.util.Date date;

	public Order(JSONObject jsonObject) throws JSONException {
		super(jsonObject);

		// getJSONObject throws JSONException when the key is missing or not an object, so such an
		// order cannot be built.
		publication = new Publication(jsonObject.getJSONObject(PUBLICATION));
	}
	
	public Order(java.util.Date date, Publication publication) {
		this.date = date;
		this.publication = publication;
	}

	public void setDate(java.util.Date date) {
		this.date = date;
	}

	public java.util.Date getDate() {
		if (date == null)
			date = getDateFromJSONObject(DATE);
		return date;
	}

	public void setPublication(Publication publication) {
		this.publication = publication;
	}

	public Publication getPublication() {
		return publication;
	}

}
