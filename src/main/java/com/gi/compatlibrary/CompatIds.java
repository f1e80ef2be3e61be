package com.gi.compatlibrary;

/**
 * Resource ids that the library's screens use by default. They carry the app's own numbers: root
 * is the number that the store's resource table gives its "root" layout.
 */
public class CompatIds {

	public static class LayoutIds {
		public static final int root = 2130903122;
	}

}
