package com.gi.androidmarket.billing;

/**
 * The market's answer to a billing request.
 */
public enum BillingResult {
	OK, USER_CANCELED, SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE, ITEM_UNAVAILABLE, DEVELOPER_ERROR, ERROR
}
