package com.gi.touchyBooks.ws.errors;

/**
 * The device tiers request could not be built from the given values.
 */
public class ValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}
}
