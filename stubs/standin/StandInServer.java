/*
 * Stand-in for the app's servers, which can't be had here: one small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver). It answers the book-store API under /admin.php/Data/ from the
 * data file bookstore.json beside this file, and serves the files of a folder it is given (book
 * zips, with Range requests, and pictures) under /files/. The app is pointed at it by the system
 * property "tbook.baseUrl", which start() sets.
 * It also answers the catalogue API (com.gi.touchyBooks.ws) under /catalogue/ from catalogue.json:
 * each endpoint is named after its request class. Orders, ratings, download counts and newsletter
 * addresses are kept while it runs. The login is the licence, which it always refuses; the billing
 * behind paid books and subscriptions answers unpaid, so only free books can be ordered. The
 * catalogue client is pointed at it by the system property "touchyBooks.ws.baseUrl".
 * It also stands in for the push server under /push/ (the system property "push.baseUrl"): it keeps
 * the devices that register and hands each the messages sent to it.
 * It answers umeng's update check with the app's newest release from update.json, through the
 * system property "umeng.update.url".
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StandInServer {
	static final int PAGE_SIZE = 10;
	static StandInServer shared;

	final HttpServer server;
	public final File files;
	final JsonObject bookstore;
	final JsonObject catalogue;
	/** Each catalogue user's orders ({"publication":{...},"date":...}), by user id. */
	final Map<String, JsonArray> orders = new HashMap<>();
	/** The addresses subscribed to the newsletter, in order. */
	public final List<String> newsletter = new ArrayList<>();
	/** What FeedBack was sent, in order: contact and msg of each. */
	public final List<Map<String, String>> feedBacks = new ArrayList<>();
	/** The push server's devices, by registration id: what each registered with (server_id, sender, mail, ...). */
	public final Map<String, Map<String, String>> pushDevices = new HashMap<>();
	/** The push messages waiting for each device, by registration id. */
	final Map<String, JsonArray> pushQueues = new HashMap<>();
	int pushMessages;

	/**
	 * The one server of this class loader, started on a free port of 127.0.0.1 at the first call;
	 * each call points the app's base URLs at it (test sandboxes each load their own), before any
	 * screen reads them.
	 */
	public static synchronized StandInServer start(File files) throws IOException {
		if (shared == null) {
			shared = new StandInServer(files);
		}
		System.setProperty("tbook.baseUrl", shared.base() + "/admin.php/");
		System.setProperty("touchyBooks.ws.baseUrl", shared.base() + "/catalogue/");
		System.setProperty("touchyBooks.files.baseUrl", shared.base() + "/files/");
		System.setProperty("touchyBooks.covers.baseUrl", shared.base() + "/files/");
		System.setProperty("push.baseUrl", shared.base() + "/push/");
		System.setProperty("umeng.update.url", shared.base() + "/update/com.galnovik.tbook");
		System.setProperty("playtales.remoteconfig.url", shared.base() + "/remoteconfig/playtales");
		return shared;
	}

	StandInServer(File files) throws IOException {
		this.files = files;
		try (InputStream in = StandInServer.class.getResourceAsStream("bookstore.json")) {
			bookstore = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
		}
		try (InputStream in = StandInServer.class.getResourceAsStream("catalogue.json")) {
			catalogue = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/admin.php/Data/", this::bookstore);
		server.createContext("/files/", this::file);
		server.createContext("/catalogue/", this::catalogue);
		server.createContext("/remoteconfig/", exchange -> byApp(exchange, "/remoteconfig/", "remoteconfig.json"));
		server.createContext("/update/", exchange -> byApp(exchange, "/update/", "update.json"));
		server.createContext("/push/", this::push);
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

	/** One call of the catalogue API: 200 with the JSON answer, 400 with {"code","message"} when refused. */
	void catalogue(HttpExchange exchange) throws IOException {
		String call = exchange.getRequestURI().getPath().substring("/catalogue/".length()).replaceAll("/+$", "");
		Map<String, String> query = query(exchange);
		JsonObject reply = new JsonObject();
		int status = 200;
		synchronized (catalogue) {
			String refusal = null;
			JsonObject publication;
			switch (call) {
			case "Languages":
				reply.add("languages", catalogue.get("languages"));
				break;
			case "FeaturedPublications":
			case "Search":
			case "TopPublications":
				JsonArray found = new JsonArray();
				String text = query.getOrDefault("search_text", "").toLowerCase(Locale.ROOT);
				for (JsonElement element : catalogue.getAsJsonArray("publications")) {
					JsonObject candidate = element.getAsJsonObject();
					if ((!query.containsKey("language") || query.get("language").equals(candidate.get("language").getAsString()))
							&& (!query.containsKey("filter") || query.get("filter").equals(candidate.get("ageRange").getAsString()))
							&& (candidate.get("name").getAsString() + " " + candidate.get("description").getAsString()).toLowerCase(Locale.ROOT).contains(text)) {
						found.add(candidate);
					}
				}
				if (call.equals("TopPublications")) {
					String type = query.getOrDefault("type", "");
					if (!type.equals("ratings") && !type.equals("readings") && !type.equals("downloads")) {
						refusal = "no such top list: " + type;
						break;
					}
					List<JsonElement> sorted = found.asList();
					sorted.sort(Comparator.comparingDouble((JsonElement e) -> type.equals("ratings")
							? e.getAsJsonObject().getAsJsonObject("rating").get("rating").getAsDouble() : e.getAsJsonObject().get(type).getAsDouble()).reversed());
				}
				reply.addProperty("total", found.size());
				reply.add("publications", slice(found, query));
				break;
			case "Publication":
				publication = publication(query.get("publication_id"), query.get("device_data"));
				if (publication == null) {
					status = 404;
				}
				reply.add("publication", publication);
				break;
			case "StoreNews":
				JsonArray news = new JsonArray();
				for (JsonElement element : catalogue.getAsJsonArray("news")) {
					JsonObject item = element.getAsJsonObject().deepCopy();
					if (!query.containsKey("language") || query.get("language").equals(item.remove("language").getAsString())) {
						if (item.has("publication_id")) {
							item.add("publication", publication(item.remove("publication_id").getAsString(), null));
						}
						news.add(item);
					}
				}
				reply.addProperty("total", news.size());
				reply.add("new_items", slice(news, query));
				break;
			case "Tiers":
				JsonObject tiers = catalogue.getAsJsonObject("tiers");
				reply.add("tiers", tiers.get(tiers.has(query.getOrDefault("account_type", "")) ? query.get("account_type") : "default"));
				break;
			case "Login":
			case "v3/Login":
				refusal = "no licence: the login is refused";
				break;
			case "PublicationsOrdered":
				reply.add("orders", orders.getOrDefault(query.get("user_id"), new JsonArray()));
				break;
			case "AddOrder":
				publication = publication(query.get("publication_id"), query.get("apple_original_id"));
				if (publication == null || query.get("user_id") == null) {
					refusal = "no such publication or user";
				} else if (!publication.get("free").getAsBoolean()) {
					refusal = "not paid: the publication is not free";
				} else {
					if (order(query.get("user_id"), publication.get("id").getAsString()) == null) {
						JsonObject order = new JsonObject();
						order.add("publication", publication);
						order.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
						orders.computeIfAbsent(query.get("user_id"), user -> new JsonArray()).add(order);
						publication.addProperty("downloads", publication.get("downloads").getAsInt() + 1);
					}
					JsonObject purchase = new JsonObject();
					purchase.add("id", publication.get("id"));
					purchase.add("md5", publication.get("md5"));
					reply.add("publication", purchase);
				}
				break;
			case "Download":
				JsonObject ordered = order(query.get("user_id"), query.get("order_id"));
				if (ordered == null) {
					send(exchange, 403, "text/plain", "no such order".getBytes(StandardCharsets.UTF_8));
					return;
				}
				exchange.getResponseHeaders().set("Location", base() + ordered.getAsJsonObject("publication").get("file").getAsString());
				send(exchange, 302, "text/plain", new byte[0]);
				return;
			case "RatePublication":
				ordered = order(query.get("user_id"), query.get("order_id"));
				int value = Integer.parseInt(query.getOrDefault("rating", "0"));
				if (ordered == null || value < 1 || value > 5) {
					refusal = "no such order, or a rating outside 1 to 5";
					break;
				}
				JsonObject rating = ordered.getAsJsonObject("publication").getAsJsonObject("rating");
				int count = rating.get("num_ratings").getAsInt();
				rating.addProperty("rating", (rating.get("rating").getAsDouble() * count + value) / (count + 1));
				rating.addProperty("num_ratings", count + 1);
				reply.add("rating", rating);
				break;
			case "NewsletterSubscribe":
				String email = query.getOrDefault("email", "");
				if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
					refusal = "not an e-mail address";
					break;
				}
				newsletter.add(email);
				break;
			case "v3/SubscriptionTypes":
				JsonArray types = new JsonArray();
				for (JsonElement plan : catalogue.getAsJsonArray("subscriptionTypes")) {
					if (plan.getAsJsonObject().get("store").getAsString().equals(query.get("store"))) {
						types.add(plan);
					}
				}
				reply.add("subscriptionTypes", types);
				break;
			case "v3/CheckSubscription":
				// No receipt is ever accepted (the billing answers unpaid), so no user is subscribed.
				reply.addProperty("subscribed", false);
				break;
			case "v3/AddSubscription":
				refusal = "not paid: the receipt is not verified";
				break;
			default:
				status = 404;
			}
			if (refusal != null) {
				status = 400;
				reply = new JsonObject();
				reply.addProperty("code", 400);
				reply.addProperty("message", refusal);
			}
		}
		send(exchange, status, "application/json", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	/** The catalogue's publication with that id, or without an id the one with that market id. */
	JsonObject publication(String id, String appleId) {
		for (JsonElement element : catalogue.getAsJsonArray("publications")) {
			JsonObject publication = element.getAsJsonObject();
			if (id != null ? publication.get("id").getAsString().equals(id) : publication.get("appleId").getAsString().equals(appleId)) {
				return publication;
			}
		}
		return null;
	}

	/** The user's order of that publication, if any. */
	JsonObject order(String user, String publicationId) {
		for (JsonElement order : orders.getOrDefault(user, new JsonArray())) {
			if (order.getAsJsonObject().getAsJsonObject("publication").get("id").getAsString().equals(publicationId)) {
				return order.getAsJsonObject();
			}
		}
		return null;
	}

	/** The items from "page" (the first, from 0) up to "page_size" (past the last), as the store's lists page them. */
	static JsonArray slice(JsonArray all, Map<String, String> query) {
		JsonArray out = new JsonArray();
		int end = Math.min(all.size(), Integer.parseInt(query.getOrDefault("page_size", String.valueOf(all.size()))));
		for (int i = Math.max(0, Integer.parseInt(query.getOrDefault("page", "0"))); i < end; i++) {
			out.add(all.get(i));
		}
		return out;
	}

	/** The data file names its files as /files/...; the reply carries this server's address. */
	byte[] withUrls(String json) {
		return json.replaceAll("(?<=[\",])/files/", base() + "/files/").getBytes(StandardCharsets.UTF_8);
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
	 * What the data file beside this file holds for the app named by the path's last part: the
	 * remote config (/remoteconfig/playtales, remoteconfig.json) or the newest release that
	 * umeng's update check reads (/update/com.galnovik.tbook, update.json).
	 */
	void byApp(HttpExchange exchange, String context, String file) throws IOException {
		String app = exchange.getRequestURI().getPath().substring(context.length());
		JsonObject configs;
		try (InputStream in = StandInServer.class.getResourceAsStream(file)) {
			configs = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
		}
		if (configs.has(app)) {
			send(exchange, 200, "application/json", withUrls(configs.get(app).toString()));
		} else {
			send(exchange, 404, "text/plain", "no such app".getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * The push server: "register" keeps a device under its server id and sender, answers its
	 * registration id and, when the message it brings has the timing IMMEDIATE, queues it for that
	 * device at once; "messages" hands a device what waits for it, once.
	 */
	synchronized void push(HttpExchange exchange) throws IOException {
		String call = exchange.getRequestURI().getPath().substring("/push/".length());
		Map<String, String> query = query(exchange);
		JsonObject reply = new JsonObject();
		if (call.equals("register") && !query.getOrDefault("server_id", "").isEmpty() && !query.getOrDefault("sender", "").isEmpty()) {
			String device = "device-" + (pushDevices.size() + 1);
			pushDevices.put(device, query);
			JsonArray queue = new JsonArray();
			if ("IMMEDIATE".equals(query.get("timing"))) {
				JsonObject message = new JsonObject();
				message.addProperty("id", ++pushMessages);
				for (String key : new String[] { "title", "message", "url", "extra", "target" }) {
					if (query.containsKey(key)) {
						message.addProperty(key, query.get(key));
					}
				}
				queue.add(message);
			}
			pushQueues.put(device, queue);
			reply.addProperty("registration_id", device);
		} else if (call.equals("messages") && pushQueues.containsKey(query.get("registration_id"))) {
			reply.add("messages", pushQueues.put(query.get("registration_id"), new JsonArray()));
		} else {
			send(exchange, 400, "text/plain", "no such call, device, server id or sender".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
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
