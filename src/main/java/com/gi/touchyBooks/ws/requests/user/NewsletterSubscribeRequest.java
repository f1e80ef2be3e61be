/*
 * Sends a newsletter subscription and records only whether it succeeded; the reply body is never
 * parsed. onError logs the body but does not throw, so callers learn of a failure only through
 * fetch returning false.
 */
package com.gi.touchyBooks.ws.requests.user;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.errors.ApiErrorException;
import com.gi.touchyBooks.ws.errors.ServerException;
import com.gi.touchyBooks.ws.request.HttpRequest;
import com.gi.touchyBooks.ws.request.HttpResponseData;

import java.net.MalformedURLException;
import java.util.Map;

public class NewsletterSubscribeRequest extends HttpRequest
{

	/**
	 * False by default, so it also reads false if neither hook has run.
	 */
	private boolean subscribed;
	
	public NewsletterSubscribeRequest( final String urlPattern, final Map< String, String > parameters ) throws MalformedURLException
	{
		super( urlPattern, parameters );
	}

	@Override
	protected void onSuccess( final HttpResponseData response ) throws ServerException
	{
		Logger.info( "TouchyBooksWS", NewsletterSubscribeRequest.class.getSimpleName( ), "Petición de suscripción realizada con éxito" );
		// Set on any success reply, whatever the body contains.
		this.subscribed = true;
	}

	@Override
	protected void onError( final HttpResponseData response ) throws ApiErrorException
	{
		// TODO Implementar respuestas de error
		Logger.error( "TouchyBooksWS", NewsletterSubscribeRequest.class.getSimpleName(), "El servidor devolvio error al suscribirse: " + response.body );
		this.subscribed = false;
	}
	
	public boolean fetch( )
	{
		return subscribed;
	}
}
