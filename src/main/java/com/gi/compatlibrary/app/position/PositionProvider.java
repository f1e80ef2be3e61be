/*
 * Lets a fragment report an integer position, which addDetailsFor compares against a clicked row.
 */
package com.gi.compatlibrary.app.position;

public interface PositionProvider {
	public int getPosition();
}
