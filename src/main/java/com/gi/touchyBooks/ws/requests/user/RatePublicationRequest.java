/*
 * Submits a publication rating and keeps the Rating built from the "rating" object of the JSON
 * reply, which fetch returns. onSuccess catches Exception rather than only JSONException, so
 * runtime failures in parsing or in the Rating constructor also surface as a ServerException.
 * onError logs the body and always throws a bare ApiErrorException.
 */
package com.gi.touchyBooks.ws.requests.user;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.dto.Rating;
import com.gi.touchyBooks.ws.errors.ApiErrorException;
import com.gi.touchyBooks.ws.errors.ServerException;
import com.gi.touchyBooks.ws.util.HttpUtils;
import com.gi.touchyBooks.ws.request.HttpRequest;
import com.gi.touchyBooks.ws.request.HttpResponseData;

import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONObject;

public class RatePublicationRequest extends HttpRequest
{

	private Rating rating;	
	
	public RatePublicationRequest( final String urlPattern, final Map< String, String > parameters ) throws MalformedURLException
	{
		super( urlPattern, parameters );
	}
	
	@Override
	protected void onSuccess( final HttpResponseData response ) throws ServerException
	{
		try
		{
			Logger.info( "TouchyBooksWS", RatePublicationRequest.class.getSimpleName( ), "Petición de rating realizada con éxito" );
			final JSONObject jsonBody = HttpUtils.parseJsonObject( response.body );
			// If "rating" is missing or not an object, rating keeps its previous value, which is
			// null on a fresh request, and the caller gets a ServerException.
			this.rating = new Rating( jsonBody.getJSONObject( "rating" ) );
			Logger.info( "TouchyBooksWS", RatePublicationRequest.class.getSimpleName( ), "Extracción de información del nuevo rating realizada con exito" );
		}
		catch ( final Exception e ) 
		{
			Logger.error( "TouchyBooksWS", RatePublicationRequest.class.getSimpleName( ), "Error al parsear la respuesta" );
			throw new ServerException();
		}
	}

	@Override
	protected void onError( final HttpResponseData response ) throws ApiErrorException
	{
		// TODO Implementar respuestas de error
		Logger.error( "TouchyBooksWS", RatePublicationRequest.class.getSimpleName( ), "El servidor devolvio error: " + response.body );
		throw new ApiErrorException( );
	}
	
	public Rating fetch( )
	{
		return rating;
	}
}
