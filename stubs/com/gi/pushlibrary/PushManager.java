/*
 * Stand-in for the maker's push library (com.gi.pushlibrary), which is not in the tree: the members
 * that the app calls. start() registers this device with the push server, handing it the message to
 * send; the push service (PushService) fetches what the server sends to this device and hands each
 * message to the app's C2DM receiver. The push server is read from the system property
 * "push.baseUrl" (default https://push.example/).
 */
package com.gi.pushlibrary;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.gi.androidutilities.net.download.JsonDownloader;
import com.gi.pushlibrary.c2dm.C2DMBroadcastReceiver;
import com.gi.pushlibrary.messages.PushMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushManager {
	static final String PREFERENCES = "pushlibrary";
	static final String REGISTRATION_ID = "registration_id";
	private static PushManager instance;

	/** The registration and the fetches run one after the other, off the main thread. */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	/**
	 * Registers this device under the server id, with the sender and the sender's mail; with
	 * sendMessage, the server also gets the message to send to it.
	 */
	public void start(final Context context, PushMessage message, String mail, String sender, String serverId, boolean sendMessage) {
		final String call = "register?server_id=" + encode(serverId) + "&sender=" + encode(sender) + "&mail=" + encode(mail)
				+ (sendMessage ? message.toQuery() : "");
		worker.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String id = ((JSONObject) JsonDownloader.fetchJson(server() + call, "UTF-8", false)).getString(REGISTRATION_ID);
					context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(REGISTRATION_ID, id).commit();
				} catch (Exception e) {
					Log.w("PushManager", "not registered: " + e);
				}
			}
		});
	}

	public boolean isRunning(Context context) {
		return PushService.running;
	}

	public void startService(Context context) {
		context.startService(new Intent(context, PushService.class));
	}

	/** Fetches the messages that the server holds for this device and broadcasts each to the app. */
	void fetch(final Context context) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				String id = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(REGISTRATION_ID, null);
				if (id == null) {
					return;
				}
				try {
					JSONArray messages = ((JSONObject) JsonDownloader.fetchJson(server() + "messages?registration_id=" + encode(id), "UTF-8", false))
							.getJSONArray("messages");
					for (int i = 0; i < messages.length(); i++) {
						Intent received = new Intent(C2DMBroadcastReceiver.RECEIVE).setPackage(context.getPackageName());
						JSONObject message = messages.getJSONObject(i);
						for (String key : new String[] { "title", "message", "url", "extra", "target" }) {
							received.putExtra(key, message.optString(key, null));
						}
						context.sendBroadcast(received.putExtra("id", message.getInt("id")));
					}
				} catch (Exception e) {
					Log.w("PushManager", "no messages fetched: " + e);
				}
			}
		});
	}

	static String server() {
		return System.getProperty("push.baseUrl", "https://push.example/");
	}

	static String encode(String value) {
		try {
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
