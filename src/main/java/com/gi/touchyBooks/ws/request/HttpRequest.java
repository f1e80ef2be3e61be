package com.gi.touchyBooks.ws.request;

import android.app.Activity;

import com.gi.androidutilities.network.NetworkUtils;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.cache.PreferencesCache;
import com.gi.touchyBooks.ws.errors.ApiErrorException;
import com.gi.touchyBooks.ws.errors.ApiResponseException;
import com.gi.touchyBooks.ws.errors.CacheException;
import com.gi.touchyBooks.ws.errors.DataException;
import com.gi.touchyBooks.ws.errors.MessageException;
import com.gi.touchyBooks.ws.errors.ServerException;
import com.gi.touchyBooks.ws.services.BaseRequestBuilder;
import com.gi.touchyBooks.ws.util.HttpUtils;
import com.gi.webservicelibrary.exceptions.NoConnectionException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Base HTTP Request object
 * <p>
 * Implement basic interface to send GET requests to a HTTP server,
 * optionally using a data cache
 * 
 */
public abstract class HttpRequest {
	
	/** Request's URL */
 	private String url;
 	
 	/** URL params */
 	private Map<String, String> params;
 	
 	/** Request headers */
 	private Map<String, String> headers;
 	
 	/** Determine if the request uses the cache */
 	private boolean useCache;
	

 	/**
 	 * Default constructor
 	 * <p>
 	 * Create a HTTP request without url and parameter
 	 */
	public HttpRequest(){
		// Until setUrl is called, sendGet and buildUrl reject this request with
		// IllegalArgumentException.
		this.url = null;
		this.params = null;
		this.headers = null;
		this.useCache = false;
	}
	
	/** 
	 * Main constructor
	 * <p>
	 * Create a HTTP request with url 
	 * 
	 * @param String url - Request's url
	 */
	public HttpRequest(String url) throws MalformedURLException{
		// useCache is left at its default of false, so requests built this way always go to the
		// network.
		this.setUrl(url);
		this.params = null;
		this.headers = null;
	}
	
	/**
 	 * Constructor
 	 * <p>
 	 * Create a HTTP request with the following parameters and cache use
 	 * 
 	 * @param String url - Request's url
 	 * @param boolean useCache - Defines if the request uses the cache
 	 */
	public HttpRequest(String url, boolean useCache) throws MalformedURLException{
		this.setUrl(url);
		this.params = null;
		this.headers = null;
		this.useCache = useCache;
	}
	
 	/**
 	 * Constructor
 	 * <p>
 	 * Create a HTTP request with url and params
 	 * 
 	 * @param String url - Request's url
 	 * @param Map<String, String> params - Url's params
 	 */
	public HttpRequest(String url, Map<String, String> params) throws MalformedURLException{
		// useCache stays false here as well; pass it through the three-argument constructor to
		// enable the cache.
		this.setUrl(url);
		this.setParams(params);
		this.headers = null;
	}
	
	/**
 	 * Constructor
 	 * <p>
 	 * Create a HTTP request with the following parameters and cache use
 	 * 
 	 * @param String url - Request's url
 	 * @param Map<String, String> params - Url's params
 	 * @param boolean useCache - Defines if the request uses the cache
 	 */
	public HttpRequest(String url, Map<String, String> params, boolean useCache) throws MalformedURLException{
		this.setUrl(url);
		this.setParams(params);
		this.headers = null;
		this.useCache = useCache;
	}
	
	/**
	 * Execute a simple HTTP GET request
	 * 
	 * @throws NoConnectionException this exception is thrown when no Internet connection is available
	 * @throws MessageException - this exception is thrown when is encountered an unexpected event
	 * @throws ApiResponseException - this exception is thrown when the server gives back an API error object
	 */
	public void execute2() throws NoConnectionException, MessageException, ApiResponseException{
		/** Verify if there is Internet connection */
		if(!NetworkUtils.isNetworkAvailable((Activity) BaseRequestBuilder.context)) {
            throw new NoConnectionException();
        }
		
		/** Start fecthing data from server */
		try{
			// Reached only when a network is available. The check above casts
			// BaseRequestBuilder.context to Activity, so that field must hold an Activity.
			this.fetch();
		} catch(ConnectTimeoutException ce){
			// The timeout and protocol catches must stay ahead of IOException, which those
			// exceptions extend; otherwise the compiler rejects them as unreachable.
			throw new MessageException("Connection Timeout");
		} catch (SocketTimeoutException ste){
			throw new MessageException("Socket Timeout");
		} catch (ClientProtocolException cpe){
			throw new MessageException("Protocolo erroneo");
		} catch (IOException ioex){
			throw new MessageException("Error al realizar la petici\u00f3n");
		} catch (DataException dex){
			throw new MessageException("Respuesta del servidor no contemplada");
		} catch (ServerException sex){
			throw new MessageException("Error al manipular los datos de la resupesta del servidor");
		} catch (ApiErrorException eex){
			// ApiErrorException maps to ApiResponseException only when it carries an error object.
			// Otherwise the caller gets a generic MessageException.
			if(eex.getError() != null){
				throw new ApiResponseException(eex.getError());
			} else {
				throw new MessageException("El servidor devuelve error");
			}
		}
	}
	
	/**
	 * Fetch data from server
	 * 
	 * @throws ConnectTimeoutException - this exception is thrown when there is a connection timeout
	 * @throws ClientProtocolException - this exception is thrown when there is an HTTP protocol error
	 * @throws IOException - this exception is thrown when and error occurred while doing de GET request 
	 * @throws DataException - this exception is thrown when the server response cannot be handle by the request
	 * @throws ServerException - this exception is thrown when and error occurred while handling the response data from the server
	 * @throws ApiErrorException - this exception is thrown when the server returns an error response
	 */
	private void fetch() throws ConnectTimeoutException, ClientProtocolException, IOException, DataException, ServerException, ApiErrorException {
		HttpResponseData httpData;
		if(this.useCache){
			Logger.debug("TouchyBooksWS", "Request", "Intentando recuperar los datos de la cache");
			// The cache key is the url with its params, if any (buildUrlWithParams gives the bare
			// url for none). On a miss the GET below sends this.params, like the uncached branch.
			String cacheKey = HttpUtils.buildUrlWithParams(this.url, this.params);
			try {
				httpData = PreferencesCache.requireInstance().loadEntry(cacheKey);
				Logger.debug("TouchyBooksWS", "Request", "Informaci\u00f3n recuperada de la cache con exito");
			} catch(CacheException e) {
				Logger.debug("TouchyBooksWS", "Request", "Fallo al acceder a la cache de datos");
				httpData = this.sendGet(this.url, this.params, null);
				// Only 200 responses are cached. A 400 or any other status is fetched again on the
				// next call.
				if(httpData.statusCode == HttpStatus.SC_OK) {
					try {
						// A failed save is only logged, and the fresh response is still processed
						// below.
						PreferencesCache.requireInstance().saveEntry(cacheKey, httpData);	
					} catch(CacheException ce) {
						Logger.debug("TouchyBooksWS", "Request", "No se puedo guardar la informaci\u00f3n en la cache");
					}
				}
			}
		} else {
			/** Execute HTTP GET request */
			httpData = this.sendGet(this.url, this.params, null);
		}
		
		/** Verify response status code */
		switch(httpData.statusCode){
			// A ServerException thrown while onSuccess parses the body propagates to execute2 as a
			// MessageException.
			case HttpStatus.SC_OK :
				this.onSuccess(httpData);
				break;

			// Only 400 counts as an API error. onError is expected to throw ApiErrorException
			// rather than return.
			case HttpStatus.SC_BAD_REQUEST :
				Logger.error("TouchyBooksWS", "Request", "El servidor devolvio error: "+httpData.body);
				this.onError(httpData);
				break;

			// Every other status, including redirects and 5xx, becomes a DataException holding the
			// raw body.
			default :
				throw new DataException(httpData.body);
		}
	}

	/**
	 * Execute a simple HTTP GET request
	 * 
	 * @throws NoConnectionException this exception is thrown when no Internet connection is available
	 * @throws MessageException - this exception is thrown when is encountered an unexpected event
	 * @throws ApiResponseException - this exception is thrown when the server gives back an API error object
	 */
	public void executeWithParams() throws NoConnectionException, MessageException, ApiResponseException{
		/** Verify if there is Internet connection */
		if(!NetworkUtils.isNetworkAvailable((Activity) BaseRequestBuilder.context)) {
            throw new NoConnectionException();
        }
		
		/** Start fecthing data from server */
		try{
			// The exception mapping is identical to execute2. Only the fetch differs, in how
			// params enter the cache key and the request.
			this.fetchWithParams();
		} catch(ConnectTimeoutException ce){
			throw new MessageException("Connection Timeout");
		} catch (SocketTimeoutException ste){
			throw new MessageException("Socket Timeout");
		} catch (ClientProtocolException cpe){
			throw new MessageException("Protocolo erroneo");
		} catch (IOException ioex){
			throw new MessageException("Error al realizar la petici\u00f3n");
		} catch (DataException dex){
			throw new MessageException("Respuesta del servidor no contemplada");
		} catch (ServerException sex){
			throw new MessageException("Error al manipular los datos de la resupesta del servidor");
		} catch (ApiErrorException eex){
			if(eex.getError() != null){
				throw new ApiResponseException(eex.getError());
			} else {
				throw new MessageException("El servidor devuelve error");
			}
		}
	}
	
	/**
	 * Fetch data from server, using the url with its params as cache key
	 * 
	 * @throws ConnectTimeoutException - this exception is thrown when there is a connection timeout
	 * @throws ClientProtocolException - this exception is thrown when there is an HTTP protocol error
	 * @throws IOException - this exception is thrown when and error occurred while doing de GET request 
	 * @throws DataException - this exception is thrown when the server response cannot be handle by the request
	 * @throws ApiErrorException - this exception is thrown when the server returns an error response
	 * @throws ServerException - this exception is thrown when and error occurred while handling the response data from the server
	 */
	private void fetchWithParams() throws ConnectTimeoutException, ClientProtocolException, IOException, ServerException, ApiErrorException, DataException{
		HttpResponseData httpData;
		if(this.useCache){
			Logger.debug("TouchyBooksWS", "Request", "Intentando recuperar los datos de la cache");
			try {
				// The key includes the params, so each distinct parameter set gets its own cache
				// entry.
				httpData = PreferencesCache.requireInstance().loadEntry(HttpUtils.buildUrlWithParams(this.url, params));
				Logger.debug("TouchyBooksWS", "Request", "Informaci\u00f3n recuperada de la cache con exito");
			} catch(CacheException e) {
				Logger.debug("TouchyBooksWS", "Request", "Fallo al acceder a la cache de datos");
				// On a miss the same url and params that formed the key are sent, so a saved entry
				// matches what was requested.
				httpData = sendGet(url, params, null);
				if(httpData.statusCode == HttpStatus.SC_OK) {
					try {
						// The key is rebuilt from the same inputs as the load above. If one is
						// changed, the other must change with it, or entries will never be found.
						PreferencesCache.requireInstance().saveEntry(HttpUtils.buildUrlWithParams(this.url, this.params), httpData);
					} catch(CacheException ce) {
						Logger.debug("TouchyBooksWS", "Request", "No se puedo guardar la informaci\u00f3n en la cache");
					}
				}
			}
		} else {
			/** Execute HTTP GET request */
			httpData = this.sendGet(url, params, null);
		}
		
		/** Verify response status code */
		switch(httpData.statusCode){
			case HttpStatus.SC_OK :
				this.onSuccess(httpData);
				break;

			case HttpStatus.SC_BAD_REQUEST :
				Logger.error("TouchyBooksWS", "Request", "El servidor devolvio error: "+httpData.body);
				this.onError(httpData);
				break;

			default :
				throw new DataException(httpData.body);
		}
	}
	
	/**
	 * Create HTTP Params
	 * 
	 * @return - HTTP connection params
	 */
	private HttpParams createHttpParams() {
		final HttpParams params = new BasicHttpParams();
		// A connection not established within 3000 ms raises ConnectTimeoutException, which
		// execute maps to "Connection Timeout".
		HttpConnectionParams.setConnectionTimeout(params, 3000);
		// A read that waits over 5000 ms between packets raises SocketTimeoutException, which
		// execute maps to "Socket Timeout".
		HttpConnectionParams.setSoTimeout(params, 5000);
		
		return params;
	}
	
	/**
	 * Metodo de envio para peticiones HTTP GET 
	 * 
	 * @param String urlString - Url a la que se envia la petición
	 * @param Map<String, String> params - Parametros de la petición
	 * @param Map<String, String> headers - Headers de la petición
	 * @return HttpResponseData - Cuerpo de la respuesta
	 * @throws ClientProtocolException - Se lanza esta excepción si se recibe una respuesta erroneo 
	 * @throws ConnectTimeoutException - Se lanza esta excepción cuando se alcanza el tiempo de espera para el establecer una conexión al servidor
	 */
	public HttpResponseData sendGet(final String urlString, final Map<String, String> params, final Map<String, String> headers) throws ClientProtocolException, IOException, ConnectTimeoutException {
		// IllegalArgumentException is unchecked and is not among the exceptions execute2 catches,
		// so it reaches the caller unchanged.
		if (urlString == null) {
			throw new IllegalArgumentException("url");
		}

 		final HttpGet get;
 		
 		// With null params the url is requested exactly as given. Otherwise HttpUtils appends the
 		// params to it.
 		if (params != null) {
 			get = new HttpGet(HttpUtils.buildUrlWithParams(urlString, params));
 		} else {
 			get = new HttpGet(urlString);
 		}
 		
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				get.addHeader(header.getKey(), header.getValue());
			}
		}

		// A new client is created on every call, so the timeouts from createHttpParams apply to
		// each request.
		final HttpClient client = new DefaultHttpClient(createHttpParams());
		
		// Passing a ResponseHandler lets HttpClient consume and release the entity after
		// handleResponse returns.
		try {
		return client.execute(get, new ResponseHandler<HttpResponseData>() {
			@Override
			public HttpResponseData handleResponse(final HttpResponse response) throws ClientProtocolException, IOException {
				return parseResponse(response);
			}
			
			public HttpResponseData parseResponse(final HttpResponse response) throws ClientProtocolException, IOException{
				final HttpEntity entity = response.getEntity();
				HttpResponseData responseData = new HttpResponseData(response.getStatusLine().getStatusCode(), "");
				// A response without an entity keeps its status code and gets an empty body.
				if (entity != null) {
					// The whole body is read into memory as a String, decoded with the charset the
					// entity declares.
					responseData = new HttpResponseData(response.getStatusLine().getStatusCode(), EntityUtils.toString(response.getEntity()));
				}
				return responseData;
			}
		});
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * Builds the same URL that sendGet would request for this object's url and params.
	 */
	public URL buildUrl() throws MalformedURLException {
		if (this.url == null) {
			throw new IllegalArgumentException("url");
		}
		final HttpGet get;
 		if (params != null) {
 			get = new HttpGet(HttpUtils.buildUrlWithParams(this.url, this.params));
 		} else {
 			get = new HttpGet(this.url);
 		}
 		// Converting the URI to a URL can throw MalformedURLException.
 		return get.getURI().toURL();
	}
	
	public void setUrl(String url) throws MalformedURLException {
		if (url == null) {
			// A null url fails with NullPointerException here, unlike the IllegalArgumentException
			// thrown by sendGet.
			throw new NullPointerException("url");
		}
		// If validation throws, this.url keeps its previous value.
		new URL(url); //Comprobamos que es una url válida
		this.url = url;
	}

	/**
	 * Setter for property param.
	 *
	 * @param params - New value of property param.
	 */
	public void setParams(Map<String, String> params) {
		// The map is stored by reference. Later changes by the caller alter both the request and
		// its cache key.
		this.params = params;
	}
	
	/** Tareas a ejecutar cuando la respuesta del servidor es exitosa */
	protected abstract void onSuccess(HttpResponseData httpData) throws ServerException;
	
	/** Tareas a ejecutar cuando la respuesta es un error del servidor */
	protected abstract void onError(HttpResponseData httpData) throws ApiErrorException;

	
}
