package com.gi.webservicelibrary.exceptions;

import com.gi.webservicelibrary.model.Error;

/**
 * The service answered with an error; it is carried as the service wrote it.
 */
public class ServiceErrorException extends WebServiceException {

	private static final long serialVersionUID = 1L;

	private final Error error;

	public ServiceErrorException(Error error) {
		this.error = error;
	}

	public Error getError() {
		return error;
	}

}
