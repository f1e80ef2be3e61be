/*
 * Contract for listing the catalogue's languages; PublicationService extends it and redeclares the
 * method.
 */
package com.gi.touchyBooks.ws.api;

import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.List;

public interface LanguageService {
	List<Language> listLanguages() throws InvalidUrlException, WebServiceException;
}
