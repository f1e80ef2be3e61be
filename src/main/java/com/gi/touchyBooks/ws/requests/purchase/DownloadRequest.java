/*
 * Builds a download URL from the pattern and parameters at construction and exposes it through
 * fetch; both response hooks are empty, so the URL is the only result.
 */
package com.gi.touchyBooks.ws.requests.purchase;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.errors.ApiErrorException;
import com.gi.touchyBooks.ws.errors.ServerException;
import com.gi.touchyBooks.ws.request.HttpRequest;
import com.gi.touchyBooks.ws.request.HttpResponseData;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class DownloadRequest extends HttpRequest
{
	private URL url;
	
	public DownloadRequest( final String urlPattern,
							final Map< String, String > parameters ) throws MalformedURLException
	{
		super( urlPattern, parameters );
		
		Logger.info( "TouchyBooksWS", DownloadRequest.class.getSimpleName(), "Construyendo la URL de descarga" );
		
		// Computed once, after super has received the pattern and parameters; fetch returns this
		// stored value.
		this.url = buildUrl();
	}
	
	@Override
	protected void onSuccess( final HttpResponseData response ) throws ServerException
	{}

	@Override
	protected void onError( final HttpResponseData response ) throws ApiErrorException
	{}
	
	public URL fetch()
	{
		return url;
	}

}
