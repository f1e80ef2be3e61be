package com.gi.androidutilitiesretro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The confirm dialog and the three-button dialog call the listener of the button pressed, and a
 * button given no listener calls the host's onDialogConfirmed / onDialogCancelled with the id.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomFragmentActivityDialogsTest {

	public static class Host extends CustomFragmentActivity {
		List<String> calls = new ArrayList<String>();

		@Override
		public boolean canShowDialog(int dialogId) {
			return false;
		}

		@Override
		public void onDialogConfirmed(int id) {
			calls.add("confirmed " + id);
			super.onDialogConfirmed(id);
		}

		@Override
		public void onDialogCancelled(int id) {
			calls.add("cancelled " + id);
			super.onDialogCancelled(id);
		}

		DialogInterface.OnClickListener record(final String name) {
			return new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					calls.add(name);
				}
			};
		}
	}

	static void press(int button) {
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void confirmDialogCallsTheListenerOfThePressedButton() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		host.showAlertDialog(4, null, null, null, android.R.string.ok, host.record("ok"), android.R.string.cancel, host.record("cancel"));
		press(DialogInterface.BUTTON_NEGATIVE);
		host.showAlertDialog(5, null, null, null, android.R.string.ok, null, android.R.string.cancel, host.record("cancel"));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("[cancel, confirmed 5]", host.calls.toString());
	}

	@Test
	public void threeButtonDialogCallsTheThirdButtonsListener() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		host.showTextOptionsDialog(6, null, "Update", "A new version is out", android.R.string.ok, host.record("ok"),
				android.R.string.cancel, null, android.R.string.no, host.record("other"));
		press(DialogInterface.BUTTON_NEUTRAL);
		host.showTextOptionsDialog(7, null, "Update", "A new version is out", android.R.string.ok, host.record("ok"),
				android.R.string.cancel, null, android.R.string.no, host.record("other"));
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("[other, cancelled 7]", host.calls.toString());
	}

}
