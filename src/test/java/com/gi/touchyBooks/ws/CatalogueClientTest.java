/*
 * Calls the web-service classes, both the older services and the v3 subscription ones, against a
 * StandInServer started fresh in setUp, with a plain Activity as their Context. The expected ids,
 * names, prices and counts follow from the catalogue data that server answers from. Order,
 * download and rating calls use a Login built locally by login(). The error tests check which
 * exception and message each failure maps to. They reach each path through a cached entry, a null
 * network, or a local HttpServer that replies 204.
 */
package com.gi.touchyBooks.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.gi.touchyBooks.ws.cache.PreferencesCache;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.Login;
import com.gi.touchyBooks.ws.dto.Order;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.dto.Purchase;
import com.gi.touchyBooks.ws.dto.Rating;
import com.gi.touchyBooks.ws.dto.StoreNew;
import com.gi.touchyBooks.ws.errors.ApiResponseException;
import com.gi.touchyBooks.ws.errors.MessageException;
import com.gi.touchyBooks.ws.request.HttpResponseData;
import com.gi.touchyBooks.ws.services.BaseRequestBuilder;
import com.gi.touchyBooks.ws.services.CatalogService;
import com.gi.touchyBooks.ws.services.OrdersService;
import com.gi.touchyBooks.ws.services.StoreNewsService;
import com.gi.touchyBooks.ws.services.UserService;
import com.gi.touchyBooks.ws.v3.dto.SubscriptionType;
import com.gi.touchyBooks.ws.v3.impl.SubscriptionOrders;
import com.gi.touchyBooks.ws.v3.impl.SubscriptionServiceImpl;
import com.gi.webservicelibrary.exceptions.NoConnectionException;
import com.gi.webservicelibrary.exceptions.ServiceErrorException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import standin.StandInServer;

/**
 * The catalogue client's calls through its services against the stand-in server, whose answers
 * are computed from stubs/standin/catalogue.json.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueClientTest {

	StandInServer server;
	Activity activity;
	Language spanish;
	Language english;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(new File("src/test/resources/bookstore"));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		spanish = new Language("es", "Español");
		english = new Language("en", "English");
	}

	static List<Long> ids(List<Publication> publications) {
		List<Long> ids = new ArrayList<Long>();
		for (Publication publication : publications) {
			ids.add(publication.getId());
		}
		return ids;
	}

	/** A login as the licence would give it; the server never gives one, so the test starts behind it. */
	static Login login(long userId) throws Exception {
		// The first object carries the device id and the second the user id and the name user<id>.
		// isSubscribed later looks a user up by such a name.
		return new Login(new JSONObject().put("id", "device-" + userId), new JSONObject().put("id", userId).put("name", "user" + userId));
	}

	@Test
	public void cataloguePagesTopListsSearchAndOnePublication() throws Exception {
		PublicationService catalog = new CatalogService(activity);
		// The last two arguments 0, 3 and then 3, 6 page through the same list, giving ids 1–3 and
		// then 4–5. Passing 0 instead of null as the fourth argument narrows the result to 1, 3
		// and 5.
		assertEquals(List.of(1L, 2L, 3L), ids(catalog.getPublications(null, spanish, 4, null, 0, 3)));
		assertEquals(List.of(4L, 5L), ids(catalog.getPublications(null, spanish, 4, null, 3, 6)));
		assertEquals(List.of(1L, 3L, 5L), ids(catalog.getPublications(null, spanish, 4, 0, 0, 10)));
		// Each ranking name orders the same books differently: ratings and readings both start 5,
		// 2, 1, while downloads starts with 3.
		assertEquals(List.of(5L, 2L, 1L), ids(catalog.getTopPublications(null, "ratings", spanish, 4, null, 0, 3)));
		assertEquals(List.of(5L, 2L, 1L, 3L, 4L), ids(catalog.getTopPublications(null, "readings", spanish, 4, null, 0, 10)));
		assertEquals(List.of(3L, 1L), ids(catalog.getTopPublications(null, "downloads", spanish, 4, null, 0, 2)));
		assertEquals(List.of(2L, 4L), ids(catalog.searchPublications(null, "SOY", spanish, 4, 0, 10, null)));
		Publication publication = catalog.getPublication(3L, null);
		assertEquals("La luna y el gato", publication.getName());
		assertEquals(3.5, publication.getRating().getRating(), 0);
		assertEquals(List.of("screens/3-1.png", "screens/3-2.png"), publication.getScreens());
		// This lookup passes a market identifier as the second argument instead of the numeric id.
		assertEquals(Long.valueOf(7), catalog.getPublication(null, "com.example.catalogue.book7").getId());
	}

	@Test
	public void languagesNewsDeviceTiersAndSubscriptionTypes() throws Exception {
		List<Language> languages = new SubscriptionServiceImpl(activity).getLanguages();
		assertEquals("es", languages.get(0).getIsoCode());
		assertEquals("English", languages.get(1).getName());

		List<StoreNew> news = new StoreNewsService(activity).getStores(4, spanish, 1, 3, 1);
		assertEquals(2, news.size());
		assertEquals("Gratis esta semana", news.get(0).getTitle());
		assertEquals("El dragón dormilón", news.get(0).getPublication().getName());
		assertEquals(2, new StoreNewsService(activity).getStores(4, english, 0, 10, 1).size());

		assertEquals(4, new CatalogService(activity).getDeviceTiers(11).getTiers().size());
		// Tier entries are read as JSON objects; for device 4, the third entry is priced 1.99.
		assertEquals(1.99, new CatalogService(activity).getDeviceTiers(4).getTiers().get(2).getDouble("price"), 0);

		List<SubscriptionType> plans = new SubscriptionOrders(activity).getSubscriptionTypes("GooglePlay").getSubscriptionTypes();
		assertEquals(2, plans.size());
		assertEquals("Mensual Google Play", plans.get(0).getName());
		assertEquals(Integer.valueOf(5), plans.get(1).getTier());
	}

	@Test
	public void aFreeBookIsOrderedListedDownloadableAndRated() throws Exception {
		Login login = login(3003);
		OrdersService orders = new OrdersService(activity);
		// Publication 6 is free, so the order succeeds with an empty fifth argument. It returns
		// the publication's id and the same md5 that the catalogue gives.
		Purchase purchase = orders.createPurchase(login, 6L, null, 0, "", 4);
		assertEquals(Long.valueOf(6), purchase.getId());
		assertEquals(new CatalogService(activity).getPublication(6L, null).getMd5(), purchase.getMd5());

		List<Order> ordered = new UserService(activity).getOrders(login, 4).getOrdersList();
		assertEquals(1, ordered.size());
		assertEquals("The sleepy dragon", ordered.get(0).getPublication().getName());
		assertNotNull(ordered.get(0).getDate());

		HttpURLConnection download = (HttpURLConnection) orders.getDownloadUrl(login, 6L, 4).openConnection();
		// Redirects are not followed, so the 302 and its Location pointing at the served zip can
		// be read. Book 8, which this user has not ordered, gets 403.
		download.setInstanceFollowRedirects(false);
		assertEquals(302, download.getResponseCode());
		assertEquals(server.base() + "/files/catalogue/6.zip", download.getHeaderField("Location"));
		HttpURLConnection notOrdered = (HttpURLConnection) orders.getDownloadUrl(login, 8L, 4).openConnection();
		assertEquals(403, notOrdered.getResponseCode());

		Rating rating = new UserService(activity).rate(login, 4, 6L, 1);
		// A rating of 1 added to 12 ratings averaging 4.0 gives (48 + 1) / 13 ≈ 3.769 over 13
		// ratings. The catalogue then reports the same value for book 6.
		assertEquals((4.0 * 12 + 1) / 13, rating.getRating(), 1e-9);
		assertEquals(Integer.valueOf(13), rating.getNumRatings());
		assertEquals(rating.getRating(), new CatalogService(activity).getPublication(6L, null).getRating().getRating());

		// The server records accepted addresses in its newsletter collection. A string that is not
		// an address is refused with false.
		assertTrue(new UserService(activity).subscribe("mum@example.com"));
		assertTrue(server.newsletter.contains("mum@example.com"));
		assertFalse(new UserService(activity).subscribe("not an address"));
	}

	@Test
	public void theLoginAndAnUnpaidSubscriptionAreRefused() throws Exception {
		try {
			// The account call and the v3 login both fail, and each path raises its own exception
			// type.
			new UserService(activity).getAccount(4, spanish);
			fail("the login was accepted");
		} catch (MessageException e) {
			assertEquals("El servidor devuelve error", e.getMessage());
		}
		try {
			new SubscriptionServiceImpl(activity).login(4);
			fail("the v3 login was accepted");
		} catch (ServiceErrorException e) {
			assertNotNull(e.getError());
		}
		try {
			// The server refuses the monthly Google Play subscription, and user3005 stays
			// unsubscribed.
			new SubscriptionOrders(activity).addSubscription(login(3005), "{\"productId\":\"subscription.monthly\",\"storeName\":\"GooglePlay\"}");
			fail("an unpaid subscription was added");
		} catch (ServiceErrorException e) {
			assertFalse(new UserService(activity).isSubscribed("user3005"));
		}
	}

	@Test
	public void errorsMapAsTheRequestSays() throws Exception {
		try {
			// Book 7 is not free, so ordering it without payment raises ApiResponseException
			// carrying the server's JSON message.
			new OrdersService(activity).createPurchase(login(3004), 7L, null, 0, "", 4);
			fail("a paid book was ordered unpaid");
		} catch (ApiResponseException e) {
			assertEquals("not paid: the publication is not free", e.getError().getjSonObject().getString("message"));
		}
		try {
			new CatalogService(activity).getPublication(999L, null);
			fail("an unknown publication was found");
		} catch (MessageException e) {
			assertEquals("Respuesta del servidor no contemplada", e.getMessage());
		}
		// An empty JSON object is cached under the Languages endpoint, so listLanguages reads it
		// instead of the network and reaches the parse-error message.
		PreferencesCache.requireInstance().saveEntry(BaseRequestBuilder.endpoint("Languages"), new HttpResponseData(200, "{}"));
		try {
			new CatalogService(activity).listLanguages();
			fail("an answer without languages was read");
		} catch (MessageException e) {
			assertEquals("Error al manipular los datos de la resupesta del servidor", e.getMessage());
		}
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the catalogue call fails with NoConnectionException.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		try {
			new CatalogService(activity).listLanguages();
			fail("a call was sent without a network");
		} catch (NoConnectionException e) {
			// as HttpRequest says
		}
	}

	@Test
	public void aReplyWithoutABodyIsAnUnexpectedAnswer() throws Exception {
		HttpServer noContent = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		noContent.createContext("/", exchange -> {
			// A 204 with length -1 sends headers and no body.
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		noContent.start();
		System.setProperty(BaseRequestBuilder.BASE_URL_PROPERTY, "http://127.0.0.1:" + noContent.getAddress().getPort() + "/");
		try {
			new UserService(activity).subscribe("mum@example.com");
			fail("a reply without a body was read as an answer");
		} catch (MessageException e) {
			assertEquals("Respuesta del servidor no contemplada", e.getMessage());
		} finally {
			// Puts the base URL back to StandInServer's catalogue path for the calls that follow.
			System.setProperty(BaseRequestBuilder.BASE_URL_PROPERTY, server.base() + "/catalogue/");
			noContent.stop(0);
		}
	}

	@Test
	public void theCacheAnswersARepeatedCall() throws Exception {
		CatalogService catalog = new CatalogService(activity);
		// The first call gets the server's two languages. Overwriting that cache entry with a
		// single eu language then shows that the repeated call is answered from the cache.
		assertEquals(2, catalog.listLanguages().size());
		String key = BaseRequestBuilder.endpoint("Languages");
		PreferencesCache.requireInstance().saveEntry(key, new HttpResponseData(200, "{\"languages\":[{\"iso_code\":\"eu\",\"name\":\"Euskara\"}]}"));
		assertEquals("eu", catalog.listLanguages().get(0).getIsoCode());
	}
}
