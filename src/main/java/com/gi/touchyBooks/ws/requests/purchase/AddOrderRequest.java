/*
 * Sends an order request and keeps the Purchase built from the "publication" object of the JSON
 * reply, readable through fetch. A reply that cannot be parsed becomes a ServerException. An error
 * reply becomes an ApiErrorException that carries the server's Error when the body parses as JSON.
 */
package com.gi.touchyBooks.ws.requests.purchase;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.dto.Purchase;
import com.gi.touchyBooks.ws.errors.ApiErrorException;
import com.gi.touchyBooks.ws.errors.ServerException;
import com.gi.touchyBooks.ws.util.HttpUtils;
import com.gi.touchyBooks.ws.request.HttpRequest;
import com.gi.touchyBooks.ws.request.HttpResponseData;

import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrderRequest extends HttpRequest
{
	private Purchase purchase;
	
	public AddOrderRequest( final String urlPattern,
						    final Map< String, String > parameters ) throws MalformedURLException
	{
		super( urlPattern, parameters );
	}

	@Override
	protected void onSuccess( final HttpResponseData response ) throws ServerException
	{		
		try
		{
			Logger.info( "TouchyBooksWS", AddOrderRequest.class.getSimpleName(), "Pedido realizada con éxito" );
			final JSONObject jsonObject = HttpUtils.parseJsonObject( response.body );		
			// getJSONObject throws JSONException if "publication" is missing or not an object, so
			// purchase keeps its earlier value, which is null on a fresh request.
			this.purchase = new Purchase( jsonObject.getJSONObject( "publication" ) );
			Logger.info( "TouchyBooksWS", AddOrderRequest.class.getSimpleName(), "Extracción de información del pedido realizada con éxito" );
		}
		catch ( final JSONException e ) 
		{
			Logger.error( "TouchyBooksWS", AddOrderRequest.class.getSimpleName(), "Error al parsear la respuesta" );
			throw new ServerException();
		}
	}

	@Override
	protected void onError( final HttpResponseData response ) throws ApiErrorException
	{
		Logger.error( "TouchyBooksWS", AddOrderRequest.class.getSimpleName(), "El servidor devolvio error: " + response.body );
		try
		{
			final JSONObject jsonObject = HttpUtils.parseJsonObject( response.body );
			// This ApiErrorException is not a JSONException, so it passes the catch below; only a
			// parse failure falls through to the bare exception, and either way onError throws.
			throw new ApiErrorException( new com.gi.touchyBooks.ws.dto.Error( jsonObject ) );
		} 
		catch ( final JSONException e ) 
		{
			throw new ApiErrorException();
		}
	}

	public Purchase fetch()
	{
		return purchase;
	}

}
