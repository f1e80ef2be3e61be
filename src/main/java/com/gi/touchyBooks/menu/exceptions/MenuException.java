/*
 * Checked exception type with no members beyond its serialization version id.
 */
package com.gi.touchyBooks.menu.exceptions;

public class MenuException extends Exception {
	private static final long serialVersionUID = -8000175977235828443L;
}
