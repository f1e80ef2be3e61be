package com.gi.touchyBooks.ws.dto;

import com.gi.touchyBooks.ws.api.model.Account;
import com.gi.touchyBooks.ws.v3.dto.User;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The account that the catalogue's login gives: the user-device pair ({"id":...}) and the user
 * ({"id":...,"name":...}).
 */
public class Login implements Account {

	private final JSONObject userDeviceId;
	private final User user;

	public Login(JSONObject userDeviceId, JSONObject user) {
		this.userDeviceId = userDeviceId;
		this.user = new Gson().fromJson(user.toString(), User.class);
	}

	public String getUserDeviceId() {
		return userDeviceId.optString("id", null);
	}

	@Override
	public User getUser() {
		return user;
	}
}
