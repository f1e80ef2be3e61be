/*
 * Serves one config JSON from a local HttpServer, gzip-compressed on /gzip and raw on /plain, and
 * reads it through JsonDownloader.fetchJson with a URL, a charset name and a gzip flag. The result
 * is cast to JSONObject, and version() checks the versionName inside SplashDialog. The third test
 * registers its own path to check that an escaped backslash survives parsing.
 */
package com.gi.androidutilities.net.download;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * The remote config is fetched as gzip when the server sends it so, and as plain text otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonDownloaderTest {

	static final String CONFIG = "{\"SplashDialog\":{\"versionName\":\"2.1.0\",\"urlLink\":\"http://127.0.0.1/app\"}}";
	HttpServer server;
	String base;

	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		// The gzip trailer is written only when the stream is closed, so the bytes are taken after
		// close().
		GZIPOutputStream gzip = new GZIPOutputStream(zipped);
		gzip.write(CONFIG.getBytes(StandardCharsets.UTF_8));
		gzip.close();
		reply("/gzip", zipped.toByteArray());
		reply("/plain", CONFIG.getBytes(StandardCharsets.UTF_8));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	void reply(String path, byte[] body) {
		server.createContext(path, exchange -> {
			// Both paths send status 200 and a fixed length only, with no Content-Encoding header,
			// so nothing in the headers marks which body is compressed.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	@After
	public void stop() {
		server.stop(0);
	}

	static String version(Object json) throws Exception {
		return ((JSONObject) json).getJSONObject("SplashDialog").getString("versionName");
	}

	@Test
	public void readsAGzipBody() throws Exception {
		assertEquals("2.1.0", version(JsonDownloader.fetchJson(base + "/gzip", "UTF-8", true)));
	}

	@Test
	public void readsAPlainBodyAskedForAsGzip() throws Exception {
		// The flag is true but the body is not compressed, so fetchJson must still read it as
		// plain text.
		assertEquals("2.1.0", version(JsonDownloader.fetchJson(base + "/plain", "UTF-8", true)));
	}

	@Test
	public void keepsAnEscapedBackslashBeforeAnR() throws Exception {
		// Contexts can be added after start(). The Java literal gives the JSON text
		// {"folder":"C:\\reports"}, which parses to C:\reports. The backslash stands right before
		// an r, so treating \r as a carriage return would lose it.
		reply("/folder", "{\"folder\":\"C:\\\\reports\"}".getBytes(StandardCharsets.UTF_8));
		assertEquals("C:\\reports", ((JSONObject) JsonDownloader.fetchJson(base + "/folder", "UTF-8", false)).getString("folder"));
	}
}
