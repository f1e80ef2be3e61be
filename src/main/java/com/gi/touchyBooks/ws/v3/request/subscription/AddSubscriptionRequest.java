/*
 * Request that turns the JSON response body into an AddSubscription through Gson and keeps it for
 * getSubscription. The parsing runs inside the logResponse override, after the base class's own
 * handling. A malformed body becomes a WebServiceException.
 */
package com.gi.touchyBooks.ws.v3.request.subscription;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.request.BaseApiRequest;
import com.gi.touchyBooks.ws.v3.ApiConstants;
import com.gi.touchyBooks.ws.v3.dto.AddSubscription;
import com.gi.webservicelibrary.exceptions.WebServiceException;
import com.gi.webservicelibrary.request.ResponseData;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.util.Map;

/**
 * Clase que representa la petición para añadir una subscripción.
 */
public class AddSubscriptionRequest extends BaseApiRequest
{
	private static final String TAG = AddSubscriptionRequest.class.getSimpleName();
	
	private AddSubscription subscription;
	
	public AddSubscriptionRequest(String url, Map<String, String> requestProperties) throws MalformedURLException
	{
		super(url, requestProperties);
	}
	
	@Override
	protected void logResponse(ResponseData response) throws WebServiceException
	{
		super.logResponse(response);
		
		try
		{
			// Logged before parsing, so it also appears when parsing then fails.
			com.gi.androidutilities.utils.log.Logger.info(ApiConstants.TAG, TAG, "Petición de subscripcion realizada con éxito");
			
			// Parseamos la respuesta
			Gson responseParser = new Gson();
			subscription = responseParser.fromJson(response.body, AddSubscription.class);
			
			Logger.info(ApiConstants.TAG, TAG, "Extracción de información de subscripcion realizada con éxito");
		}
		catch(JsonParseException parseException)
		{
			Logger.error(ApiConstants.TAG, TAG, "Error al parsear la respuesta");
			
			// The JsonParseException is not passed on, so callers see only a generic
			// WebServiceException.
			throw new WebServiceException();
		}
	}

	/**
	 * Null until logResponse has parsed a response.
	 */
	public AddSubscription getSubscription() {
		return subscription;
	}
}
