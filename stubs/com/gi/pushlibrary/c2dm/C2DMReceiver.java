/*
 * Stand-in for the maker's push library: the service that shows a received push message where its
 * target says (the notification bar).
 */
package com.gi.pushlibrary.c2dm;

import android.app.IntentService;
import android.content.Intent;

import com.gi.pushlibrary.messages.PushMessage;

public class C2DMReceiver extends IntentService {

	public C2DMReceiver() {
		super("C2DMReceiver");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		PushMessage message = new PushMessage(this);
		message.setTitle(intent.getStringExtra("title"));
		message.setMessage(intent.getStringExtra("message"));
		message.setUrl(intent.getStringExtra("url"));
		message.setExtra(intent.getStringExtra("extra"));
		if (intent.getStringExtra("target") != null) {
			message.setTarget(PushMessage.Target.valueOf(intent.getStringExtra("target")));
		}
		message.show(intent.getIntExtra("id", 0));
	}
}
