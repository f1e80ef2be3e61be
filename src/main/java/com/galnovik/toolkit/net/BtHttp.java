/*
 * Runs each getJson on a shared pool of worker threads, which open the URL, read the whole body of
 * a 200 reply and parse it. The Gson used reads only fields marked @NetJsonFiled, under their
 * given keys. The parsed object or the exception is posted to the main looper, so the AjaxCallBack
 * methods run on the main thread. The pool, the handler and the Gson are static and shared by all
 * instances.
 */
package com.galnovik.toolkit.net;

import android.os.Handler;
import android.os.Looper;

import com.galnovik.toolkit.json.NetJsonFiled;
import com.galnovik.toolkit.net.http.AjaxCallBack;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GETs a URL off the main thread and fills an object of the given class from the JSON reply: only
 * fields marked @NetJsonFiled are read, under their given name. Callbacks run on the main thread.
 */
public class BtHttp {
	/**
	 * At most three requests run at once, and any more wait in the pool's queue.
	 */
	static final ExecutorService executor = Executors.newFixedThreadPool(3);
	static final Handler handler = new Handler(Looper.getMainLooper());
	static final Gson gson = new GsonBuilder()
			.setFieldNamingStrategy(new FieldNamingStrategy() {
				@Override
				public String translateName(Field f) {
					// Only marked fields reach this point, because the exclusion strategy below
					// skips the rest; an empty name keeps the Java field name.
					String name = f.getAnnotation(NetJsonFiled.class).name();
					return name.length() == 0 ? f.getName() : name;
				}
			})
			.setExclusionStrategies(new ExclusionStrategy() {
				@Override
				public boolean shouldSkipField(FieldAttributes f) {
					return f.getAnnotation(NetJsonFiled.class) == null;
				}

				@Override
				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			}).create();

	public <T> void getJson(final String url, final Class<T> cls, final AjaxCallBack<T> callBack) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Stays -1 when the failure comes before any response, such as a bad URL or a
				// connect timeout.
				int code = -1;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(15000);
					code = connection.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						connection.disconnect();
						// A reply other than 200 fails with that status as errorNo, e.g. 404 with
						// the message "HTTP 404".
						throw new java.io.IOException("HTTP " + code);
					}
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					try {
						byte[] buffer = new byte[8192];
						int len;
						while ((len = in.read(buffer)) != -1) {
							body.write(buffer, 0, len);
						}
					} finally {
						in.close();
						connection.disconnect();
					}
					// The body is decoded as UTF-8 whatever charset the reply declares; a parse
					// failure here is reported with errorNo 200.
					final T result = gson.fromJson(body.toString("UTF-8"), cls);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(result);
						}
					});
				} catch (final Exception e) {
					final int errorNo = code;
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, errorNo, e.getMessage());
						}
					});
				}
			}
		});
	}
}
