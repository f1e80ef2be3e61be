/*
 * Checked exception type for store errors, carrying no extra fields.
 */
package com.gi.playtales.store.common.exception;

public class StoreException extends Exception{
	private static final long serialVersionUID = 4187663067831408430L;
}
