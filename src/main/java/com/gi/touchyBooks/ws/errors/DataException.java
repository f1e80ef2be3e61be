package com.gi.touchyBooks.ws.errors;

/**
 * The server answered with a status that the request does not handle; the message is the answer's body.
 */
public class DataException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataException(String message) {
		super(message);
	}
}
