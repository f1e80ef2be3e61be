/*
 * Contract for fetching one page of store entries for an account type and language, with a version
 * value passed alongside the paging values.
 */
package com.gi.touchyBooks.ws;

import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.StoreNew;
import com.gi.touchyBooks.ws.errors.LoginException;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.LinkedList;

public interface StoreService {
	LinkedList<StoreNew> getStores(Integer accountType, Language language, Integer page, Integer pageSize, Integer version)
			throws LoginException, WebServiceException;
}
