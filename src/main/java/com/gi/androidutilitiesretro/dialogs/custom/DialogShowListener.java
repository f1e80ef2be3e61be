package com.gi.androidutilitiesretro.dialogs.custom;

import android.app.Dialog;

/**
 * Called once a custom dialog is built, after its content, buttons and animation are set.
 */
public interface DialogShowListener {

	public void onDialogCreated(Dialog dialog);

}
