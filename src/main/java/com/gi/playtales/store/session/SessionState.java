/*
 * Holds a login, a publication id and extra Bundle values together.
 */
package com.gi.playtales.store.session;

import android.os.Bundle;

import com.gi.touchyBooks.ws.dto.Login;

public class SessionState {
	public Login login;
	public Long publicationId;
	public Bundle extras;
}
