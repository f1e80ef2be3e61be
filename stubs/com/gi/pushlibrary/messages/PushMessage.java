/*
 * Stand-in for the maker's push library: a push message, sent to the push server with the
 * registration and shown where its target says when it comes back to the device.
 */
package com.gi.pushlibrary.messages;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.net.URLEncoder;

public class PushMessage {
	/** When the server sends the message: IMMEDIATE, at once. */
	public enum Timing {
		IMMEDIATE
	}

	/** Where the device shows the message. */
	public enum Target {
		NOTIFICATION_BAR
	}

	private final Context context;
	private Timing timing;
	private Target target;
	private String title;
	private String message;
	private String url;
	private String extra;

	public PushMessage(Context context) {
		this.context = context;
	}

	public void setTiming(Timing timing) {
		this.timing = timing;
	}

	public void setTarget(Target target) {
		this.target = target;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/** The message as the push server takes it, appended to the registration's query. */
	public String toQuery() {
		StringBuilder query = new StringBuilder();
		String[][] fields = { { "timing", timing == null ? null : timing.name() }, { "target", target == null ? null : target.name() },
				{ "title", title }, { "message", message }, { "url", url }, { "extra", extra } };
		try {
			for (String[] field : fields) {
				if (field[1] != null) {
					query.append('&').append(field[0]).append('=').append(URLEncoder.encode(field[1], "UTF-8"));
				}
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	/**
	 * A message in the notification bar shows its title and text; a touch opens its url, or the app
	 * when it has none. A later message with the same id replaces it.
	 */
	public void show(int id) {
		if (target != Target.NOTIFICATION_BAR) {
			return;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, "push");
		} else {
			builder = new Notification.Builder(context);
		}
		Intent open = url == null || url.length() == 0 ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		int icon = context.getApplicationInfo().icon;
		builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_more).setContentTitle(title).setContentText(message)
				.setTicker(message).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		manager.notify(id, builder.build());
	}
}
