/*
 * Runs BtHttp.getJson against a real HttpServer on the loopback address and checks what reaches
 * the callback. serve() registers three fixed replies before each test and stop() shuts the server
 * down after it. get() starts one request with a recording Result callback, then alternates short
 * sleeps with runs of the Robolectric main looper until the callback has fired or ten seconds have
 * passed. Each test reads the parsed object or the error number from that Result.
 */
package com.galnovik.toolkit.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galnovik.tbook.phone.bookstore.PhoneBookItem;
import com.galnovik.tbook.phone.bookstore.PhoneBookItems;
import com.galnovik.toolkit.net.http.AjaxCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * BtHttp against a server on this machine: JSON replies fill the @NetJsonFiled fields, on the main
 * thread; an HTTP error reaches onFailure with its status.
 */
@RunWith(RobolectricTestRunner.class)
public class BtHttpTest {
	HttpServer server;
	String base;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick any free port, and a backlog of 0 leaves the queue length to
		// the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The second list element has only id and title, so its other fields keep their defaults;
		// "other" sits beside "data" at the top level.
		reply("/list", 200, "{\"data\":[{\"id\":7,\"title\":\"Frog\",\"paddownurl\":\"http://h/7.zip\",\"star\":4,"
				+ "\"downnum\":\"12\",\"cate\":1},{\"id\":8,\"title\":\"Owl\"}],\"other\":1}");
		reply("/one", 200, "{\"id\":9,\"title\":\"Cat\",\"percentage\":50,\"description\":\"About a cat\",\"infopic\":\"a.png,b.png\"}");
		reply("/broken", 500, "oops");
		server.start();
		// The port is only known after binding, so the base URL is read back from the server's
		// address.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * Every request on the path gets the same status and UTF-8 body; its byte length is sent as
	 * the content length before the body is written.
	 */
	void reply(String path, int code, String body) {
		server.createContext(path, exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(code, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Records what the callback received, and on which thread; done is the flag get() polls.
	 */
	static class Result<T> extends AjaxCallBack<T> {
		T value;
		int errorNo;
		boolean done;
		Thread thread;

		@Override
		public void onSuccess(T t) {
			value = t;
			done = true;
			thread = Thread.currentThread();
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			this.errorNo = errorNo;
			done = true;
			thread = Thread.currentThread();
		}
	}

	<T> Result<T> get(String path, Class<T> cls) throws InterruptedException {
		Result<T> result = new Result<>();
		new BtHttp().getJson(base + path, cls, result);
		// Each 20 ms pause lets the background request progress, and idle() then runs whatever it
		// posted to the main looper.
		long end = System.currentTimeMillis() + 10000;
		while (!result.done && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// If the loop timed out, thread is still null and this assert fails, so a hang cannot pass
		// silently.
		assertEquals(Looper.getMainLooper().getThread(), result.thread);
		return result;
	}

	@Test
	public void listUnderDataFillsItsElements() throws Exception {
		// The items come from under "data", and the asserts show each JSON key landing in a
		// differently named field: title to bookName, paddownurl to downLoadUrl, star to startNum,
		// downnum to downLoadNum, and cate to type.
		PhoneBookItems items = get("/list", PhoneBookItems.class).value;
		assertEquals(2, items.arrayList.size());
		PhoneBookItem frog = items.arrayList.get(0);
		assertEquals(7, frog.id);
		assertEquals("Frog", frog.bookName);
		assertEquals("http://h/7.zip", frog.downLoadUrl);
		assertEquals(4, frog.startNum);
		// downnum is a JSON string, "12", and stays a String.
		assertEquals("12", frog.downLoadNum);
		assertEquals(1, frog.type);
		assertEquals("Owl", items.arrayList.get(1).bookName);
	}

	@Test
	public void plainObjectFillsTopLevelFieldsOnly() throws Exception {
		// description fills bookIntro, and infopic fills bookImgs as one comma-separated string.
		PhoneBookItem cat = get("/one", PhoneBookItem.class).value;
		assertEquals(9, cat.id);
		assertEquals("About a cat", cat.bookIntro);
		assertEquals("a.png,b.png", cat.bookImgs);
		assertNull(cat.downLoadListener);
		// The reply has percentage 50, yet the field stays 0, so that key is not copied into the
		// object.
		assertEquals(0, cat.percentage);
	}

	@Test
	public void httpErrorReachesOnFailureWithItsStatus() throws Exception {
		Result<PhoneBookItem> result = get("/broken", PhoneBookItem.class);
		assertNull(result.value);
		// onFailure gets the HTTP status as errorNo, 500 here; value stays null because onSuccess
		// never ran.
		assertEquals(500, result.errorNo);
	}
}
