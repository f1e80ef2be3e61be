/*
 * Reads the user's orders from the "orders" array of the JSON reply and wraps them in an Orders
 * object that holds both the orders in reply order and an index by publication id. Parse failures
 * become a ServerException and error replies a bare ApiErrorException; fetch returns null until a
 * parse succeeds.
 */
package com.gi.touchyBooks.ws.requests.user;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.dto.Order;
import com.gi.touchyBooks.ws.dto.Orders;
import com.gi.touchyBooks.ws.errors.ApiErrorException;
import com.gi.touchyBooks.ws.errors.ServerException;
import com.gi.touchyBooks.ws.util.HttpUtils;
import com.gi.touchyBooks.ws.request.HttpRequest;
import com.gi.touchyBooks.ws.request.HttpResponseData;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicationsOrderedRequest extends HttpRequest
{
	private Orders orders;

	public PublicationsOrderedRequest( final String urlPattern, final Map< String, String > parameters ) throws MalformedURLException
	{
		super( urlPattern, parameters );
	}

	@Override
	protected void onSuccess( final HttpResponseData httpResponse ) throws ServerException
	{
		try
		{
			Logger.info( "TouchyBooksWS", PublicationsOrderedRequest.class.getSimpleName(), "Petición de las publicaciones del usuario realizada con éxito" );
			final JSONObject jsonBody = HttpUtils.parseJsonObject( httpResponse.body );		
	
			final JSONArray ordersJsonArray = jsonBody.getJSONArray( "orders" );
			final LinkedList< Order > rawOrders = new LinkedList<Order>( );
			// This local shadows the orders field, which is why the result is assigned through
			// this.orders below.
			final HashMap< Long, Order > orders = new HashMap< Long, Order >();
			Order order;
			for ( int i = 0; i < ordersJsonArray.length(); i++ )
			{
				order = new Order( ordersJsonArray.getJSONObject( i ) );
				rawOrders.add( order );
				// Keyed by publication id, so a later order for the same publication replaces an
				// earlier one: two orders for publication 7 leave rawOrders with 2 entries and the
				// map with 1, the second.
				orders.put( order.getPublication().getId(), order );
			}
			// Assigned only after the whole array has parsed, so a failure on any element keeps
			// the earlier value.
			this.orders = new Orders( rawOrders, orders );
			Logger.info( "TouchyBooksWS", PublicationsOrderedRequest.class.getSimpleName(), "Extracción de información de las publicaciones del usuario realizada con éxito" );
		}
		catch ( final JSONException e ) 
		{
			Logger.error( "TouchyBooksWS", PublicationsOrderedRequest.class.getSimpleName(), "Error al parsear la respuesta" );
			throw new ServerException();
		}
	}

	@Override
	protected void onError( final HttpResponseData response ) throws ApiErrorException
	{
		Logger.error( "TouchyBooksWS", PublicationsOrderedRequest.class.getSimpleName(), "El servidor devolvio error: " + response.body );
		throw new ApiErrorException();
	}

	public Orders fetch()
	{
		return orders;
	}
}
