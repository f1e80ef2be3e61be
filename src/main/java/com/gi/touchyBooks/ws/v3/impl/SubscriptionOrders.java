/*
 * Both calls put their arguments in the query of a v3 endpoint with HttpUtils.buildUrlWithParams,
 * run the request and return the object read from its answer. A malformed URL becomes
 * ProcessingException carrying only its message.
 */
package com.gi.touchyBooks.ws.v3.impl;

import android.content.Context;

import com.gi.touchyBooks.ws.api.model.Account;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.touchyBooks.ws.services.BaseRequestBuilder;
import com.gi.touchyBooks.ws.util.HttpUtils;
import com.gi.touchyBooks.ws.v3.ApiConstants;
import com.gi.touchyBooks.ws.v3.dto.AddSubscription;
import com.gi.touchyBooks.ws.v3.dto.SubscriptionTypes;
import com.gi.touchyBooks.ws.v3.request.subscription.AddSubscriptionRequest;
import com.gi.touchyBooks.ws.v3.request.subscription.SubscriptionTypesRequest;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.net.MalformedURLException;

/**
 * The v3 subscription calls: the plans a store sells, and adding a subscription from a store's
 * receipt (which the server checks).
 */
public class SubscriptionOrders extends BaseRequestBuilder {

	public SubscriptionOrders(Context context) {
		super(context);
	}

	public SubscriptionTypes getSubscriptionTypes(String storeName) throws ProcessingException, WebServiceException {
		try {
			// The store name is not checked; it goes into the query as the "store" parameter.
			SubscriptionTypesRequest request = new SubscriptionTypesRequest(HttpUtils.buildUrlWithParams(
					endpoint(ApiConstants.SUBSCRIPTION_TYPES), params("store", storeName)), null);
			request.execute();
			return request.getSubscriptionTypes();
		} catch (MalformedURLException e) {
			throw new ProcessingException(e.getMessage());
		}
	}

	public AddSubscription addSubscription(Account login, String receipt) throws ProcessingException, WebServiceException {
		// Both arguments are required: the user id is read from the login, and the receipt is sent
		// as the "receipt" query value.
		if (login == null || receipt == null) {
			throw new ProcessingException("no login or receipt");
		}
		try {
			// The receipt travels in the URL's query, UTF-8 encoded by URLEncoder, so characters
			// such as '+' or '&' in it do not break the query.
			AddSubscriptionRequest request = new AddSubscriptionRequest(HttpUtils.buildUrlWithParams(endpoint(ApiConstants.ADD_SUBSCRIPTION),
					params("user_id", login.getUser().getId(), "receipt", receipt)), null);
			request.execute();
			return request.getSubscription();
		} catch (MalformedURLException e) {
			throw new ProcessingException(e.getMessage());
		}
	}
}
