/*
 * Dialog fragment showing a ProgressDialog whose title and message live in the arguments bundle,
 * so they survive when the framework recreates the fragment.
 */
package com.gi.androidutilities.gui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

public class ProgressDialogFragment extends DialogFragment{
	
	public static ProgressDialogFragment newInstance(Context context, String title, String message) {
		ProgressDialogFragment frag = new ProgressDialogFragment(context);
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		frag.setArguments(args);
		return frag;
	}
	private Context context;

	public ProgressDialogFragment() {
	}

	private ProgressDialogFragment(Context context) {
		this.context = context;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// After recreation through the public constructor context is null, so the host Activity is
		// used; the last argument makes the progress determinate.
		return ProgressDialog.show(context != null ? context : getActivity(), getArguments().getString("title"), getArguments().getString("message"), false);
	}

}
