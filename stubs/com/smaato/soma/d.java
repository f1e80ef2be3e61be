/*
 * Stand-in for the Smaato SDK's banner listener (its obfuscated names kept): a(source, banner)
 * after each load.
 */
package com.smaato.soma;

public interface d {
	void a(c source, i banner);
}
