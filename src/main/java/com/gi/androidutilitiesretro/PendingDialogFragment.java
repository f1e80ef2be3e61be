package com.gi.androidutilitiesretro;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A custom fragment that defines a method to show a dialog delayed until the fragment is resumed
 * All fragments that can be called to show dialogs should extend this class or implement the same functionality
 */
public class PendingDialogFragment extends Fragment {

	/**
	 * Null means nothing is queued. A later request before onResume overwrites an earlier one.
	 */
	private Integer pendingDialogId;
	private boolean resumed;

	@Override
	public void onResume() {
		resumed = true;
		super.onResume();
		if (pendingDialogId != null) {
			// Replayed once, then cleared.
			onShowDialog(pendingDialogId);
			pendingDialogId = null;
		}
	}

	/**
	 * The host activity must implement DialogCallbacks, or the cast throws ClassCastException.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		((DialogCallbacks) getActivity()).dismissDialog();
		resumed = false;
		super.onSaveInstanceState(outState);
	}

	/**
	 * Does nothing by default.
	 */
	public void onShowDialog(int dialogId) {
		// to override by derived classes
	}

	/**
	 * Shows a dialog when the fragment is resumed (on {@link #onResume()})
	 * @param dialogId - Id of the dialog to show
	 */
	public void showDialogWhenResumed(int dialogId) {
		if (resumed) {
			onShowDialog(dialogId);
		} else {
			pendingDialogId = dialogId;
		}
	}

}
