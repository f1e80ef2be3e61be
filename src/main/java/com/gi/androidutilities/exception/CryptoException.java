package com.gi.androidutilities.exception;

/**
 * A value could not be encrypted, decrypted or hashed (a wrong key, damaged data or an unreadable
 * file).
 */
public class CryptoException extends Exception {

	private static final long serialVersionUID = 1L;

	public CryptoException(Throwable cause) {
		super(cause);
	}

}
