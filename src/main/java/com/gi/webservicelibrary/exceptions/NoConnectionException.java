package com.gi.webservicelibrary.exceptions;

/**
 * The device has no network connection, so the request was not sent.
 */
public class NoConnectionException extends WebServiceException {

	private static final long serialVersionUID = 1L;

	public NoConnectionException() {
	}

	public NoConnectionException(Throwable cause) {
		super(cause);
	}

}
