package com.gi.touchyBooks.ws.errors;

/**
 * The catalogue request could not be built from the given values.
 */
public class InvalidUrlException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidUrlException(String message) {
		super(message);
	}
}
