/*
 * Activity that calls the catalogue, user and order services one after another when it is created,
 * printing what each returns to standard output. Results carry forward. The language list feeds
 * every later search and the login. The language search results feed the detail and purchase
 * calls. The login feeds the orders, purchase and download URL calls. Each step catches its own
 * checked exceptions and prints the stack trace, so the next step still runs.
 */
package com.gi.touchyBooks.ws;

import android.app.Activity;
import android.os.Bundle;

import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.Login;
import com.gi.touchyBooks.ws.dto.Orders;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.dto.Purchase;
import com.gi.touchyBooks.ws.errors.ApiResponseException;
import com.gi.touchyBooks.ws.errors.InvalidParametersException;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.touchyBooks.ws.services.CatalogService;
import com.gi.touchyBooks.ws.services.OrdersService;
import com.gi.touchyBooks.ws.services.UserService;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;

public class TouchyBooksWS extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires the superclass onCreate to be called; without it the framework throws
		// when the activity starts.
		super.onCreate(savedInstanceState);

		// Set the test layout view
		setContentView(Resources2.Layout.test);

		// Create a new catalog service
		PublicationService ts = new CatalogService(this);

		// First try to get a list of languages
		List<Language> langs = new LinkedList<Language>();
		// Later steps read elements of langs, so this call has to come first.
		try {
			langs = ts.listLanguages();
			System.out.println(langs.get(0));
		} catch (InvalidUrlException e) {
			e.printStackTrace();
		} catch (WebServiceException e) {
			e.printStackTrace();
		}

		List<Publication> pubs = new LinkedList<Publication>();

		// Second try to search publications by text
		try {
			// With the text before the language, this resolves to the deprecated text-second
			// overload; 4 is the account type, 1 the page and 5 the page size.
			pubs = ts.searchPublications(null, "ratings", langs.get(0), 4, 1, 5);
			// Prints only when at least one result came back.
			if (pubs != null && !pubs.isEmpty()) {
				System.out.println(pubs.get(0).getName());
			}
		} catch (InvalidUrlException e) {
			e.printStackTrace();
		} catch (WebServiceException e) {
			e.printStackTrace();
		}

		// Third try to search publications by language
		pubs = new LinkedList<Publication>();
		try {
			// Because pubs was just reset, the detail and purchase steps below use these results
			// for the second language, not the text search's results.
			pubs = ts.searchPublications(null, langs.get(1), 4, 1, 5);
			System.out.println(pubs.get(0).getName());
		} catch (InvalidUrlException e) {
			e.printStackTrace();
		} catch (WebServiceException e) {
			e.printStackTrace();
		}

		// Fourth try to get a complete publication
		try {
			Publication pub = ts.getPublication(pubs.get(0).getId(), null);
			System.out.println("Info -> " + pub.getName());
		} catch (InvalidUrlException e) {
			e.printStackTrace();
		} catch (WebServiceException e) {
			e.printStackTrace();
		}

		// Fifth try to search publications with a text
		try {
			// The String in sixth place selects the text-last overload; the results go into pubs2
			// so that pubs still holds the language search results.
			List<Publication> pubs2 = ts.searchPublications(null, langs.get(0), 4, 1, 5, "soy");
			System.out.println("Info -> " + pubs2.get(0).getName());
		} catch (InvalidUrlException e) {
			e.printStackTrace();
		} catch (WebServiceException e) {
			e.printStackTrace();
		}

		AccountService us = new UserService(this);
		// Starts as null so that it is definitely assigned after the try and can be passed to the
		// later calls.
		Login loginUser = null;
		try {
			// Narrowed to Login because createPurchase takes a Login and getUserDeviceId is not on
			// Account; getOrders and getDownloadUrl take it as an Account.
			loginUser = (Login) us.getAccount(4, langs.get(0));
			System.out.println("UserDeviceId => " + loginUser.getUserDeviceId());
			System.out.println("UserId => " + loginUser.getUser().getId());
			System.out.println("Username =>" + loginUser.getUser().getName());
		} catch (InvalidParametersException e) {
			e.printStackTrace();
		} catch (WebServiceException e) {
			e.printStackTrace();
		}

		try {
			Orders orders = us.getOrders(loginUser, 4);
			System.out.println(orders.getOrdersList().get(0).getDate() + " => "
					+ orders.getOrdersList().get(0).getPublication().getName());
		} catch (InvalidParametersException e) {
			e.printStackTrace();
		} catch (WebServiceException e) {
			e.printStackTrace();
		}

		try {
			// Checks a fixed username, not the account logged in above.
			boolean subscribed = us.isSubscribed("demo_user3");
			System.out.println("Suscrito? => " + subscribed);
		} catch (InvalidParametersException e) {
			e.printStackTrace();
		} catch (WebServiceException e) {
			e.printStackTrace();
		}

		PurchaseService os = new OrdersService(this);
		try {
			// Orders the third publication of the language search by its numeric id with no store
			// id; 1 is the purchase type and 4 the account type.
			Purchase addOrder = os.createPurchase(loginUser, pubs.get(2).getId(), null, 1, "", 4);
			System.out.println("AddOrder => " + addOrder.getId());
			// Orders the same publication again, this time naming it only by its getAppleId value.
			addOrder = os.createPurchase(loginUser, null, pubs.get(2).getAppleId(), 1, "", 4);
			System.out.println("AddOrder => " + addOrder.getId());
		} catch (ProcessingException e) {
			e.printStackTrace();
		} catch (WebServiceException e) {
			e.printStackTrace();
		} catch (ApiResponseException e) {
			e.printStackTrace();
		}

		try {
			// Order id 240 is a fixed literal, not one read from the orders fetched above.
			URL getUrl = os.getDownloadUrl(loginUser, new Long(240), 4);
			System.out.println(getUrl);
		} catch (ProcessingException e) {
			e.printStackTrace();
		} catch (WebServiceException e) {
			e.printStackTrace();
		}
	}
}
