/*
 * Turns each catalogue call into a request object against endpoint(name) and returns what that
 * request parsed. Building the service stores its context in BaseRequestBuilder.context, which
 * PreferencesCache.requireInstance depends on, so a service must exist before any cached request
 * runs. Searches and the single publication send their parameters through executeWithParams. The
 * featured and top lists and the tiers encode them into the URL and run through execute2. A
 * malformed URL becomes InvalidUrlException, or ValidationException for the tiers, and a server
 * error object reaches the caller only wrapped in WebServiceException.
 */
package com.gi.touchyBooks.ws.services;

import android.content.Context;

import com.gi.touchyBooks.ws.DeviceTiersService;
import com.gi.touchyBooks.ws.PublicationService;
import com.gi.touchyBooks.ws.dto.Category;
import com.gi.touchyBooks.ws.dto.DeviceTiers;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.touchyBooks.ws.errors.ValidationException;
import com.gi.touchyBooks.ws.request.catalog.FeaturedPublicationsRequest;
import com.gi.touchyBooks.ws.request.catalog.LanguagesRequest;
import com.gi.touchyBooks.ws.request.catalog.PublicationRequest;
import com.gi.touchyBooks.ws.request.catalog.SearchRequest;
import com.gi.touchyBooks.ws.request.catalog.TopPublicationsRequest;
import com.gi.touchyBooks.ws.requests.tiers.TiersRequest;
import com.gi.touchyBooks.ws.util.HttpUtils;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.net.MalformedURLException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The catalogue: languages (kept in the cache), catalogue pages, top lists, searches, one
 * publication and the device's price tiers. Pages are asked as "page" (the first item) and
 * "page_size" (past the last), as the store's lists ask them.
 */
public class CatalogService extends BaseRequestBuilder implements PublicationService, DeviceTiersService {

	public CatalogService(Context context) {
		// This replaces the shared static context for every service and for the cache, not just
		// for this instance.
		super(context);
	}

	@Override
	public List<Language> listLanguages() throws InvalidUrlException, WebServiceException {
		try {
			// Only this request is built with true; every other request in this class passes
			// false.
			LanguagesRequest request = new LanguagesRequest(endpoint("Languages"), true);
			execute(request, false);
			return request.getLanguages();
		} catch (MalformedURLException e) {
			throw new InvalidUrlException(e.getMessage());
		}
	}

	private static Map<String, String> listParams(Language language, Integer accountType, Integer filter, Integer page, Integer pageSize) {
		// Entries keep this order in the LinkedHashMap. For example, English, account type 2, no
		// filter, page 0 and size 20 give language=en, account_type=2, filter=null, page=0,
		// page_size=20, and the null filter is not sent. A null language gives a null code rather
		// than an exception.
		return params("language", language == null ? null : language.getIsoCode(), "account_type", accountType, "filter", filter, "page", page,
				"page_size", pageSize);
	}

	private LinkedList<Publication> search(String searchText, Language language, Integer accountType, Integer page, Integer pageSize,
			Integer filter, String deviceData) throws InvalidUrlException, WebServiceException {
		Map<String, String> params = listParams(language, accountType, filter, page, pageSize);
		// These are added after the list parameters, so they come last; either may be null, since
		// the overloads pass null when they have no text or device data.
		params.put("search_text", searchText);
		params.put("device_data", deviceData);
		try {
			SearchRequest request = new SearchRequest(endpoint("Search"), params, false);
			// True selects executeWithParams, so the map travels beside the URL instead of inside
			// it.
			execute(request, true);
			return request.getPublications();
		} catch (MalformedURLException e) {
			throw new InvalidUrlException(e.getMessage());
		}
	}

	@Override
	@Deprecated
	public LinkedList<Publication> searchPublications(Category category, Language language, Integer accountType, Integer page, Integer pageSize)
			throws InvalidUrlException, WebServiceException {
		// No overload reads category; the deprecated forms pass a null filter, so only language,
		// account type and paging are set.
		return search(null, language, accountType, page, pageSize, null, null);
	}

	@Override
	public LinkedList<Publication> searchPublications(Category category, Language language, Integer accountType, Integer page, Integer pageSize,
			Integer filter) throws InvalidUrlException, WebServiceException {
		return search(null, language, accountType, page, pageSize, filter, null);
	}

	@Override
	public LinkedList<Publication> searchPublications(Category category, String searchText, Language language, Integer accountType,
			Integer page, Integer pageSize, Integer filter) throws InvalidUrlException, WebServiceException {
		return search(searchText, language, accountType, page, pageSize, filter, null);
	}

	@Override
	public LinkedList<Publication> searchPublications(Category category, Language language, Integer accountType, Integer page, Integer pageSize,
			Integer filter, String deviceData) throws InvalidUrlException, WebServiceException {
		// This is the only overload that passes device data to the search.
		return search(null, language, accountType, page, pageSize, filter, deviceData);
	}

	@Override
	@Deprecated
	public LinkedList<Publication> searchPublications(Category category, Language language, Integer accountType, Integer page, Integer pageSize,
			String searchText) throws InvalidUrlException, WebServiceException {
		return search(searchText, language, accountType, page, pageSize, null, null);
	}

	@Override
	@Deprecated
	public LinkedList<Publication> searchPublications(Category category, String searchText, Language language, Integer accountType,
			Integer page, Integer pageSize) throws InvalidUrlException, WebServiceException {
		return search(searchText, language, accountType, page, pageSize, null, null);
	}

	@Override
	public LinkedList<Publication> getPublications(Category category, Language language, Integer accountType, Integer filter, Integer page,
			Integer pageSize) throws InvalidUrlException, WebServiceException {
		try {
			// HttpUtils encodes the parameters into the URL, which is why execute is called with
			// false below.
			FeaturedPublicationsRequest request = new FeaturedPublicationsRequest(
					HttpUtils.buildUrlWithParams(endpoint("FeaturedPublications"), listParams(language, accountType, filter, page, pageSize)), false);
			execute(request, false);
			return request.getPublications();
		} catch (MalformedURLException e) {
			throw new InvalidUrlException(e.getMessage());
		}
	}

	@Override
	public LinkedList<Publication> getTopPublications(Category category, String type, Language language, Integer accountType, Integer filter,
			Integer page, Integer pageSize) throws InvalidUrlException, WebServiceException {
		Map<String, String> params = listParams(language, accountType, filter, page, pageSize);
		// Appended after the paging entries; the caller's type string is sent unchanged.
		params.put("type", type);
		try {
			TopPublicationsRequest request = new TopPublicationsRequest(HttpUtils.buildUrlWithParams(endpoint("TopPublications"), params), false);
			execute(request, false);
			return request.getPublications();
		} catch (MalformedURLException e) {
			throw new InvalidUrlException(e.getMessage());
		}
	}

	/**
	 * The publication with that id or, without an id, the one whose market id is deviceData.
	 */
	@Override
	public Publication getPublication(Long publicationId, String deviceData) throws InvalidUrlException, WebServiceException {
		try {
			PublicationRequest request = new PublicationRequest(endpoint("Publication"),
					params("publication_id", publicationId, "device_data", deviceData), false);
			// Parameters go beside the URL as for the searches, and the request's parsed
			// publication is returned.
			execute(request, true);
			return request.getPublication();
		} catch (MalformedURLException e) {
			throw new InvalidUrlException(e.getMessage());
		}
	}

	@Override
	public DeviceTiers getDeviceTiers(Integer accountType) throws ValidationException, WebServiceException {
		try {
			// Only account_type is sent, inside the URL.
			TiersRequest request = new TiersRequest(HttpUtils.buildUrlWithParams(endpoint("Tiers"), params("account_type", accountType)));
			execute(request, false);
			// fetch gives the parsed DeviceTiers; PriceFormatter.fetchPrices stores it in
			// DataCache.deviceTiers and keeps the previous tiers when this method throws.
			return request.fetch();
		} catch (MalformedURLException e) {
			// Unlike the other calls here, a bad tiers URL is reported as ValidationException.
			throw new ValidationException(e.getMessage());
		}
	}
}
