/*
 * Runs a publication search with a GET whose query params come from the caller, and keeps the
 * matched publications and their total. A 200 response reaches onSuccess, which reads "total" and
 * the "publications" array; a 400 response reaches onError, which throws an ApiErrorException that
 * the execute methods convert. Results are only readable through the getters after execute returns
 * normally.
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for a publication search
 */
public class SearchRequest extends HttpRequest {
	
	/** Lista de publicaciones encontradas */
	private LinkedList<Publication> publications;
	
	/** Cantidad total de publicaciones */
	private int total;

	
	/*
	 * Constructor
	 */
	public SearchRequest(){}
	
	/**
	 * Constructor
	 * 
	 * @param String url
	 * @param Map<String, String> params
	 * @param boolean useCache
	 * @throws MalformedURLException
	 */
	public SearchRequest(String url, Map<String, String> params, boolean useCache) throws MalformedURLException{
		// With useCache set, the cache key is the url plus params, so each distinct search is
		// cached separately, and only 200 responses are stored.
		super(url, params, useCache);
	}
	
	@Override
	protected void onSuccess(HttpResponseData httpData) throws ServerException {
		try {
			Logger.info("TouchyBooksWS", "SearchRequest", "Petici\u00f3n del para obtener el resultado de una b\u00fasqueda");
			JSONObject dataJson = HttpUtils.parseJsonObject(httpData.body);
			// total comes from the body and is not derived from the array: {"total": 42,
			// "publications": [three items]} yields getTotal 42 with a 3-element list.
			this.setTotal(dataJson.getInt("total"));
			JSONArray jArray = dataJson.getJSONArray("publications");
			this.publications = new LinkedList<Publication>();
			for (int i = 0; i < jArray.length(); i++) {
				this.publications.add(new Publication(jArray.getJSONObject(i)));
			}
			Logger.info("TouchyBooksWS", "SearchRequest", "Extracci\u00f3n de informaci\u00f3n de las publicaciones buscadas realizada con \u00e9xito");

		} catch (JSONException je) {
			Logger.error("TouchyBooksWS", "SearchRequest", "Error al parsear la respuesta");
            // Parsing can fail after total or some entries are stored, so the fields may hold
            // partial data when this is thrown.
            throw new ServerException();
		}
	}

	@Override
	protected void onError(HttpResponseData httpData) throws ApiErrorException {
		Logger.error("TouchyBooksWS", "SearchRequest", "El servidor devolvio error: "+httpData.body);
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
