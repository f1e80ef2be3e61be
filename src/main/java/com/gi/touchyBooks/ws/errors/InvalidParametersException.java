package com.gi.touchyBooks.ws.errors;

/**
 * The user request could not be built from the given values (no account, no e-mail...).
 */
public class InvalidParametersException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidParametersException() {
	}

	public InvalidParametersException(String message) {
		super(message);
	}
}
