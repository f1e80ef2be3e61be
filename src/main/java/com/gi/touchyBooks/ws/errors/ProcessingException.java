package com.gi.touchyBooks.ws.errors;

/**
 * The order or subscription request could not be built from the given values (no login...).
 */
public class ProcessingException extends Exception {

	private static final long serialVersionUID = 1L;

	public ProcessingException(String message) {
		super(message);
	}
}
