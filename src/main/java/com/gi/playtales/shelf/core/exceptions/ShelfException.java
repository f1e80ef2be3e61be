/*
 * A checked exception with no fields, messages or constructors of its own.
 */
package com.gi.playtales.shelf.core.exceptions;

public class ShelfException extends Exception {

	private static final long serialVersionUID = -8000175977235828443L;

}
