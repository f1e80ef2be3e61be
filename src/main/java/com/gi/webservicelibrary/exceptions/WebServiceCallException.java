package com.gi.webservicelibrary.exceptions;

/**
 * The request could not be sent or its answer not read (a connection or I/O failure).
 */
public class WebServiceCallException extends WebServiceException {

	private static final long serialVersionUID = 1L;

	public WebServiceCallException() {
	}

	public WebServiceCallException(Throwable cause) {
		super(cause);
	}

}
