/*
 * Fetches the device tier data and wraps the whole JSON reply in a DeviceTiers object, which fetch
 * returns. onSuccess parses the body and stores the result through setTiers; a JSONException
 * becomes a ServerException and leaves the previous tiers in place. onError logs the body and
 * always throws a bare ApiErrorException that carries no details from the server.
 */
package com.gi.touchyBooks.ws.requests.tiers;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.dto.DeviceTiers;
import com.gi.touchyBooks.ws.errors.ApiErrorException;
import com.gi.touchyBooks.ws.errors.ServerException;
import com.gi.touchyBooks.ws.util.HttpUtils;
import com.gi.touchyBooks.ws.request.HttpRequest;
import com.gi.touchyBooks.ws.request.HttpResponseData;

import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TiersRequest extends HttpRequest
{
	private DeviceTiers tiers;
	
	public TiersRequest( ){}
	
	public TiersRequest( final String urlPattern ) throws MalformedURLException
	{
		super( urlPattern );
	}

	@Override
	protected void onSuccess( final HttpResponseData response ) throws ServerException
	{
		try
		{
			Logger.info( "TouchyBooksWS", TiersRequest.class.getSimpleName( ), "Petición del tarifas realizada con exito" );
			final JSONObject jsonObject = HttpUtils.parseJsonObject( response.body );
								
			// The entire object, not a nested key, goes to DeviceTiers, so its constructor decides
			// which fields are required.
			setTiers( new DeviceTiers( jsonObject ) );
			Logger.info( "TouchyBooksWS", TiersRequest.class.getSimpleName( ), "Extracción de información de tarifas realizada con éxito" );
		}
		catch ( final JSONException e ) 
		{
			Logger.error( "TouchyBooksWS", TiersRequest.class.getSimpleName( ), "Error al parsear la respuesta" );
			throw new ServerException();
		}
	}

	@Override
	protected void onError( final HttpResponseData response ) throws ApiErrorException
	{
		// TODO Implementar respuestas de error
		Logger.error( "TouchyBooksWS", TiersRequest.class.getSimpleName( ), "El servidor devolvio error: " + response.body );
		throw new ApiErrorException( );
	}
	
	public DeviceTiers fetch( )
	{
		return tiers;
	}

	/**
	 * Public, so callers can set or clear the tiers directly; fetch returns whatever was stored
	 * last.
	 */
	public void setTiers( final DeviceTiers tiers )
	{
		this.tiers = tiers;
	}
}
