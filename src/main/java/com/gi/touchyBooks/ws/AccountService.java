package com.gi.touchyBooks.ws;

import com.gi.touchyBooks.ws.api.RatingService;
import com.gi.touchyBooks.ws.api.model.Account;
import com.gi.touchyBooks.ws.dto.Orders;
import com.gi.touchyBooks.ws.errors.InvalidParametersException;
import com.gi.webservicelibrary.exceptions.WebServiceException;

/**
 * Implementations must also provide getAccount and getRating from RatingService.
 */
public interface AccountService extends RatingService {
	Orders getOrders(Account loginWS, Integer accountType) throws InvalidParametersException, WebServiceException;

	boolean isSubscribed(String userName) throws InvalidParametersException, WebServiceException;
}
