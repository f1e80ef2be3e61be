/*
 * Broadcast receiver that only logs each received action together with whether
 * NetworkUtils.isConnected reports a connection; it changes no state.
 */
package com.gi.androidutilities.net.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gi.androidutilities.network.NetworkUtils;
import com.gi.androidutilities.utils.log.Logger;

public class NetworkStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug("AndroidUtilities", NetworkStateReceiver.class.getSimpleName(), "action: " + intent.getAction()
				+ " hay conexion -> " + NetworkUtils.isConnected(context));
	}

}
