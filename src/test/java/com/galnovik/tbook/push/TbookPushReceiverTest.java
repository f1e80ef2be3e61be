/*
 * push builds a JSON payload with title, content, device flags, type, id, url and url_id = 4 + id.
 * It sends the payload as UTF-8 bytes with action 10001 straight to onReceive, then looks up the
 * notification by that id. If there is none, it returns null. Otherwise it checks the title, text,
 * auto-cancel flag, registered channel and immutable PendingIntent, and returns the intent that
 * PendingIntent holds. open sends a posted notification's PendingIntent and returns the activity
 * it started.
 */
package com.galnovik.tbook.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galnovik.tbook.pad.bookstore.details.PadBookStoreDetailsActivity;
import com.galnovik.tbook.phone.bookstore.details.PhoneBookStoreDetailsActivity;
import com.galnovik.webview.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A pass-through push (action 10001 with a JSON payload) posts a notification on the device it is
 * meant for, on a channel; its intent, immutable, opens what its type names: 1 a link, 2 the web view, 3 the
 * device's book details, the last two marked PUSH; each notification opens its own payload's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TbookPushReceiverTest {
	final Application app = RuntimeEnvironment.getApplication();

	/** Sends a push of the type to this device; gives the intent its notification opens, or null. */
	Intent push(int id, int type, int isPhone, int isPad) throws Exception {
		JSONObject payload = new JSONObject().put("title", "新书").put("content", "小红帽上架了").put("isphone", isPhone)
				.put("ispad", isPad).put("type", type).put("id", id).put("url", type == 1 ? "tbook.example/m/show.php"
						: "https://tbook.example/event.html").put("url_id", 4 + id);
		Intent intent = new Intent().putExtra("action", 10001).putExtra("payload", payload.toString().getBytes("UTF-8"));
		new TbookPushReceiver().onReceive(app, intent);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by the payload's id, which the test therefore expects to
		// be used as the notification id.
		Notification notification = shadowOf(manager).getNotification(id);
		if (notification == null) {
			return null;
		}
		assertEquals("新书", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("小红帽上架了", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// FLAG_AUTO_CANCEL is tested as a bit, since flags can hold other bits too.
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertTrue(manager.getNotificationChannel(notification.getChannelId()) != null);
		// isImmutable holds only if the PendingIntent was created with FLAG_IMMUTABLE.
		assertTrue(shadowOf(notification.contentIntent).isImmutable());
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void phonePushesOpenTheirScreens() throws Exception {
		Intent link = push(1, 1, 1, 0);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://tbook.example/m/show.php", link.getDataString());
		Intent web = push(2, 2, 1, 0);
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://tbook.example/event.html", web.getStringExtra(WebViewActivity.TAG_URL));
		assertTrue(web.getBooleanExtra(TbookPushReceiver.TAG_PUSH, false));
		Intent book = push(3, 3, 1, 0);
		assertEquals(PhoneBookStoreDetailsActivity.class.getName(), book.getComponent().getClassName());
		assertEquals(7, book.getIntExtra(PhoneBookStoreDetailsActivity.TAG_DATA, -1));
		assertTrue(book.getBooleanExtra(TbookPushReceiver.TAG_PUSH, false));
		// A pad-only push (isphone 0, ispad 1) on the phone configuration posts nothing, so push
		// returns null.
		assertNull(push(4, 3, 0, 1));

		// A second type-3 push with id 5 is posted before either is opened. Opening id 3 still
		// gives 7 and opening id 5 gives 9, so the newer push does not overwrite the older
		// notification's extras.
		push(5, 3, 1, 0);
		assertEquals(7, open(3).getIntExtra(PhoneBookStoreDetailsActivity.TAG_DATA, -1));
		assertEquals(9, open(5).getIntExtra(PhoneBookStoreDetailsActivity.TAG_DATA, -1));
	}

	/** Touches the notification of the id; gives the screen it starts. */
	Intent open(int id) throws Exception {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		shadowOf(manager).getNotification(id).contentIntent.send();
		// PendingIntent.send starts the activity from the application context, so the started
		// intent is read from the application's shadow.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
	public void padPushesOpenThePadDetails() throws Exception {
		Intent book = push(3, 3, 0, 1);
		assertEquals(PadBookStoreDetailsActivity.class.getName(), book.getComponent().getClassName());
		assertEquals(7, book.getIntExtra(PadBookStoreDetailsActivity.TAG_ID, -1));
		assertTrue(book.getBooleanExtra(TbookPushReceiver.TAG_PUSH, false));
		// The reverse case: a phone-only push on the pad configuration posts nothing.
		assertNull(push(4, 3, 1, 0));
	}
}
