/*
 * Wraps a rating JSON object holding an average value and a count, each read lazily on first
 * getter call and cached until a setter replaces it.
 */
package com.gi.touchyBooks.ws.dto;

import org.json.JSONObject;

public class Rating extends Extractor{
	
	
	public static final String RATING = "rating";
	//TODO dejar un solo numero de rating single point of truth!
	public static final String RATINGS = "rating";
	public static final String NUM_RATINGS = "num_ratings";
	
	private Double rating;
	private Integer numRatings;
		
	public Rating(JSONObject jsonObject) {
		super(jsonObject);
	}
	
	public void setNumRatings(Integer numRatings) {
		this.numRatings = numRatings;
	}

	public Integer getNumRatings() {
		if (numRatings == null) 
			numRatings = getIntegerFromJSONObject(NUM_RATINGS);
		return numRatings;
	}
	
	public void setRating(Double rating) {
		this.rating = rating;
	}

	public Double getRating() {
		if (rating == null) 
			rating = getDoubleFromJSONObject(RATING);
		return rating;
	}

	
}
