/*
 * Fetches one publication with a GET built from a url and query params, and keeps it as a
 * Publication. On a 200 response onSuccess takes the object under "publication" in the JSON body;
 * on a 400 response onError logs the body and throws. getPublication returns null until a call has
 * succeeded.
 */
package com.gi.touchyBooks.ws.request.catalog;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.errors.ApiErrorException;
import com.gi.touchyBooks.ws.errors.ServerException;
import com.gi.touchyBooks.ws.request.HttpRequest;
import com.gi.touchyBooks.ws.request.HttpResponseData;
import com.gi.touchyBooks.ws.util.HttpUtils;

import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the information of a single publication
 */
public class PublicationRequest extends HttpRequest {
	
	/** Información de una publicacion en especifico */
	private Publication publication;
	
	/*
	 * Constructor
	 */
	public PublicationRequest(){}
	
	/**
	 * Constructor
	 * 
	 * @param String url
	 * @param Map<String, String> params
	 * @param boolean useCache
	 * @throws MalformedURLException
	 */
	public PublicationRequest(String url, Map<String, String> params, boolean useCache) throws MalformedURLException{
		// The params are appended to the url for the GET and also form the cache key, so each
		// distinct params map is cached apart.
		super(url, params, useCache);
	}
	
	@Override
	protected void onSuccess(HttpResponseData httpData) throws ServerException {
		try {
			Logger.info("TouchyBooksWS", "PublicationRequest", "Petici\u00f3n de informaci\u00f3n de una publicaci\u00f3n realizada con exito");
			JSONObject dataJson = HttpUtils.parseJsonObject(httpData.body);
			// A body without a "publication" object, or with one of another type, throws
			// JSONException here and leaves the previous publication in place.
			this.publication = new Publication(dataJson.getJSONObject("publication"));
			Logger.info("TouchyBooksWS", "PublicationRequest", "Extracci\u00f3n de informaci\u00f3n de una publicaci\u00f3n realizada con \u00e9xito");
		} catch (JSONException je) {
			Logger.error("TouchyBooksWS", "PublicationRequest", "Error al parsear la respuesta");
            throw new ServerException();
		}
	}

	@Override
	protected void onError(HttpResponseData httpData) throws ApiErrorException {
		Logger.error("TouchyBooksWS", "PublicationRequest", "El servidor devolvio error: "+httpData.body);
        throw new ApiErrorException();
	}
	
	/**
	 * @return the publication
	 */
	public Publication getPublication(){
		return this.publication;
	}

}
