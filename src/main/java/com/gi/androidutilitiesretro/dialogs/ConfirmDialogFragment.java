package com.gi.androidutilitiesretro.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.gi.androidutilitiesretro.CustomFragmentActivity;

/**
 * Basic DialogFragment showing only a confirm dialog
 */
public class ConfirmDialogFragment extends DialogFragment {
	private Context context;
	private DialogInterface.OnClickListener positiveListener, negativeListener;

	public ConfirmDialogFragment() {
	}

	protected ConfirmDialogFragment(Context context, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		this.context = context;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.DialogFragment#onCreateDialog(android.os.Bundle)
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// When the key is absent, ok and cancel default to -1, which means that button is not
		// added.
		final int id = getArguments().getInt("id"), icon = getArguments().getInt("icon"), ok = getArguments().getInt("ok", -1), cancel = getArguments()
				.getInt("cancel", -1);
		String title = getArguments().getString("title"), message = getArguments().getString("message");
		if (this.context == null) {
			this.context = getActivity();
		}
		// setButton below adds standard dialog buttons to this AlertDialog.
		AlertDialog dialog = new AlertDialog.Builder(this.context).create();

		if (icon != -1) {
			dialog.setIcon(icon);
		}

		dialog.setTitle(title);
		dialog.setMessage(message);

		if (ok != -1) {
			// A null listener is replaced by one that calls the host's onDialogConfirmed(id). The
			// host must then be a CustomFragmentActivity, or the cast throws ClassCastException.
			if (positiveListener == null) {
				positiveListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						((CustomFragmentActivity) getActivity()).onDialogConfirmed(id);
					}
				};
			}
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(ok), positiveListener);
		}
		if (cancel != -1) {
			// The same rule applies to the negative button, which calls onDialogCancelled(id).
			if (negativeListener == null) {
				negativeListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						((CustomFragmentActivity) getActivity()).onDialogCancelled(id);
					}
				};
			}
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(cancel), negativeListener);
		}

		return dialog;
	}

	/**
	 * Creates a new ConfirmDialogFragment with the specified parameters 
	 * @param context - Context for this dialog
	 * @param id - Id. of the dialog
	 * @param icon - Icon. of the dialog. Can be null
	 * @param title - Title. Use null to show no title
	 * @param message - Message. Use null to show no message
	 * @param ok - ID of the string. to show in the positive button. Use null for no positive button
	 * @param okListener - Listener to be triggered when the positive button is clicked. Use null to trigger CustomFragmentActivity.
	 *            onDialogConfirmed method
	 * @param cancel - ID of the string. to show in the negative button. Use null for no negative button
	 * @param cancelListener - Listener to be triggered when the negative button is clicked. Use null to trigger CustomFragmentActivity.
	 *            onDialogCancelled method
	 * @return The new ConfirmDialogFragment with the specified parameters 
	 */
	public static ConfirmDialogFragment newInstance(Context context, Integer id, Integer icon, String title, String message, Integer ok,
			DialogInterface.OnClickListener okListener, Integer cancel, DialogInterface.OnClickListener cancelListener) {
		ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment(context, okListener, cancelListener);
		Bundle args = new Bundle();
		// id must not be null, because unboxing a null Integer throws NullPointerException.
		args.putInt("id", id);
		// A null icon leaves the key absent.
		if (icon != null) {
			args.putInt("icon", icon);
		}
		args.putString("title", title);
		args.putString("message", message);
		// A null ok or cancel leaves its key absent, so onCreateDialog reads -1 and omits that
		// button.
		if (ok != null) {
			args.putInt("ok", ok);
		}
		if (cancel != null) {
			args.putInt("cancel", cancel);
		}
		dialogFragment.setArguments(args);

		return dialogFragment;
	}
}
