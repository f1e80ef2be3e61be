/*
 * Fetches the catalog languages with a GET through HttpRequest and keeps them as a list of
 * Language objects. A 200 response, from the network or from the cache when useCache is set,
 * reaches onSuccess, which rebuilds the list from the "languages" array; a 400 response reaches
 * onError, which throws. getLanguages returns null until a call has succeeded.
 */
package com.gi.touchyBooks.ws.request.catalog;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.errors.ApiErrorException;
import com.gi.touchyBooks.ws.errors.ServerException;
import com.gi.touchyBooks.ws.request.HttpRequest;
import com.gi.touchyBooks.ws.request.HttpResponseData;
import com.gi.touchyBooks.ws.util.HttpUtils;

import java.net.MalformedURLException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the catalog languages
 */
public class LanguagesRequest extends HttpRequest {

	/** Lista de idiomas del catalogo */
	private List<Language> languages;

	/*
	 * Constructor
	 */
	public LanguagesRequest() {
	}

	/**
	 * Constructor
	 * 
	 * @param String url
	 * @param boolean useCache
	 * @throws MalformedURLException
	 */
	public LanguagesRequest(String url, boolean useCache)
			throws MalformedURLException {
		// Without params, the url alone is both the request target and the cache key.
		super(url, useCache);
	}

	@Override
	protected void onSuccess(HttpResponseData httpData) throws ServerException {
		try {
			Logger.info("TouchyBooksWS", "LanguagesRequest",
					"Petici\u00f3n del lenguajes del catalogo realizada con exito");
			final JSONObject dataJson = HttpUtils
					.parseJsonObject(httpData.body);

			final JSONArray jArray = dataJson.getJSONArray("languages");
			// Each success replaces the list; an empty array gives an empty list, not null.
			this.languages = new LinkedList<Language>();
			for (int i = 0; i < jArray.length(); i++) {
				this.languages.add(new Language(jArray.getJSONObject(i)));
			}
			Logger.info("TouchyBooksWS", "LanguagesRequest",
					"Extracci\u00f3n de informaci\u00f3n de lenguajes realizada con \u00e9xito");

		} catch (JSONException je) {
			Logger.error("TouchyBooksWS", "LanguagesRequest", "Error al parsear la respuesta");
			// Any missing key or wrong type in the body ends here, and the execute methods report
			// it as a MessageException.
			throw new ServerException();
		}
	}

	@Override
	protected void onError(HttpResponseData httpData) throws ApiErrorException {
		Logger.error("TouchyBooksWS", "LanguagesRequest", "El servidor devolvio error: "
				+ httpData.body);
		throw new ApiErrorException();
	}

	/**
	 * @return the languages
	 */
	public List<Language> getLanguages() {
		return this.languages;
	}
}
