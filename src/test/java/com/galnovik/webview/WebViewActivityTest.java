package com.galnovik.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.galnovik.tbook.R;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import standin.StandInServer;

/**
 * The in-app browser on a stand-in page: back and forward show whether there is history that
 * way and walk it, refresh reloads, the Back key goes back until there is no history, then
 * closes; opened from a push, closing leads to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebViewActivityTest {

	static WebViewActivity open(String url, boolean push) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra(WebViewActivity.TAG_URL, url).putExtra("PUSH", push);
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().visible().get();
	}

	static void assertButtons(WebViewActivity web, int back, int forward) {
		assertEquals(back, shadowOf(web.button_last.getBackground()).getCreatedFromResId());
		assertEquals(forward, shadowOf(web.button_next.getBackground()).getCreatedFromResId());
	}

	/** Taps back or forward: the web view shows that page and reports it, and the buttons follow. */
	static void walk(WebViewActivity web, View button, String url, int back, int forward) {
		button.performClick();
		assertEquals(url, web.webView.getUrl());
		web.client.onPageFinished(web.webView, url);
		assertButtons(web, back, forward);
	}

	/** Stops the image loads that the home screen leaves running: the carousel's would land in the next test. */
	@After
	public void stopImageLoads() {
		ImageLoader.getInstance().stop();
	}

	@Test
	public void buttonsFollowTheHistory() throws Exception {
		String base = StandInServer.start(new File("target/bookstore-files")).base();
		String first = base + "/files/pages/event.html", second = base + "/files/pages/about.html";
		WebViewActivity web = open(first, false);
		ShadowWebView page = shadowOf(web.webView);
		assertEquals(first, page.getLastLoadedUrl());
		assertButtons(web, R.drawable.setting_webview_no_last, R.drawable.setting_webview_no_next);

		// A link on the page: the web view keeps both pages in its history and reports the load.
		page.pushEntryToHistory(first);
		page.performSuccessfulPageLoadClientCallbacks();
		assertTrue(web.client.shouldOverrideUrlLoading(web.webView, second));
		page.pushEntryToHistory(second);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(second, page.getLastLoadedUrl());
		assertButtons(web, R.drawable.setting_webview_last, R.drawable.setting_webview_no_next);
		assertEquals(View.INVISIBLE, web.bar.getVisibility());

		walk(web, web.button_last, first, R.drawable.setting_webview_no_last, R.drawable.setting_webview_next);
		web.button_last.performClick();
		assertEquals(1, page.getGoBackInvocations());
		walk(web, web.button_next, second, R.drawable.setting_webview_last, R.drawable.setting_webview_no_next);

		web.button_refresh.performClick();
		assertEquals(1, page.getReloadInvocations());

		KeyEvent backKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, backKey));
		assertEquals(first, web.webView.getUrl());
		assertFalse(web.isFinishing());
		web.onKeyDown(KeyEvent.KEYCODE_BACK, backKey);
		assertTrue(web.isFinishing());
		assertEquals(null, shadowOf(web).getNextStartedActivity());

		WebViewActivity pushed = open(first, true);
		pushed.button_back.performClick();
		assertTrue(pushed.isFinishing());
		assertEquals(PhoneMainActivity.class.getName(), shadowOf(pushed).getNextStartedActivity().getComponent().getClassName());
	}
}
