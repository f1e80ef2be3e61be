/*
 * Stand-in for the Smaato SDK's ad formats (its obfuscated names kept); a is the one the app asks
 * for.
 */
package com.smaato.soma;

public enum f {
	a
}
