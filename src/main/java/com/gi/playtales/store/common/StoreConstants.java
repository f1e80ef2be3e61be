/*
 * Holds a shared log tag equal to this class's simple name.
 */
package com.gi.playtales.store.common;

public class StoreConstants {
	
	public final static String TAG = StoreConstants.class.getSimpleName();

}
