package com.gi.androidutilitiesretro.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The confirm dialog with an optional third (neutral) button. Ok and cancel behave as in
 * ConfirmDialogFragment; the third button calls its own listener.
 */
public class TextOptionsDialogFragment extends ConfirmDialogFragment {

	private DialogInterface.OnClickListener otherListener;

	public TextOptionsDialogFragment() {
	}

	protected TextOptionsDialogFragment(Context context, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener otherListener) {
		super(context, positiveListener, negativeListener);
		this.otherListener = otherListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog dialog = (AlertDialog) super.onCreateDialog(savedInstanceState);
		// As for ok and cancel, an absent key means no third button.
		int other = getArguments().getInt("other", -1);
		if (other != -1) {
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, dialog.getContext().getString(other), otherListener);
		}
		return dialog;
	}

	/**
	 * Same arguments as ConfirmDialogFragment.newInstance, plus the string id of the third button
	 * (null for none) and its listener.
	 */
	public static TextOptionsDialogFragment newInstance(Context context, Integer id, Integer icon, String title, String message, Integer ok,
			DialogInterface.OnClickListener okListener, Integer cancel, DialogInterface.OnClickListener cancelListener, Integer other,
			DialogInterface.OnClickListener otherListener) {
		TextOptionsDialogFragment dialogFragment = new TextOptionsDialogFragment(context, okListener, cancelListener, otherListener);
		Bundle args = ConfirmDialogFragment.newInstance(context, id, icon, title, message, ok, null, cancel, null).getArguments();
		if (other != null) {
			args.putInt("other", other);
		}
		dialogFragment.setArguments(args);
		return dialogFragment;
	}
}
