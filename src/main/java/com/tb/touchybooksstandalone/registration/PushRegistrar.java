/*
 * A lazily created singleton that builds a push message from the given fields and starts the push
 * library with it. registerPush does nothing unless its flag is set and the device runs API level
 * 8 or later. startPushService prints any start failure, then starts the service if it is not
 * already running.
 */
package com.tb.touchybooksstandalone.registration;

import android.content.Context;
import android.os.Build;

import com.gi.pushlibrary.PushManager;
import com.gi.pushlibrary.messages.PushMessage;

public class PushRegistrar {
	
	private static PushRegistrar instance;

	public static PushRegistrar getInstance() {
		if (instance == null) {
			instance = new PushRegistrar();
		}
		
		return instance;
	}
	
	public void registerPush(	
			Context context,
			String pushServerId,
			boolean registerPush,
			String pushMail,
			String pushSender,
			PushMessage.Timing pushType,
			PushMessage.Target pushChannel,
			String title, 
			String message, 
			String url)
	{
		if (registerPush && Build.VERSION.SDK_INT >= 8) {
			startPushService(context, buildPushMessage(context, pushType, pushChannel, title, message, url), pushServerId, pushMail, pushSender);
		}
	}
	
	private void startPushService(Context context, PushMessage message, String pushServerId, String pushMail, String pushSender) {
		try {
		    PushManager.getInstance().start(context, message, pushMail, pushSender, pushServerId, true);
		} catch (Exception exception) {
		    exception.printStackTrace();
		}
		
		// Make sure the push service is running
		if (!PushManager.getInstance().isRunning(context)) {
			PushManager.getInstance().startService(context);
		}
	}
	
	private PushMessage buildPushMessage(Context context, PushMessage.Timing pushType, PushMessage.Target pushChannel, String title, String message, String url) {
		//Preparing the message to be sent
		PushMessage pushMessage = new PushMessage(context);
		pushMessage.setTiming(pushType);
		pushMessage.setTarget(pushChannel);
		pushMessage.setTitle(title);
		pushMessage.setMessage(message);
		pushMessage.setUrl(url);
		// The extra field is always set to an empty string.
		pushMessage.setExtra("");
		
		return pushMessage;
	}
}
