package com.gi.touchyBooks.ws.v3;

import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.touchyBooks.ws.v3.dto.Login;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.List;

/**
 * The v3 account calls: the catalogue's languages and the login (the licence).
 */
public interface SubscriptionService {
	List<Language> getLanguages() throws InvalidUrlException, WebServiceException;

	Login login(Integer accountType) throws InvalidUrlException, WebServiceException;
}
