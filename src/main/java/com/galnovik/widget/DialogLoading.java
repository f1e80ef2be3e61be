package com.galnovik.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galnovik.tbook.R;

/**
 * Modal "working" dialog with a spinner and one line of text.
 */
public class DialogLoading extends Dialog {
	TextView textView;

	public DialogLoading(Context context) {
		super(context, R.style.GalnovikDialog);
		setContentView(R.layout.dialog_loading_view);
		setCancelable(false);
		textView = (TextView) findViewById(R.id.dialog_loading_text);
	}

	public void setText(String text) {
		textView.setText(text);
	}
}
