/*
 * Receives push broadcasts. For action 10001 it decodes the payload bytes to a string and posts a
 * system notification from them. notification parses the payload as JSON with title, content,
 * device flags, type, id and url. It decides whether this device class should show the message,
 * then builds the tap action by type: 1 opens the url in an external viewer, 2 opens it in the
 * in-app web view, and 3 opens the phone or tablet book details screen. The JSON id serves as both
 * the PendingIntent request code and the notification id, so a push that reuses an id replaces the
 * earlier notification.
 */
package com.galnovik.tbook.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.galnovik.base.Util;
import com.galnovik.tbook.R;
import com.galnovik.tbook.pad.bookstore.details.PadBookStoreDetailsActivity;
import com.galnovik.tbook.phone.bookstore.details.PhoneBookStoreDetailsActivity;
import com.galnovik.webview.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TbookPushReceiver extends BroadcastReceiver {
	public static final String TAG_PUSH = "PUSH";
	NotificationManager manager;
	final String TAG = "TbookPushReceiver";
	String service = Context.NOTIFICATION_SERVICE;

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		// Broadcasts with any action other than 10001 are ignored.
		switch (bundle.getInt("action")) {

		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			if (payload != null) {
				// The bytes are decoded with the platform default charset.
				String data = new String(payload);
				Log.i(TAG, data);
				// 显示通知
				notification(data, context);
			}
			break;

		default:
			break;
		}
	}

	void notification(String data, Context context) {
		if (Util.IsEmpty(data)) {
			Log.e(TAG, "data is null");
		} else {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(data);
			} catch (JSONException e) {
				Log.e(TAG, "data can not to json");
				e.printStackTrace();
				return;
			}
			try {

				CharSequence contentTitle = jsonObject.getString("title");

				CharSequence contentText = jsonObject.getString("content");

				Notification.Builder notification = new Notification.Builder(context)
						.setTicker(contentText).setAutoCancel(true)
						.setSmallIcon(R.drawable.push_icon)
						.setDefaults(Notification.DEFAULT_ALL);

				// getInt and getString throw JSONException when a key is missing. So isphone,
				// ispad, type, id and url are required for every message, and the catch at the end
				// drops the whole notification.
				int isPhoneShow = jsonObject.getInt("isphone");
				int isPadShow = jsonObject.getInt("ispad");
				int type = jsonObject.getInt("type");
				// url_id is read only when type is not 1, so a type-1 message may omit it.
				int detailId = type == 1 ? 0 : jsonObject.getInt("url_id");
				
				int id = jsonObject.getInt("id");
				boolean isPad = Util.isTabletDevice(context);
				String url = jsonObject.getString("url");
				// On a phone, isphone must be 1; on a tablet, ispad must be 1. For example, a
				// tablet receiving ispad = 0 shows nothing.
				boolean show = (isPad || isPhoneShow == 1)
						&& (!isPad || isPadShow == 1);
				if (show) {
					Intent notificationIntent = new Intent();
					switch (type) {
					case 1:
						if (!Util.IsEmpty(url)) {
							if (!url.startsWith("http://") && !url.startsWith("https://"))
								url = "http://" + url;
							Uri uri = Uri.parse(url);
							notificationIntent.setAction(Intent.ACTION_VIEW);
							notificationIntent.setData(uri);
						} else
							return;
						break;
					case 2:
						notificationIntent.setClass(context,
								WebViewActivity.class);
						notificationIntent.putExtra("url", url);
						notificationIntent.putExtra(TAG_PUSH, true);
						notificationIntent
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
						break;
					case 3:
						notificationIntent.putExtra(TAG_PUSH, true);
						notificationIntent.putExtra("data", detailId);
						notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						notificationIntent
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// A tablet receives the detail id under both "data" and "id", while a
						// phone receives it under "data" only.
						if (isPad) {
							notificationIntent.setClass(context,
									PadBookStoreDetailsActivity.class);
							notificationIntent.putExtra("id", detailId);
						} else {
							notificationIntent.setClass(context,
									PhoneBookStoreDetailsActivity.class);
							notificationIntent.putExtra("data", detailId);
						}
						break;
					}
					Intent[] intents = { notificationIntent };
					PendingIntent pendingIntent = null;

					if (pendingIntent == null) {
						// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent
						// with the same request code. FLAG_IMMUTABLE satisfies the mutability flag
						// that newer Android versions require.
						pendingIntent = PendingIntent.getActivities(context, id,
								intents, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
					}

					notification.setContentTitle(contentTitle)
							.setContentText(contentText)
							.setContentIntent(pendingIntent);

					// The manager is cached on the receiver instance, so it is looked up only once
					// for as long as that instance lives.
					if (manager == null) {
						manager = (NotificationManager) context
								.getSystemService(service);
					}
					// From API 26 a notification is posted on a channel.
					if (Build.VERSION.SDK_INT >= 26) {
						// Creating a channel whose id already exists does not replace its
						// importance, so repeating this call for each push does no harm.
						manager.createNotificationChannel(new NotificationChannel(
								TAG_PUSH, "推送", NotificationManager.IMPORTANCE_DEFAULT));
						notification.setChannelId(TAG_PUSH);
					}

					manager.notify(id, notification.build());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
