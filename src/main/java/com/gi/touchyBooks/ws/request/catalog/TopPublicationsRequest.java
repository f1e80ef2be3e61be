/*
 * Fetches the top publications with a plain GET through HttpRequest and keeps the list and the
 * total the server reports. onSuccess runs on a 200 response, from the network or from the cache
 * when useCache is set, and onError runs on a 400, always throwing. Any other status never reaches
 * this class; the execute methods report it as a MessageException.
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
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the top publications
 */
public class TopPublicationsRequest extends HttpRequest {
	
	/** Lista del top de publicaciones */
	private LinkedList<Publication> publications;
	
	/** Cantidad total de publicaciones del top */
	private int total;

	
	/*
	 * Constructor
	 */
	public TopPublicationsRequest(){}
	
	/**
	 * Constructor
	 * 
	 * @param String url
	 * @param boolean useCache
	 * @throws MalformedURLException
	 */
	public TopPublicationsRequest(String url, boolean useCache) throws MalformedURLException{
		// No params: the bare url is the request and, when caching, the cache key, so repeated
		// calls read the same stored body.
		super(url, useCache);
	}
	
	@Override
	protected void onSuccess(HttpResponseData httpData) throws ServerException {
		try {
			Logger.info("TouchyBooksWS", "TopPublicationsRequest", "Petici\u00f3n del top de publicaciones realizada con \u00e9xito");
			JSONObject dataJson = HttpUtils.parseJsonObject(httpData.body);
			this.setTotal(dataJson.getInt("total"));
			JSONArray jArray = dataJson.getJSONArray("publications");
			// The list is rebuilt on every success, so an earlier result is dropped; an empty
			// "publications" array gives an empty list.
			this.publications = new LinkedList<Publication>();
			for (int i = 0; i < jArray.length(); i++) {
				this.publications.add(new Publication(jArray.getJSONObject(i)));
			}
			Logger.info("TouchyBooksWS", "TopPublicationsRequest", "Extracci\u00f3n de informaci\u00f3n de top publicaciones realizada con \u00e9xito");

		} catch (JSONException je) {
			Logger.error("TouchyBooksWS", "TopPublicationsRequest", "Error al parsear la respuesta");
            throw new ServerException();
		}
	}

	@Override
	protected void onError(HttpResponseData httpData) throws ApiErrorException {
		Logger.error("TouchyBooksWS", "TopPublicationsRequest", "El servidor devolvio error: "+httpData.body);
        // The body is only logged; no details from it travel with the thrown exception.
        throw new ApiErrorException();
	}
	
	/**
	 * @return the publications
	 */
	public LinkedList<Publication> getPublications() {
		return this.publications;
	}
	
	/**
	 * @param total the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}
	
	/**
	 * @return the total
	 */
	public int getTotal() {
		return this.total;
	}

}
