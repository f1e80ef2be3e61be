package com.gi.touchyBooks.ws.v3;

/**
 * The v3 API of the catalogue server: its log tag and its endpoints' paths (under the base URL of
 * BaseRequestBuilder), named after their request classes.
 */
public class ApiConstants {

	public static final String TAG = "TouchyBooksWS-v3";

	public static final String LOGIN = "v3/Login";
	public static final String CHECK_SUBSCRIPTION = "v3/CheckSubscription";
	public static final String SUBSCRIPTION_TYPES = "v3/SubscriptionTypes";
	public static final String ADD_SUBSCRIPTION = "v3/AddSubscription";
}
