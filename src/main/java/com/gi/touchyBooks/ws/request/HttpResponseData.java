package com.gi.touchyBooks.ws.request;

/**
 * HTTP response data
 * <p>
 * Holds the response status code and body
 */
public final class HttpResponseData {
	
	/** HTTP Response status code */
	public int statusCode;
	
	/** HTTP Response body */
	public String body;
	
	
	/** 
	 * Default Constructor 
	 */
	public HttpResponseData(){}
	
	/** 
	 * Main Constructor
	 * 
	 * @param int statusCode - HTTP response status code
	 * @param String body - HTTP response body 
	 */
	public HttpResponseData(final int statusCode, final String body){
		// Both fields are public and mutable; callers read them directly after a request
		// completes.
		this.statusCode = statusCode;
		this.body = body;
	}
	
}
