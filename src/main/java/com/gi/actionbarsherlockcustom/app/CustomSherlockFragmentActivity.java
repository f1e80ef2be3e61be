/*
 * Gives hosted fragments message and confirm dialogs. Each call turns its nullable resource ids
 * into strings and passes the dialog fragment to show. show swaps out whatever fragment holds the
 * "dialog" tag and records the new one in dialogFragment, so that dismissDialog can close it
 * later. Only the latest dialog is tracked.
 */
package com.gi.actionbarsherlockcustom.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.gi.androidutilitiesretro.DialogCallbacks;
import com.gi.androidutilitiesretro.dialogs.ConfirmDialogFragment;
import com.gi.androidutilitiesretro.dialogs.ProgressDialogFragment;

/**
 * The action-bar twin of CustomFragmentActivity: a SherlockFragmentActivity that shows one dialog
 * at a time (tagged "dialog") for the fragments it hosts.
 */
public abstract class CustomSherlockFragmentActivity extends SherlockFragmentActivity implements DialogCallbacks {

	protected DialogFragment dialogFragment;
	/**
	 * Set to the activity itself in onCreate, so it is null until then.
	 */
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	@Override
	public void showMessageDialog(Integer title, Integer message) {
		// A null title or message id becomes an empty string rather than a getString lookup. The
		// message is shown in a progress dialog fragment.
		String text_title = (title != null ? getString(title) : ""), text_message = (message != null ? getString(message) : "");
		show(ProgressDialogFragment.newInstance(this, text_title, text_message));
	}

	@Override
	public void showConfirmDialog(Integer id, Integer icon, Integer title, Integer message, Integer ok,
			DialogInterface.OnClickListener okListener, Integer cancel, DialogInterface.OnClickListener cancelListener) {
		// Confirm dialogs are built exactly as alert dialogs.
		showAlertDialog(id, icon, title, message, ok, okListener, cancel, cancelListener);
	}

	@Override
	public void showAlertDialog(Integer id, Integer icon, Integer title, Integer message, Integer ok,
			DialogInterface.OnClickListener okListener, Integer cancel, DialogInterface.OnClickListener cancelListener) {
		String text_title = (title != null ? getString(title) : ""), text_message = (message != null ? getString(message) : "");
		show(ConfirmDialogFragment.newInstance(this, id, icon, text_title, text_message, ok, okListener, cancel, cancelListener));
	}

	/** Replaces the dialog shown, if any, by this one; it closes only through dismissDialog. */
	private void show(DialogFragment dialog) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			transaction.remove(prev);
		}
		// Removing the old dialog and showing the new one go into a single back-stack entry, which
		// show(transaction, tag) commits.
		transaction.addToBackStack(null);
		dialogFragment = dialog;
		// Not cancelable, so neither the back key nor a touch outside closes it.
		dialogFragment.setCancelable(false);
		dialogFragment.show(transaction, "dialog");
	}

	@Override
	public void dismissDialog() {
		if (dialogFragment != null) {
			dialogFragment.dismiss();
			// Cleared so that a second dismissDialog call does nothing.
			dialogFragment = null;
		}
	}
}
