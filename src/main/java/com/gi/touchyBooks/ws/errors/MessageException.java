package com.gi.touchyBooks.ws.errors;

import com.gi.webservicelibrary.exceptions.WebServiceException;

/**
 * A call to the catalogue server failed; the message tells how (time out, protocol, unexpected answer...).
 */
public class MessageException extends WebServiceException {

	private static final long serialVersionUID = 1L;

	public MessageException(String message) {
		super(message);
	}
}
