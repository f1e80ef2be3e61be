/*
 * Contract for buying publications and getting download links. The test activity calls
 * createPurchase once with a numeric publication id and once with only appleOriginalId, leaving
 * the other null. getDownloadUrl takes an order id and any Account.
 */
package com.gi.touchyBooks.ws;

import com.gi.touchyBooks.ws.api.model.Account;
import com.gi.touchyBooks.ws.dto.Login;
import com.gi.touchyBooks.ws.dto.Purchase;
import com.gi.touchyBooks.ws.errors.ApiResponseException;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.net.URL;

public interface PurchaseService {
	public Purchase createPurchase(Login loginWS, Long publicationId, String appleOriginalId, Integer purchaseTypeId,
			String devicesDescriptionText, Integer accountTypeId) throws ProcessingException, WebServiceException, ApiResponseException;

	public URL getDownloadUrl(Account loginWS, Long orderId, Integer accountType) throws ProcessingException, WebServiceException;
}
