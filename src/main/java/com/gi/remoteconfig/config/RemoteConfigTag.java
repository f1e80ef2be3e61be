/*
 * Holds a settable name and a TAG constant equal to the class's simple name.
 */
package com.gi.remoteconfig.config;

public class RemoteConfigTag {
	public static final String TAG = RemoteConfigTag.class.getSimpleName();	
	private String name = null;

	public void setName(String name) {
		this.name = name;
	}
}
