package com.gi.webservicelibrary.exceptions;

/**
 * The service's answer was not the one expected (unchecked, so callers may catch it beside the checked failures).
 */
public class WebServiceResponseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WebServiceResponseException() {
	}

	public WebServiceResponseException(Throwable cause) {
		super(cause);
	}

}
