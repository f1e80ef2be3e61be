/*
 * Runs one "more" screen through all its buttons in a fixed order. The ids array is indexed 0
 * about us, 1 share, 2 feedback, 3 update and 4 the version label. The phone and pad tests differ
 * only in those ids and in the expected version text. Each step asserts on the dialog or started
 * intent that its tap produced before the next tap.
 */
package com.galnovik.tbook;

import static com.galnovik.tbook.BookStoreStartTest.resetSingletons;
import static com.galnovik.tbook.BookStoreStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.base.BaseActivity;
import com.galnovik.localinfo.LocalInfo;
import com.galnovik.tbook.pad.more.PadMoreActivity;
import com.galnovik.tbook.phone.more.PhoneDialogAboutUs;
import com.galnovik.tbook.phone.more.PhoneFeedBackActivity;
import com.galnovik.tbook.phone.more.PhoneMoreActivity;
import com.galnovik.widget.DialogLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;

/**
 * The "more" screen on phone and pad: the version label, about us, the share dialog (a share from
 * here earns no downloads), the feedback screen, and an update check against the stand-in
 * server, which has no newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	/** Ids of about us, share, feedback, update and the version label. */
	static void runMore(Class<? extends BaseActivity> screen, int[] ids, String version) throws Exception {
		resetSingletons();
		StandInServer.start(new File("target/bookstore-files"));
		// The singletons are reset and the server is started before the screen is built, because
		// its setup may already read both.
		BaseActivity more = Robolectric.buildActivity(screen).setup().visible().get();
		assertEquals(version, ((TextView) more.findViewById(ids[4])).getText().toString());

		more.findViewById(ids[0]).performClick();
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof PhoneDialogAboutUs && about.isShowing());
		about.findViewById(R.id.phone_dialog_about_us_img).performClick();
		assertFalse(about.isShowing());

		more.findViewById(ids[1]).performClick();
		assertTrue(more.dialogShare.isShowing());
		assertEquals("分享到", ((TextView) more.dialogShare.findViewById(R.id.dialog_list_title)).getText().toString());
		ListView targets = (ListView) more.dialogShare.findViewById(R.id.dialog_list);
		assertEquals(2, targets.getAdapter().getCount());
		// The count is read before the share tap, so the later equality shows that sharing from
		// this screen left getMaxNumBook unchanged.
		int limit = LocalInfo.getinstance().getMaxNumBook();
		// performItemClick is given a null view, position 0 and id 0, which selects the first of
		// the two share targets.
		targets.performItemClick(null, 0, 0);
		// getNextStartedActivity also removes the intent it returns, so the feedback check below
		// sees only the intent its own tap starts.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(more).getNextStartedActivity().getAction());
		assertEquals(limit, LocalInfo.getinstance().getMaxNumBook());

		more.findViewById(ids[2]).performClick();
		assertEquals(PhoneFeedBackActivity.class.getName(),
				shadowOf(more).getNextStartedActivity().getComponent().getClassName());

		more.findViewById(ids[3]).performClick();
		// The cast expects the update tap to have shown a DialogLoading; any other latest dialog
		// fails here with a ClassCastException.
		DialogLoading loading = (DialogLoading) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// The reply comes over HTTP from StandInServer, so waitFor polls for up to 10 s while
		// idling the main looper until the expected toast appears.
		waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loading.isShowing());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void phoneMore() throws Exception {
		runMore(PhoneMoreActivity.class, new int[] { R.id.phone_more_about_us, R.id.phone_more_share,
				R.id.phone_more_feed_back, R.id.phone_more_update, R.id.phone_more_version }, "v1.0");
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
	public void padMore() throws Exception {
		// The pad's label is expected without the "v" prefix that the phone shows.
		runMore(PadMoreActivity.class, new int[] { R.id.pad_more_about_us, R.id.pad_more_share,
				R.id.pad_more_feed_back, R.id.pad_more_update, R.id.pad_more_version }, "1.0");
	}
}
