package com.gi.touchyBooks.ws.v3.dto;

import com.gi.touchyBooks.ws.api.model.AccountUser;
import com.gi.webservicelibrary.model.AbstractEntity;

/**
 * The user of a login (read with Gson: "id", "name").
 */
public class User extends AbstractEntity implements AccountUser {

	private Long id;
	private String name;

	@Override
	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
