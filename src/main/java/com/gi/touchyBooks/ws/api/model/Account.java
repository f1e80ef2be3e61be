/*
 * Minimal account view that exposes only its user to the services.
 */
package com.gi.touchyBooks.ws.api.model;

public interface Account {
	AccountUser getUser();
}
