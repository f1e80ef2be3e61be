/*
 * A checked exception that carries nothing beyond what Exception already provides.
 */
package com.gi.playtales.shelf.core.exceptions;

public class ShelfLoadException extends Exception {

	private static final long serialVersionUID = -8000175977235828443L;

}
