/*
 * Stand-in for the Smaato SDK's load status (its obfuscated names kept): a a banner came, b none.
 */
package com.smaato.soma;

public enum g {
	a, b
}
