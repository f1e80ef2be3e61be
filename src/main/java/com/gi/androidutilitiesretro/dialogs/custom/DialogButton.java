package com.gi.androidutilitiesretro.dialogs.custom;

import android.view.View;

/**
 * A button of a custom dialog: the id of its view in the dialog's content and what a click does.
 */
public class DialogButton {

	private final int buttonId;
	private final View.OnClickListener onClickListener;

	public DialogButton(int buttonId, View.OnClickListener onClickListener) {
		this.buttonId = buttonId;
		this.onClickListener = onClickListener;
	}

	public int getButtonId() {
		return buttonId;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

}
