/*
 * Holds two layout ids as constants; TouchyBooksWS shows the test layout.
 */
package com.gi.touchyBooks.ws;

/**
 * Layout resource ids.
 */
public final class Resources2 {
	public static final class Layout {
		public static final int main = 0x7f03003e;
		public static final int test = 0x7f030059;
	}
}
