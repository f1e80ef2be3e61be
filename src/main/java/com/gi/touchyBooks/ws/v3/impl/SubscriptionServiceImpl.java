/*
 * Serves the v3 account calls. Languages come from CatalogService. The login sends this device's
 * id and the account type in the query of the v3 login endpoint, runs the request and returns the
 * Login it read.
 */
package com.gi.touchyBooks.ws.v3.impl;

import android.content.Context;

import com.gi.androidutilities.utils.device.DeviceInfo;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.touchyBooks.ws.services.BaseRequestBuilder;
import com.gi.touchyBooks.ws.services.CatalogService;
import com.gi.touchyBooks.ws.util.HttpUtils;
import com.gi.touchyBooks.ws.v3.ApiConstants;
import com.gi.touchyBooks.ws.v3.SubscriptionService;
import com.gi.touchyBooks.ws.v3.dto.Login;
import com.gi.touchyBooks.ws.v3.request.user.LoginRequest;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.net.MalformedURLException;
import java.util.List;

public class SubscriptionServiceImpl extends BaseRequestBuilder implements SubscriptionService {

	public SubscriptionServiceImpl(Context context) {
		super(context);
	}

	/**
	 * The catalogue's languages, as the catalogue service lists them.
	 */
	@Override
	public List<Language> getLanguages() throws InvalidUrlException, WebServiceException {
		// A new CatalogService on this context is created on each call, and its exceptions pass
		// through unchanged.
		return new CatalogService(context).listLanguages();
	}

	@Override
	public Login login(Integer accountType) throws InvalidUrlException, WebServiceException {
		try {
			LoginRequest request = new LoginRequest(HttpUtils.buildUrlWithParams(endpoint(ApiConstants.LOGIN),
					params("device_id", DeviceInfo.getDeviceId(context), "account_type", accountType)), null);
			request.execute();
			return request.getLogin();
		} catch (MalformedURLException e) {
			// A malformed URL is reported as InvalidUrlException with its message; unlike
			// UserService.getAccount, no language is sent.
			throw new InvalidUrlException(e.getMessage());
		}
	}
}
