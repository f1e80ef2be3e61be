/*
 * Sends the INSTALL_REFERRER broadcast to the app's own package, with or without a referrer extra,
 * and idles the main looper so the receiver declared in the manifest runs. It then collects the
 * messages logged under the Flurry tag. A referrer yields three messages, the second naming the
 * InstallReferrer event with the referrer text; no extra yields none.
 */
package com.gi.touchyBooks.phone.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's install referrer reaches the manifest's receiver, which reports it to Flurry; a
 * broadcast without one reports nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastReceiverReferrerTest {

	static List<String> flurryInstall(String referrer) {
		Application app = RuntimeEnvironment.getApplication();
		// setPackage limits delivery to this app's receivers.
		Intent install = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
		app.sendBroadcast(referrer == null ? install : install.putExtra("referrer", referrer));
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Flurry")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void anInstallReferrerIsReported() {
		List<String> messages = flurryInstall("utm_source=shop&utm_campaign=spring");
		// Only the second message is checked by content; the count pins that exactly three are
		// logged.
		assertEquals(3, messages.size());
		assertEquals("event InstallReferrer: utm_source=shop&utm_campaign=spring", messages.get(1));
	}

	@Test
	public void aBroadcastWithoutReferrerReportsNothing() {
		assertEquals(0, flurryInstall(null).size());
	}
}
