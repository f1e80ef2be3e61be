/*
 * Minimal user view that exposes only the user's numeric id.
 */
package com.gi.touchyBooks.ws.api.model;

public interface AccountUser {
	public Long getId();
}
