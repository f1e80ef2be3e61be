package com.gi.touchyBooks.ws.errors;

/**
 * The store news request could not be built from the given values.
 */
public class LoginException extends Exception {

	private static final long serialVersionUID = 1L;

	public LoginException(String message) {
		super(message);
	}
}
