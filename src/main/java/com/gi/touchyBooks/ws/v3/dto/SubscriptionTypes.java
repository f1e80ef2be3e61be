package com.gi.touchyBooks.ws.v3.dto;

import com.gi.webservicelibrary.model.AbstractEntity;

import java.util.List;

/**
 * The subscription plans that a store sells (read with Gson from "subscriptionTypes").
 */
public class SubscriptionTypes extends AbstractEntity {

	private List<SubscriptionType> subscriptionTypes;

	public List<SubscriptionType> getSubscriptionTypes() {
		return subscriptionTypes;
	}
}
