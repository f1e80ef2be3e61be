/*
 * Drives CustomFragmentActivity's dialog helpers through Host, which appends each listener call
 * and each onDialogConfirmed or onDialogCancelled call, in order, to calls. Each test shows a
 * dialog, presses one of its buttons with press(), and compares the recorded list as a string. The
 * later tests cover a dialog asked for before onResume, and PtFollowUs keeping its dialog across
 * two recreations.
 */
package com.gi.androidutilitiesretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.gi.playtales.store.PtFollowUs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The confirm dialog and the three-button dialog call the listener of the button pressed, and a
 * button given no listener calls the host's onDialogConfirmed / onDialogCancelled with the id.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomFragmentActivityDialogsTest {

	/**
	 * Public and static so Robolectric can build it as an activity.
	 */
	public static class Host extends CustomFragmentActivity {
		List<String> calls = new ArrayList<String>();

		/**
		 * Host's only way of showing a dialog by itself, and so the source of the dialog in the
		 * resume test. It shows an OK/Cancel dialog for the given id with no listeners, so OK
		 * falls through to onDialogConfirmed(id).
		 */
		@Override
		public boolean canShowDialog(int dialogId) {
			showAlertDialog(dialogId, null, null, null, android.R.string.ok, null, android.R.string.cancel, null);
			return true;
		}

		@Override
		public void onDialogConfirmed(int id) {
			calls.add("confirmed " + id);
			// Records first and then still runs the base class's handling.
			super.onDialogConfirmed(id);
		}

		@Override
		public void onDialogCancelled(int id) {
			calls.add("cancelled " + id);
			super.onDialogCancelled(id);
		}

		/**
		 * The listener records only its name, not the button index, so one name can stand for
		 * either button.
		 */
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
		// Idles first so a pending dialog is shown before its button is looked up, and again after
		// the click so what it posts runs.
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
		// Dialog 4 has listeners on both buttons, so Cancel records only "cancel" and no
		// "cancelled 4". Dialog 5 has no OK listener, so OK falls through to "confirmed 5".
		assertEquals("[cancel, confirmed 5]", host.calls.toString());
	}

	@Test
	public void threeButtonDialogCallsTheThirdButtonsListener() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		// After the id, a null, the title and the message come three label-and-listener pairs: OK
		// with "ok", Cancel with none, and No with "other".
		host.showTextOptionsDialog(6, null, "Update", "A new version is out", android.R.string.ok, host.record("ok"),
				android.R.string.cancel, null, android.R.string.no, host.record("other"));
		// The third pair is the neutral button, so pressing it records "other".
		press(DialogInterface.BUTTON_NEUTRAL);
		host.showTextOptionsDialog(7, null, "Update", "A new version is out", android.R.string.ok, host.record("ok"),
				android.R.string.cancel, null, android.R.string.no, host.record("other"));
		press(DialogInterface.BUTTON_NEGATIVE);
		// Dialog 7's Cancel has no listener, so it falls through to onDialogCancelled and records
		// "cancelled 7".
		assertEquals("[other, cancelled 7]", host.calls.toString());
	}

	@Test
	public void aDialogAskedForBeforeResumeShowsOnResume() {
		// Created and started but not yet resumed, so the requested dialog must wait for resume().
		ActivityController<Host> controller = Robolectric.buildActivity(Host.class).create().start();
		controller.get().showDialogWhenResumed(8);
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull("no dialog shown on resume", ShadowDialog.getLatestDialog());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("[confirmed 8]", controller.get().calls.toString());
	}

	/**
	 * CustomFragmentActivity dismisses its dialog when it saves its state; its action-bar twin
	 * keeps it, so a recreation builds the dialog fragments anew.
	 */
	@Test
	public void theDialogsAreBuiltAnewWhenTheActivityIsRecreated() {
		ActivityController<PtFollowUs> controller = Robolectric.buildActivity(PtFollowUs.class).setup();
		// The sequence is a message dialog, a recreation, alert dialog 9, then another recreation.
		// What is checked at the end is the fragment tagged "dialog" in the newest activity.
		controller.get().showMessageDialog(android.R.string.ok, android.R.string.cancel);
		shadowOf(Looper.getMainLooper()).idle();
		controller.recreate();
		controller.get().showAlertDialog(9, null, null, null, android.R.string.ok, null, android.R.string.cancel, null);
		shadowOf(Looper.getMainLooper()).idle();
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog shown = ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
		// The rebuilt dialog must be showing, and must not be a ProgressDialog.
		assertTrue(shown.isShowing() && !(shown instanceof ProgressDialog));
	}

}
