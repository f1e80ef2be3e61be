/*
 * Contract for getting an account and submitting a rating. The Account that getAccount returns is
 * what getRating takes as loginWS, together with an order id and a rating value. AccountService
 * extends this interface.
 */
package com.gi.touchyBooks.ws.api;

import com.gi.touchyBooks.ws.api.model.Account;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.Rating;
import com.gi.touchyBooks.ws.errors.InvalidParametersException;
import com.gi.webservicelibrary.exceptions.WebServiceException;

public interface RatingService {
	Account getAccount(Integer accountType, Language language) throws InvalidParametersException, WebServiceException;

	Rating getRating(Account loginWS, Integer accountType, Long orderId, Integer ratingValue) throws InvalidParametersException, WebServiceException;
}
