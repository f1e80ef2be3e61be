/*
 * Performs login. logResponse hands the response to the base class, then Gson turns the body into
 * a Login holding the user-device pair, the user and the subscription state. Unlike the other
 * requests, the result is stored through setLogin.
 */
package com.gi.touchyBooks.ws.v3.request.user;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.request.BaseApiRequest;
import com.gi.touchyBooks.ws.v3.ApiConstants;
import com.gi.touchyBooks.ws.v3.dto.Login;
import com.gi.webservicelibrary.exceptions.WebServiceException;
import com.gi.webservicelibrary.request.ResponseData;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.util.Map;

/**
 * Clase que representa la petición de login.
 */
public class LoginRequest extends BaseApiRequest
{
	private static final String TAG = LoginRequest.class.getSimpleName();
	
	private Login login;
	
	public LoginRequest(String url, Map<String, String> requestProperties) throws MalformedURLException
	{
		super(url, requestProperties);
	}
	
	@Override
	protected void logResponse(ResponseData response) throws WebServiceException
	{
		super.logResponse(response);
		
		try
		{
			com.gi.androidutilities.utils.log.Logger.info(ApiConstants.TAG, TAG, "Petición de login realizada con éxito");
			
			// Parseamos la respuesta
			Gson responseParser = new Gson();
			// Goes through setLogin, so an override of setLogin also sees parsed results.
			setLogin(responseParser.fromJson(response.body, Login.class));
			
			Logger.info(ApiConstants.TAG, TAG, "Extracción de información de login realizada con éxito");
		}
		catch(JsonParseException parseException)
		{
			Logger.error(ApiConstants.TAG, TAG, "Error al parsear la respuesta");
			
			// The parse error is logged, but its details are dropped from the thrown exception.
			throw new WebServiceException();
		}
	}

	public Login getLogin() {
		return login;
	}
	
	/**
	 * Public, so code outside the request can replace the parsed login.
	 */
	public void setLogin(Login login) {
		this.login = login;
	}
}
