/*
 * Opens the follow-us screen on a phone and taps its rows, checking the intent each tap starts or
 * the dialog the newsletter answers with. getNextStartedActivity takes intents off the shadow's
 * queue in order, so each tap's intent is read before the next tap. The share and contact rows
 * start a chooser, so the mail itself is read from the chooser's EXTRA_INTENT. idle lets
 * background work post its results to the main thread, and subscribe uses it before reading the
 * message of the dialog fragment tagged "dialog".
 */
package com.gi.playtales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.galnovik.tbook.Screens;
import com.gi.playtales.store.AppResources;
import com.gi.playtales.store.PtFollowUs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.StandInServer;

/**
 * Follow us on a phone: the links, a mail to a friend, the contact mail and the newsletter,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FollowUsTest {

	/**
	 * A fixed wait of 50 rounds of 20 ms, about one second, running the main looper after each
	 * sleep; it does not stop early, and work that takes longer than that is not yet seen by the
	 * caller.
	 */
	static void idle() throws Exception {
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Subscribes an address to the newsletter: the message of the dialog that answers. */
	static String subscribe(PtFollowUs followUs, View row, String address) throws Exception {
		EditText email = (EditText) row.findViewById(AppResources.Ids.newsletterEmailText);
		email.setText(address);
		// The send action of the keyboard starts the subscription; no button is pressed.
		email.onEditorAction(EditorInfo.IME_ACTION_SEND);
		idle();
		// The dialog is looked up by its tag and its message read from the shadow of the
		// AlertDialog it holds.
		DialogFragment dialog = (DialogFragment) followUs.getSupportFragmentManager().findFragmentByTag("dialog");
		return shadowOf((AlertDialog) dialog.getDialog()).getMessage().toString();
	}

	@Test
	public void theLinksMailsAndNewsletterLeadWhereTheySay() throws Exception {
		StandInServer.start(new File("target"));
		PtFollowUs followUs = Robolectric.buildActivity(PtFollowUs.class).setup().visible().get();
		idle();
		Screens.capture(followUs, "follow-us");
		ListView list = (ListView) followUs.findViewById(AppResources.Ids.follow_us_list);
		// Rows 0, 2, 3 and 4 are tapped below; row 1 is not.
		assertEquals(5, list.getAdapter().getCount());

		// getView with a null convertView builds a new row, so the click reaches whatever listener
		// the adapter sets while binding it.
		list.getAdapter().getView(0, null, list).performClick();
		Intent facebook = shadowOf(followUs).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertTrue(facebook.getDataString().contains("facebook"));

		list.getAdapter().getView(3, null, list).performClick();
		idle();
		// The started intent is the chooser; the share mail it wraps is the EXTRA_INTENT.
		Intent share = shadowOf(followUs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("A book for your children", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("stories for children"));

		list.getAdapter().getView(4, null, list).performClick();
		idle();
		Intent contact = shadowOf(followUs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("contact@catalogue.example", contact.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// The newsletter row turns into an address field; the server takes an address and
		// refuses anything else.
		View newsletter = list.getAdapter().getView(2, null, list);
		// The same row view is then handed to subscribe, so the address field that becomes visible
		// here is the one that gets filled in.
		newsletter.findViewById(AppResources.Ids.follow_us_mutant_first).performClick();
		assertEquals(View.VISIBLE, newsletter.findViewById(AppResources.Ids.follow_us_mutant_second).getVisibility());
		assertEquals("You are now subscribed to the newsletter.", subscribe(followUs, newsletter, "reader@example.com"));
		// A text that is not an address gets the same dialog message as a store that cannot be
		// reached.
		assertEquals("The store could not be reached. Check the connection and try again.", subscribe(followUs, newsletter, "not an address"));
	}
}
