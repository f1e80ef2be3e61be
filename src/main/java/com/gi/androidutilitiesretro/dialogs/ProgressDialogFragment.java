package com.gi.androidutilitiesretro.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Basic DialogFragment showing only a progress dialog
 */
public class ProgressDialogFragment extends DialogFragment {
    private Context context;

    public ProgressDialogFragment() {
    }

    private ProgressDialogFragment(Context context) {
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ProgressDialog.show builds and shows the dialog in one call. A null title or message is
        // read back as null.
        ProgressDialog dialog = ProgressDialog.show(context != null ? context : getActivity(), getArguments().getString("title"), getArguments().getString("message"), false);
        dialog.setCancelable(false);
        setCancelable(false);

        return dialog;
    }
    
    /**
     * Creates a new ProgressDialogFragment with the specified title and message 
     * @param context - Context where this dialog is shown
     * @param title - Title for the dialog (use null to show no title)
     * @param message - Message for the dialog (use null to show no message)
     * @return The new ProgressDialogFragment with the specified title and message 
     */
    public static ProgressDialogFragment newInstance(Context context, String title, String message) {
        // The Context is kept in a field. Title and message go into the arguments bundle.
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment(context);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }
}
