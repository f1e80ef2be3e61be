package com.gi.touchyBooks.ws.errors;

/**
 * The server's answer could not be read (a missing or mistyped JSON key).
 */
public class ServerException extends Exception {

	private static final long serialVersionUID = 1L;

}
