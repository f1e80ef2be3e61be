/*
 * Stand-in for the Smaato SDK's received banner (its obfuscated names kept): a() its load status.
 */
package com.smaato.soma;

public class i {
	private final g status;

	i(g status) {
		this.status = status;
	}

	public g a() {
		return status;
	}
}
