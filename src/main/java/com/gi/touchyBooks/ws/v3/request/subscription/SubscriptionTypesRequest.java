/*
 * Fetches the list of subscription types. The logResponse override first defers to BaseApiRequest,
 * then deserialises the body into SubscriptionTypes with a fresh Gson instance and stores it.
 * Callers read the result through getSubscriptionTypes afterwards.
 */
package com.gi.touchyBooks.ws.v3.request.subscription;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.request.BaseApiRequest;
import com.gi.touchyBooks.ws.v3.ApiConstants;
import com.gi.touchyBooks.ws.v3.dto.SubscriptionTypes;
import com.gi.webservicelibrary.exceptions.WebServiceException;
import com.gi.webservicelibrary.request.ResponseData;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.util.Map;

/**
 * Clase que representa la petición de la lista de tipos de subscripción.
 */
public class SubscriptionTypesRequest extends BaseApiRequest
{
	private static final String TAG = SubscriptionTypesRequest.class.getSimpleName();
	
	/**
	 * Written only by logResponse; a failed parse leaves the previous value in place.
	 */
	private SubscriptionTypes subscriptionTypes;
	
	public SubscriptionTypesRequest(String url, Map<String, String> requestProperties) throws MalformedURLException
	{
		super(url, requestProperties);
	}
	
	@Override
	protected void logResponse(ResponseData response) throws WebServiceException
	{
		// Runs the base handling first, so it happens even if the parsing below throws.
		super.logResponse(response);
		
		try
		{
			com.gi.androidutilities.utils.log.Logger.info(ApiConstants.TAG, TAG, "Petición de lista de subscripciones realizada con éxito");
			
			// Parseamos la respuesta
			Gson responseParser = new Gson();
			subscriptionTypes = responseParser.fromJson(response.body, SubscriptionTypes.class);
			
			Logger.info(ApiConstants.TAG, TAG, "Extracción de información de la lista de subscripciones realizada con éxito");
		}
		catch(JsonParseException parseException)
		{
			Logger.error(ApiConstants.TAG, TAG, "Error al parsear la respuesta");
			
			// Parse errors are reduced to a WebServiceException without the original cause.
			throw new WebServiceException();
		}
	}

	public SubscriptionTypes getSubscriptionTypes() {
		return subscriptionTypes;
	}
}
