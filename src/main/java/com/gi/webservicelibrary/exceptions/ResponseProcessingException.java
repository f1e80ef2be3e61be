package com.gi.webservicelibrary.exceptions;

/**
 * The service answered, but the answer could not be read.
 */
public class ResponseProcessingException extends WebServiceException {

	private static final long serialVersionUID = 1L;

	public ResponseProcessingException() {
	}

	public ResponseProcessingException(Throwable cause) {
		super(cause);
	}

}
