/*
 * Each method checks its required arguments, builds one request to a named endpoint with the
 * values as parameters, runs it and returns what it reads back. A malformed URL becomes
 * InvalidParametersException carrying only its message. Four of the five calls run through the
 * shared execute(request, true), while isSubscribed builds its query with HttpUtils and runs the
 * request itself. getOrders and getRating read the user id from an Account, such as the one
 * getAccount returns.
 */
package com.gi.touchyBooks.ws.services;

import android.content.Context;

import com.gi.androidutilities.utils.device.DeviceInfo;
import com.gi.touchyBooks.ws.AccountService;
import com.gi.touchyBooks.ws.api.model.Account;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.Orders;
import com.gi.touchyBooks.ws.dto.Rating;
import com.gi.touchyBooks.ws.errors.InvalidParametersException;
import com.gi.touchyBooks.ws.requests.user.LoginRequest;
import com.gi.touchyBooks.ws.requests.user.NewsletterSubscribeRequest;
import com.gi.touchyBooks.ws.requests.user.PublicationsOrderedRequest;
import com.gi.touchyBooks.ws.requests.user.RatePublicationRequest;
import com.gi.touchyBooks.ws.util.HttpUtils;
import com.gi.touchyBooks.ws.v3.ApiConstants;
import com.gi.touchyBooks.ws.v3.request.user.CheckSubscriptionRequest;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.net.MalformedURLException;

/**
 * The user: the login (the licence), the user's orders, rating a book, the subscription check and
 * the newsletter.
 */
public class UserService extends BaseRequestBuilder implements AccountService {

	public UserService(Context context) {
		super(context);
	}

	@Override
	public Account getAccount(Integer accountType, Language language) throws InvalidParametersException, WebServiceException {
		try {
			// The device is identified by DeviceInfo's id for this context, so no user is needed;
			// a null language is passed as null.
			LoginRequest request = new LoginRequest(endpoint("Login"), params("device_id", DeviceInfo.getDeviceId(context), "account_type",
					accountType, "language", language == null ? null : language.getIsoCode()));
			execute(request, true);
			return request.fetch();
		} catch (MalformedURLException e) {
			throw new InvalidParametersException(e.getMessage());
		}
	}

	@Override
	public Orders getOrders(Account loginWS, Integer accountType) throws InvalidParametersException, WebServiceException {
		// The account is rejected here, before the request, because the user id is read from it.
		if (loginWS == null) {
			throw new InvalidParametersException("no account");
		}
		try {
			PublicationsOrderedRequest request = new PublicationsOrderedRequest(endpoint("PublicationsOrdered"), params("user_id",
					loginWS.getUser().getId(), "account_type", accountType));
			execute(request, true);
			return request.fetch();
		} catch (MalformedURLException e) {
			throw new InvalidParametersException(e.getMessage());
		}
	}

	@Override
	public Rating getRating(Account loginWS, Integer accountType, Long orderId, Integer ratingValue) throws InvalidParametersException,
			WebServiceException {
		// Only accountType may be null; the account, the order and the rating value are all
		// required.
		if (loginWS == null || orderId == null || ratingValue == null) {
			throw new InvalidParametersException("no account, order or rating");
		}
		try {
			RatePublicationRequest request = new RatePublicationRequest(endpoint("RatePublication"), params("user_id",
					loginWS.getUser().getId(), "account_type", accountType, "order_id", orderId, "rating", ratingValue));
			execute(request, true);
			return request.fetch();
		} catch (MalformedURLException e) {
			throw new InvalidParametersException(e.getMessage());
		}
	}

	@Override
	public boolean isSubscribed(String userName) throws InvalidParametersException, WebServiceException {
		// An empty name is refused like a null one, but a name made only of spaces is not, unlike
		// the e-mail in subscribe.
		if (userName == null || userName.length() == 0) {
			throw new InvalidParametersException("no user");
		}
		try {
			CheckSubscriptionRequest request = new CheckSubscriptionRequest(HttpUtils.buildUrlWithParams(
					endpoint(ApiConstants.CHECK_SUBSCRIPTION), params("user", userName)), null);
			request.execute();
			// The result is true only when an answer was read and its subscribed flag is
			// Boolean.TRUE; a missing answer or a null flag gives false, just as a refusal does.
			return request.getCheckSubscription() != null && Boolean.TRUE.equals(request.getCheckSubscription().getSubscribed());
		} catch (MalformedURLException e) {
			throw new InvalidParametersException(e.getMessage());
		}
	}

	/**
	 * Subscribes the e-mail address to the newsletter; false when the server refuses it.
	 */
	public boolean subscribe(String email) throws InvalidParametersException, WebServiceException {
		if (email == null || email.trim().length() == 0) {
			throw new InvalidParametersException("no e-mail");
		}
		try {
			NewsletterSubscribeRequest request = new NewsletterSubscribeRequest(endpoint("NewsletterSubscribe"), params("email", email.trim()));
			execute(request, true);
			return request.fetch();
		} catch (MalformedURLException e) {
			throw new InvalidParametersException(e.getMessage());
		}
	}
}
