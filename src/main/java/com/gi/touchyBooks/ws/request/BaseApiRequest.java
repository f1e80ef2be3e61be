package com.gi.touchyBooks.ws.request;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.v3.ApiConstants;
import com.gi.webservicelibrary.exceptions.WebServiceException;
import com.gi.webservicelibrary.exceptions.ServiceErrorException;
import com.gi.webservicelibrary.request.ResponseData;
import com.gi.webservicelibrary.request.WebServiceRequest;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.util.Map;

/**
 * Base request class
 * <p>
 * This abstract class provides common functionality for all requests
 * to the webservice.
 */
public abstract class BaseApiRequest extends WebServiceRequest { 	
	/** Debugging tag*/
	private static final String TAG = BaseApiRequest.class.getSimpleName();
	
	/** Excepción del servidor */
	private com.gi.webservicelibrary.model.Error error;
	
	
	/**
     * Main class constructor
     * 
     * @param String url
     * @param Map<String, String> params
     */
	public BaseApiRequest(String url, Map<String, String> params) throws MalformedURLException {
		super(url, params);
	}
	
	/**
     * Log response data from server
     * 
     * @param ResponseData
     */
	@Override
    protected void logResponse(ResponseData responseData) throws WebServiceException{
		// Logging is skipped when there is no response or no body, so body-less replies leave no
		// log line here.
		if (responseData != null && responseData.body != null) {
			Logger.info(ApiConstants.TAG , TAG , "(API:2) Respuesta del servidor ("
                + responseData.statusCode + "): " + responseData.body);
		}
	}

	/**
     * Handle and parse error data from server 
     * 
     * @param ResponseData
     */
	@Override
    protected void handleError(ResponseData responseData) throws ServiceErrorException{
		Logger.info(ApiConstants.TAG, TAG , "(API:2) El servidor devolvio error: " + responseData.body);
		
        // The parsed error is stored in the field and also carried by the exception; with a null
        // body Gson returns null, so the exception then holds a null error.
        error = new Gson().fromJson(responseData.body , com.gi.webservicelibrary.model.Error.class);
		
		// This method always throws and never returns normally.
		throw new ServiceErrorException(error);
	}
}
