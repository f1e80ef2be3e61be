package com.gi.androidutilities.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the store's INSTALL_REFERRER broadcast and keeps its "referrer" extra (null when the
 * broadcast has none) for the subclass, which reports it.
 */
public class BaseBroadcastReceiverReferrer extends BroadcastReceiver {

	protected String referrer;

	@Override
	public void onReceive(Context context, Intent intent) {
		referrer = intent.getStringExtra("referrer");
	}

}
