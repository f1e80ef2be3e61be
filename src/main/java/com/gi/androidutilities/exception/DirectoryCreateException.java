/*
 * A checked exception that carries only a message, with no cause.
 */
package com.gi.androidutilities.exception;

public class DirectoryCreateException extends Exception {

	private static final long serialVersionUID = 1L;

	public DirectoryCreateException(String message) {
		super(message);
	}

}
