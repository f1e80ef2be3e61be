/*
 * Contract for reading the publication catalogue from the web service: paged searches, catalogue
 * pages and top lists, single publications, and the language list inherited from LanguageService.
 * The searchPublications overloads differ only in their parameter lists, so a call picks one by
 * the number and types of its arguments. The deprecated ones either lack a filter or take search
 * text in a different position.
 */
package com.gi.touchyBooks.ws;

import com.gi.touchyBooks.ws.api.LanguageService;
import com.gi.touchyBooks.ws.dto.Category;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.LinkedList;
import java.util.List;

public interface PublicationService extends LanguageService {
	/**
	 * The five-argument form takes no filter and no search text; TouchyBooksWS still uses it for
	 * its language search.
	 */
	@Deprecated
	LinkedList<Publication> searchPublications(Category category, Language language, Integer accountType, Integer page, Integer pageSize)
			throws InvalidUrlException, WebServiceException;

	/**
	 * Compared with the overload below, search text is left out; the same filter value is passed
	 * after the paging values.
	 */
	LinkedList<Publication> searchPublications(Category category, Language language, Integer accountType, Integer page, Integer pageSize,
			Integer filter) throws InvalidUrlException, WebServiceException;

	LinkedList<Publication> searchPublications(Category category, String searchText, Language language, Integer accountType, Integer page,
			Integer pageSize, Integer filter) throws InvalidUrlException, WebServiceException;

	LinkedList<Publication> searchPublications(Category category, Language language, Integer accountType, Integer page, Integer pageSize,
			Integer filter, String deviceData) throws InvalidUrlException, WebServiceException;

	/**
	 * Differs from the Integer-filter overload only in the type of the sixth argument, so
	 * searchPublications(null, lang, 4, 1, 5, "soy") resolves here because "soy" is a String.
	 */
	@Deprecated
	LinkedList<Publication> searchPublications(Category category, Language language, Integer accountType, Integer page, Integer pageSize,
			String searchText) throws InvalidUrlException, WebServiceException;

	/**
	 * Search text comes second, before the language; searchPublications(null, "ratings", lang, 4,
	 * 1, 5) resolves to this overload.
	 */
	@Deprecated
	LinkedList<Publication> searchPublications(Category category, String searchText, Language language, Integer accountType, Integer page,
			Integer pageSize) throws InvalidUrlException, WebServiceException;

	/**
	 * A catalogue page (the store's featured and "all" lists), with the filter before the page as
	 * the store's section loader passes them.
	 */
	LinkedList<Publication> getPublications(Category category, Language language, Integer accountType, Integer filter, Integer page,
			Integer pageSize) throws InvalidUrlException, WebServiceException;

	/**
	 * A top list by type ("ratings", "readings" or "downloads").
	 */
	LinkedList<Publication> getTopPublications(Category category, String type, Language language, Integer accountType, Integer filter,
			Integer page, Integer pageSize) throws InvalidUrlException, WebServiceException;

	/**
	 * Redeclared with the same signature as in LanguageService, so one implementation satisfies
	 * both interfaces.
	 */
	@Override
	List<Language> listLanguages() throws InvalidUrlException, WebServiceException;

	/**
	 * Returns the full record of one publication by its id; TouchyBooksWS passes null for
	 * deviceData.
	 */
	Publication getPublication(Long publicationId, String deviceData) throws InvalidUrlException, WebServiceException;
}
