/*
 * A confirmation dialog whose message is set through setText and whose OK action goes to the
 * listener set through setListener. Both buttons share the one onClick handler.
 */
package com.galnovik.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnovik.tbook.R;

/**
 * Yes / no confirmation: yes dismisses and calls the listener, no only dismisses.
 */
public class DialogSignOut extends Dialog implements View.OnClickListener {
	TextView textView;
	DialogListener listener;

	public DialogSignOut(Context context) {
		super(context, R.style.GalnovikDialog);
		setContentView(R.layout.sign_out_dialog_layout);
		// Looked up only after setContentView, because before that the dialog has no views to
		// find.
		textView = (TextView) findViewById(R.id.sign_out_text);
		findViewById(R.id.sign_out_dialog_ok).setOnClickListener(this);
		findViewById(R.id.sign_out_dialog_cancel).setOnClickListener(this);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setListener(DialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dismisses before checking the id, so either button closes the dialog. Without a
		// listener, OK also just closes it.
		dismiss();
		if (v.getId() == R.id.sign_out_dialog_ok && listener != null) {
			listener.yes();
		}
	}

	public interface DialogListener {
		void yes();
	}
}
