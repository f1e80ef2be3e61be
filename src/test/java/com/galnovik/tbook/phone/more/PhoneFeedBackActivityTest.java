/*
 * fill builds PhoneFeedBackActivity, types the contact and content, taps yes and returns the
 * activity. The sending test notes how many feedbacks the server already holds, polls until the
 * activity finishes, then checks the thank-you toast and the entry at that old size. The refusal
 * test checks that an empty contact, and content of only a space, each leave the activity open
 * with its own toast.
 */
package com.galnovik.tbook.phone.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galnovik.tbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;

/**
 * Feedback from the "more" screen, against the stand-in server: both fields are needed, and a
 * sent form reaches the server, thanks the user and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneFeedBackActivityTest {

	PhoneFeedBackActivity fill(String contact, String content) {
		PhoneFeedBackActivity activity = Robolectric.buildActivity(PhoneFeedBackActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.phone_feed_back_edit_contact)).setText(contact);
		((EditText) activity.findViewById(R.id.phone_feed_back_edit_content)).setText(content);
		activity.findViewById(R.id.phone_feed_back_img_yes).performClick();
		return activity;
	}

	@Test
	public void sentFeedbackReachesTheServerAndCloses() throws Exception {
		StandInServer server = StandInServer.start(new File("src/test/resources/bookstore"));
		// The entry at this index is the one this test sends, even if the server's list already
		// holds earlier ones.
		int before = server.feedBacks.size();
		PhoneFeedBackActivity activity = fill("mum@example.com", "更多恐龙的书");
		// This loop works like waitFor, polling for up to 10 s and idling the main looper between
		// checks, but its condition is the activity finishing.
		long end = System.currentTimeMillis() + 10000;
		while (!activity.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
		assertEquals("您的反馈我们已经收到,谢谢您的支持.", ShadowToast.getTextOfLatestToast());
		assertEquals("mum@example.com", server.feedBacks.get(before).get("contact"));
		assertEquals("更多恐龙的书", server.feedBacks.get(before).get("msg"));
	}

	@Test
	public void anEmptyFieldIsRefusedBeforeSending() {
		assertFalse(fill("", "text").isFinishing());
		assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
		// Content of a single space is refused like empty content.
		assertFalse(fill("mum@example.com", " ").isFinishing());
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
	}
}
