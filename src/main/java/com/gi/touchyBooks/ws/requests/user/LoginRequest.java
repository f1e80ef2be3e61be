/*
 * Sends login parameters and builds a Login from two nested objects of the JSON reply,
 * "user_device_id" and "user", which fetch returns. Parse failures become a ServerException; any
 * error reply is logged and becomes a bare ApiErrorException.
 */
package com.gi.touchyBooks.ws.requests.user;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.dto.Login;
import com.gi.touchyBooks.ws.errors.ApiErrorException;
import com.gi.touchyBooks.ws.errors.ServerException;
import com.gi.touchyBooks.ws.util.HttpUtils;
import com.gi.touchyBooks.ws.request.HttpRequest;
import com.gi.touchyBooks.ws.request.HttpResponseData;

import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends HttpRequest
{
	private Login login;
	
	public LoginRequest( final String urlPattern,
						 final Map< String, String > parameters ) throws MalformedURLException
	{
		super( urlPattern, parameters );
	}

	@Override
	protected void onSuccess( final HttpResponseData response ) throws ServerException
	{		
		try
		{
			Logger.info( "TouchyBooksWS", LoginRequest.class.getSimpleName(), "Petición de login realizada con éxito" );

			final JSONObject jsonObject = HttpUtils.parseJsonObject( response.body );		
			// Both keys must hold JSON objects; if either is missing, getJSONObject throws
			// JSONException before the Login constructor runs, and login stays null on a fresh
			// request.
			this.login = new Login( jsonObject.getJSONObject( "user_device_id" ), jsonObject.getJSONObject( "user" ) );
			Logger.info( "TouchyBooksWS", LoginRequest.class.getSimpleName(), "Extracción de información de login realizada con éxito" );
		}
		catch ( final JSONException e ) 
		{
			Logger.error( "TouchyBooksWS", LoginRequest.class.getSimpleName(), "Error al parsear la respuesta" );
			throw new ServerException();
		}
	}

	@Override
	protected void onError( final HttpResponseData response ) throws ApiErrorException
	{
		Logger.error( "TouchyBooksWS", LoginRequest.class.getSimpleName(), "El servidor devolvio error: " + response.body );
		throw new ApiErrorException();
	}
	
	/**
	 * Returns null until a reply has been parsed successfully.
	 */
	public Login fetch()
	{
		return login;
	}

}
