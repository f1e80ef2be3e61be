/*
 * Checked exception that the book purchase manager catches to show a disk-space toast.
 */
package com.gi.touchyBooks.core.errors;

public class DiskFullException extends Exception {

	private static final long serialVersionUID = 4187663067831408430L;

}
