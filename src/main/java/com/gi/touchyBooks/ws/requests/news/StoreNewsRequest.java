/*
 * Parses the store news reply into a total count and a list of StoreNew items that callers read
 * back once the request has run. onSuccess turns the JSON body into state, reading "total" first
 * and then each element of "new_items"; any JSONException becomes a ServerException. onError logs
 * the body and always throws ApiErrorException. fetch returns the total and fetchWithParams
 * returns the list, giving 0 and null until a parse succeeds.
 */
package com.gi.touchyBooks.ws.requests.news;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.dto.StoreNew;
import com.gi.touchyBooks.ws.errors.ApiErrorException;
import com.gi.touchyBooks.ws.errors.ServerException;
import com.gi.touchyBooks.ws.util.HttpUtils;
import com.gi.touchyBooks.ws.request.HttpRequest;
import com.gi.touchyBooks.ws.request.HttpResponseData;

import java.net.MalformedURLException;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreNewsRequest extends HttpRequest
{
	private static final String tag = StoreNewsRequest.class.getSimpleName();

	/**
	 * Stored before "new_items" is read, so a reply with a valid total but no array still updates
	 * it before the ServerException is thrown.
	 */
	private int total;	
	private LinkedList< StoreNew > newItems;
	
	public StoreNewsRequest( ){}
	
	public StoreNewsRequest( final String urlPattern, final boolean allowCache ) throws MalformedURLException
	{
		super( urlPattern, allowCache );
	}

	@Override
	protected void onSuccess( final HttpResponseData response ) throws ServerException
	{
		try
		{
			Logger.info( "TouchyBooksWS", tag, "Petición de noticias de la tienda realizada con éxito" );

			// Obtenemos la respuesta Json 
			final JSONObject jsonObject = HttpUtils.parseJsonObject( response.body );
			
			// Recuperamos el total de resultados
			setTotal( jsonObject.getInt( "total" ) );
			
			// Parseamos las distintas noticias
			final JSONArray newItemsArray = jsonObject.getJSONArray( "new_items" );

			// The list is replaced before the loop, so if element 3 of 5 is not a JSON object,
			// newItems keeps only the first two items when the exception escapes.
			this.newItems = new LinkedList< StoreNew >( );
			StoreNew newItem;
			for ( int i = 0; i < newItemsArray.length( ); i++ )
			{
				// Parseamos la información de cada noticia, se crea el objeto pertinente
				newItem = new StoreNew( newItemsArray.getJSONObject( i ) );
				newItems.add( newItem );
			}
			Logger.info( "TouchyBooksWS", tag, "Extracción de información de las noticias de la tienda realizada con éxito" );
		}
		catch ( final JSONException e ) 
		{
			Logger.error( "TouchyBooksWS", tag, "Error al parsear la respuesta" );
			throw new ServerException();
		}
	}

	@Override
	protected void onError( final HttpResponseData response ) throws ApiErrorException
	{
		// TODO Implementar respuestas de error
		Logger.error( "TouchyBooksWS", tag, "El servidor devolvio error: " + response.body );
		throw new ApiErrorException( );
	}
	
	public int fetch( )
	{
		return total;
	}

	public void setTotal( final int total )
	{
		this.total = total;
	}

	public LinkedList< StoreNew > fetchWithParams( )
	{
		return newItems;
	}
	
}
