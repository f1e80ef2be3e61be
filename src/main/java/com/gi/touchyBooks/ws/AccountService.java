package com.gi.touchyBooks.ws;

import com.gi.touchyBooks.ws.api.RatingService;
import com.gi.touchyBooks.ws.api.model.Account;
import com.gi.touchyBooks.ws.dto.Orders;
import com.gi.touchyBooks.ws.dto.Rating;
import com.gi.touchyBooks.ws.errors.InvalidParametersException;
import com.gi.webservicelibrary.exceptions.WebServiceException;

/**
 * Implementations must also provide getAccount and getRating from RatingService.
 */
public interface AccountService extends RatingService {
	Orders getOrders(Account loginWS, Integer accountType) throws InvalidParametersException, WebServiceException;

	boolean isSubscribed(String userName) throws InvalidParametersException, WebServiceException;

	/**
	 * Rates the book of an order; the same call as getRating, under the name the reader's vote uses.
	 */
	default Rating rate(Account loginWS, Integer accountType, Long orderId, Integer ratingValue) throws InvalidParametersException,
			WebServiceException {
		return getRating(loginWS, accountType, orderId, ratingValue);
	}
}
