/*
 * Contract for fetching the device tier data of one account type from the web service.
 */
package com.gi.touchyBooks.ws;

import com.gi.touchyBooks.ws.dto.DeviceTiers;
import com.gi.touchyBooks.ws.errors.ValidationException;
import com.gi.webservicelibrary.exceptions.WebServiceException;

public interface DeviceTiersService {
	DeviceTiers getDeviceTiers(Integer accountType) throws ValidationException, WebServiceException;
}
