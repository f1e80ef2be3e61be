/*
 * Checks the user's subscription. After the base class handles the response, logResponse parses
 * the JSON body into CheckSubscription, which getCheckSubscription then returns. Field names in
 * CheckSubscription must match the JSON keys, since Gson binds them by name.
 */
package com.gi.touchyBooks.ws.v3.request.user;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.request.BaseApiRequest;
import com.gi.touchyBooks.ws.v3.ApiConstants;
import com.gi.touchyBooks.ws.v3.dto.CheckSubscription;
import com.gi.webservicelibrary.exceptions.WebServiceException;
import com.gi.webservicelibrary.request.ResponseData;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.util.Map;

/**
 * Clase que representa la petición de comprobación de la subscripción.
 */
public class CheckSubscriptionRequest extends BaseApiRequest
{
	private static final String TAG = CheckSubscriptionRequest.class.getSimpleName();
	
	/**
	 * Stays null until a response is parsed; a failed parse leaves any earlier value in place.
	 */
	private CheckSubscription checkSubscription;
	
	public CheckSubscriptionRequest(String url, Map<String, String> requestProperties) throws MalformedURLException
	{
		super(url, requestProperties);
	}
	
	@Override
	protected void logResponse(ResponseData response) throws WebServiceException
	{
		super.logResponse(response);
		
		try
		{
			com.gi.androidutilities.utils.log.Logger.info(ApiConstants.TAG, TAG, "Petición de checkeo subscripcion realizada con éxito");
			
			// Parseamos la respuesta
			Gson responseParser = new Gson();
			// A body that is valid JSON but lacks the expected keys still parses, leaving those
			// fields null.
			checkSubscription = responseParser.fromJson(response.body, CheckSubscription.class);
			
			Logger.info(ApiConstants.TAG, TAG, "Extracción de información de checkeo subscripcion realizada con éxito");
		}
		catch(JsonParseException parseException)
		{
			Logger.error(ApiConstants.TAG, TAG, "Error al parsear la respuesta");
			
			throw new WebServiceException();
		}
	}

	public CheckSubscription getCheckSubscription() {
		return checkSubscription;
	}
}
