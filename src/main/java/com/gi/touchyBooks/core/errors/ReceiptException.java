/*
 * Checked exception with no added fields, caught during book purchase processing.
 */
package com.gi.touchyBooks.core.errors;

public class ReceiptException extends Exception {

	private static final long serialVersionUID = 4187663067831408430L;

}
