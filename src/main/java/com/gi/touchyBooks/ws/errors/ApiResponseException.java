package com.gi.touchyBooks.ws.errors;

import com.gi.touchyBooks.ws.dto.Error;

/**
 * The server refused the call with its own error object, which the caller gets.
 */
public class ApiResponseException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Error error;

	public ApiResponseException(Error error) {
		this.error = error;
	}

	public Error getError() {
		return error;
	}
}
