/*
 * Builds one paged news request from the endpoint's URL, with the arguments added as query pairs
 * by HttpUtils, then executes it and fetches the list it reads back.
 */
package com.gi.touchyBooks.ws.services;

import android.content.Context;

import com.gi.touchyBooks.ws.StoreService;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.StoreNew;
import com.gi.touchyBooks.ws.errors.LoginException;
import com.gi.touchyBooks.ws.requests.news.StoreNewsRequest;
import com.gi.touchyBooks.ws.util.HttpUtils;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.net.MalformedURLException;
import java.util.LinkedList;

/**
 * The store's news, promotions and novelties, a page at a time.
 */
public class StoreNewsService extends BaseRequestBuilder implements StoreService {

	public StoreNewsService(Context context) {
		super(context);
	}

	@Override
	public LinkedList<StoreNew> getStores(Integer accountType, Language language, Integer page, Integer pageSize, Integer version)
			throws LoginException, WebServiceException {
		try {
			// A null language is passed as null rather than dereferenced, and
			// HttpUtils.buildUrlWithParams leaves out every pair whose value is null.
			StoreNewsRequest request = new StoreNewsRequest(HttpUtils.buildUrlWithParams(endpoint("StoreNews"), params("account_type", accountType,
					"language", language == null ? null : language.getIsoCode(), "page", page, "page_size", pageSize, "version", version)), false);
			execute(request, false);
			return request.fetchWithParams();
		} catch (MalformedURLException e) {
			// A malformed URL surfaces as LoginException, the only checked exception of the
			// signature besides WebServiceException.
			throw new LoginException(e.getMessage());
		}
	}
}
