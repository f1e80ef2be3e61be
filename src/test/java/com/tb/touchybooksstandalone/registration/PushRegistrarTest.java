/*
 * Runs push end to end against a StandInServer fed from the test resources. registerPush starts
 * PushService, whose fetch runs off the main thread, so the test polls until the fetched message
 * comes back as a started service. That intent is resolved through the manifest to
 * C2DMReceiverPlaytales and handled on the test thread. The test then checks what the server
 * recorded and the notification that was shown.
 */
package com.tb.touchybooksstandalone.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.gi.pushlibrary.PushService;
import com.gi.touchyBooks.phone.push.C2DMReceiverPlaytales;
import com.tb.touchybooksstandalone.pushconfig.PushConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.StandInServer;

/**
 * Push: the book registers this device with the push server, which sends the message at once; the
 * push service fetches it, and the C2DM receivers show it in the notification bar, opening its url.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrarTest {

	@Test
	public void aRegisteredDeviceShowsTheMessageInTheNotificationBar() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StandInServer server = StandInServer.start(new File("src/test/resources/bookstore"));
		// With the third argument true, registration goes ahead and a service is started; the
		// second test passes false and expects none.
		PushRegistrar.getInstance().registerPush(app, "book-42", true, "push@example.com", "sender-7", PushConstants.pushType,
				PushConstants.pushChannel, "A new book", "The sleepy dragon is here", "http://store.example/dragon");

		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(PushService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(PushService.class, service).create().startCommand(0, 1);
		Intent received = null;
		// Polls for up to five seconds, draining the main looper each round so that work posted to
		// it runs. If time runs out, received stays null and the next assertion fails.
		for (long end = System.currentTimeMillis() + 5000; received == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			received = shadowOf(app).getNextStartedService();
		}
		// resolveService looks the intent up in the manifest, so this checks which service would
		// actually receive it.
		assertEquals(C2DMReceiverPlaytales.class.getName(), app.getPackageManager().resolveService(received, 0).serviceInfo.name);
		// handleIntent runs the service's work at once, on this thread.
		Robolectric.buildIntentService(C2DMReceiverPlaytales.class, received).create().handleIntent();

		assertEquals("sender-7", server.pushDevices.values().iterator().next().get("sender"));
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("A new book", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("The sleepy dragon is here", shown.extras.getString(Notification.EXTRA_TEXT));
		// The pending intent's saved intent is what a touch on the notification would start.
		Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("http://store.example/dragon"), opened.getData());
	}

	@Test
	public void withoutRegistrationAskedNothingStarts() {
		Application app = RuntimeEnvironment.getApplication();
		PushRegistrar.getInstance().registerPush(app, "book-42", false, "push@example.com", "sender-7", PushConstants.pushType,
				PushConstants.pushChannel, "A new book", "The sleepy dragon is here", null);

		assertNull(shadowOf(app).getNextStartedService());
	}
}
