package com.gi.androidutilities.gui;

/**
 * Lets a group of click listeners accept clicks again all at once.
 */
public interface Resettable {
	/**
	 * Resetea el objeto.
	 */
	public void reset();
}
