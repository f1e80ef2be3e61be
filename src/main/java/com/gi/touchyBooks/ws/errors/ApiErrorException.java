package com.gi.touchyBooks.ws.errors;

import com.gi.touchyBooks.ws.dto.Error;

/**
 * The server answered 400: an API error, with the server's error object when the request could
 * read one.
 */
public class ApiErrorException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Error error;

	public ApiErrorException() {
		this(null);
	}

	public ApiErrorException(Error error) {
		this.error = error;
	}

	public Error getError() {
		return error;
	}
}
