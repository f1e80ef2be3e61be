/*
 * Each method turns one call into a request object for a named endpoint of BaseRequestBuilder,
 * filled with the user's id and the call's arguments, and returns what that request fetches. Both
 * methods refuse a missing login before building anything. A malformed URL is turned into
 * ProcessingException carrying only its message, so callers handle just the declared exceptions.
 */
package com.gi.touchyBooks.ws.services;

import android.content.Context;

import com.gi.touchyBooks.ws.PurchaseService;
import com.gi.touchyBooks.ws.api.model.Account;
import com.gi.touchyBooks.ws.dto.Login;
import com.gi.touchyBooks.ws.dto.Purchase;
import com.gi.touchyBooks.ws.errors.ApiResponseException;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.touchyBooks.ws.requests.purchase.AddOrderRequest;
import com.gi.touchyBooks.ws.requests.purchase.DownloadRequest;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The user's orders: a purchase records one, and an order's book is fetched from its download URL.
 */
public class OrdersService extends BaseRequestBuilder implements PurchaseService {

	public OrdersService(Context context) {
		super(context);
	}

	@Override
	public Purchase createPurchase(Login loginWS, Long publicationId, String appleOriginalId, Integer purchaseTypeId,
			String devicesDescriptionText, Integer accountTypeId) throws ProcessingException, WebServiceException, ApiResponseException {
		// This is checked before the request is built because the user id and the device id below
		// are read from the login.
		if (loginWS == null) {
			throw new ProcessingException("no login");
		}
		try {
			AddOrderRequest request = new AddOrderRequest(endpoint("AddOrder"), params("user_id", loginWS.getUser().getId(), "user_device_id",
					loginWS.getUserDeviceId(), "publication_id", publicationId, "apple_original_id", appleOriginalId, "purchase_type",
					purchaseTypeId, "devices_description", devicesDescriptionText, "account_type", accountTypeId));
			// The order is sent with executeWithParams before fetch reads the created purchase,
			// while getDownloadUrl below calls fetch with no such step.
			request.executeWithParams();
			return request.fetch();
		} catch (MalformedURLException e) {
			throw new ProcessingException(e.getMessage());
		}
	}

	@Override
	public URL getDownloadUrl(Account loginWS, Long orderId, Integer accountType) throws ProcessingException, WebServiceException {
		if (loginWS == null) {
			throw new ProcessingException("no login");
		}
		try {
			// Only the user's id, the order id and the account type are sent here; unlike
			// createPurchase, no device id goes with them.
			return new DownloadRequest(endpoint("Download"), params("user_id", loginWS.getUser().getId(), "order_id", orderId, "account_type",
					accountType)).fetch();
		} catch (MalformedURLException e) {
			throw new ProcessingException(e.getMessage());
		}
	}
}
