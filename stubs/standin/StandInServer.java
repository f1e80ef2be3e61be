/*
 * Stand-in for the app's servers, which can't be had here: one small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver). It answers the book-store API under /admin.php/Data/ from the
 * data file bookstore.json beside this file, and serves the files of a folder it is given (book
 * zips, with Range requests, and pictures) under /files/. The app is pointed at it by the system
 * property "tbook.baseUrl", which start() sets.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
	static final int PAGE_SIZE = 10;
	static StandInServer shared;

	final HttpServer server;
	final File files;
	final JsonObject bookstore;
	/** What FeedBack was sent, in order: contact and msg of each. */
	public final List<Map<String, String>> feedBacks = new ArrayList<>();

	/**
	 * The one server of this process, started on a free port of 127.0.0.1 at the first call; the
	 * app's base URL is set to it before any screen reads it.
	 */
	public static synchronized StandInServer start(File files) throws IOException {
		if (shared == null) {
			shared = new StandInServer(files);
			System.setProperty("tbook.baseUrl", shared.base() + "/admin.php/");
		}
		return shared;
	}

	StandInServer(File files) throws IOException {
		this.files = files;
		try (InputStream in = StandInServer.class.getResourceAsStream("bookstore.json")) {
			bookstore = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/admin.php/Data/", this::bookstore);
		server.createContext("/files/", this::file);
		server.createContext("/remoteconfig/", this::remoteConfig);
		server.start();
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	void bookstore(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
		String call = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> query = query(exchange);
		Object reply;
		switch (call) {
		case "GetBooks":
			reply = data(page(books(Integer.parseInt(query.getOrDefault("type", "1"))),
					Integer.parseInt(query.getOrDefault("pageindex", "1"))));
			break;
		case "GetPhoneAD":
			reply = data(bookstore.getAsJsonArray("phoneAds"));
			break;
		case "GetPadAD":
			reply = data(bookstore.getAsJsonArray("padAds"));
			break;
		case "BookPhoneDetail":
		case "BookPadDetail":
			reply = book(Integer.parseInt(query.get("id")));
			break;
		case "FeedBack":
			synchronized (feedBacks) {
				feedBacks.add(query);
			}
			reply = new JsonObject();
			break;
		case "GetDownNum":
			JsonObject counted = book(Integer.parseInt(query.get("id")));
			synchronized (bookstore) {
				counted.addProperty("downnum", String.valueOf(counted.get("downnum").getAsLong() + 1));
			}
			reply = data(new JsonArray());
			break;
		default:
			reply = null;
		}
		if (reply == null) {
			send(exchange, 404, "text/plain", "no such call or book".getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 200, "application/json", withUrls(new Gson().toJson(reply)));
		}
	}

	/** Books for the device type (1 phone, 2 pad), newest first as the data file lists them. */
	JsonArray books(int type) {
		JsonArray out = new JsonArray();
		for (JsonElement book : bookstore.getAsJsonArray("books")) {
			if (book.getAsJsonObject().getAsJsonArray("devices").contains(new Gson().toJsonTree(type))) {
				out.add(book);
			}
		}
		return out;
	}

	/** Page n (from 1) of PAGE_SIZE items; past the end, an empty page. */
	static JsonArray page(JsonArray all, int n) {
		JsonArray out = new JsonArray();
		for (int i = (n - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), n * PAGE_SIZE); i++) {
			out.add(all.get(i));
		}
		return out;
	}

	JsonObject book(int id) {
		for (JsonElement book : bookstore.getAsJsonArray("books")) {
			if (book.getAsJsonObject().get("id").getAsInt() == id) {
				return book.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonObject data(JsonArray items) {
		JsonObject out = new JsonObject();
		out.add("data", items);
		return out;
	}

	/** The data file names its files as /files/...; the reply carries this server's address. */
	byte[] withUrls(String json) {
		return json.replace("\"/files/", "\"" + base() + "/files/").getBytes(StandardCharsets.UTF_8);
	}

	/** A file of the folder; "Range: bytes=a-b" gets that part (b past the end means to the end). */
	void file(HttpExchange exchange) throws IOException {
		File file = new File(files, URLDecoder.decode(exchange.getRequestURI().getPath().substring("/files/".length()), "UTF-8"));
		if (!file.isFile()) {
			send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
			return;
		}
		long length = file.length();
		String range = exchange.getRequestHeaders().getFirst("Range");
		if (range == null || !range.startsWith("bytes=")) {
			send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
			return;
		}
		String[] ends = range.substring("bytes=".length()).split("-", -1);
		long from = Long.parseLong(ends[0]);
		long to = ends[1].isEmpty() ? length - 1 : Math.min(Long.parseLong(ends[1]), length - 1);
		if (from > to) {
			exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
			send(exchange, 416, "text/plain", new byte[0]);
			return;
		}
		byte[] part = new byte[(int) (to - from + 1)];
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			in.seek(from);
			in.readFully(part);
		}
		exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
		send(exchange, 206, "application/octet-stream", part);
	}

	/**
	 * The remote config of the app named by the path's last part (/remoteconfig/playtales), from
	 * the data file remoteconfig.json beside this file.
	 */
	void remoteConfig(HttpExchange exchange) throws IOException {
		String app = exchange.getRequestURI().getPath().substring("/remoteconfig/".length());
		JsonObject configs;
		try (InputStream in = StandInServer.class.getResourceAsStream("remoteconfig.json")) {
			configs = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
		}
		if (configs.has(app)) {
			send(exchange, 200, "application/json", configs.get(app).toString().getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 404, "text/plain", "no such app".getBytes(StandardCharsets.UTF_8));
		}
	}

	static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> out = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return out;
	}

	static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		return in.readAllBytes();
	}
}
