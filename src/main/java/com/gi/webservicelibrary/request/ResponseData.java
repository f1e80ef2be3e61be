package com.gi.webservicelibrary.request;

/**
 * The web service's answer: its HTTP status and its body.
 */
public class ResponseData {

	public int statusCode;
	public String body;

	public ResponseData(int statusCode, String body) {
		this.statusCode = statusCode;
		this.body = body;
	}

}
