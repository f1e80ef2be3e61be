package com.gi.touchyBooks.ws.errors;

/**
 * The data cache holds no entry for the key, or could not be read or written.
 */
public class CacheException extends Exception {

	private static final long serialVersionUID = 1L;

	public CacheException(String message) {
		super(message);
	}
}
