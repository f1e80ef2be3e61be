/*
 * Fixed timing and target for push messages: they are shown immediately, in the notification bar.
 */
package com.tb.touchybooksstandalone.pushconfig;

import com.gi.pushlibrary.messages.PushMessage;

public class PushConstants {
	
	public static final PushMessage.Timing pushType = PushMessage.Timing.IMMEDIATE;
	public static final PushMessage.Target pushChannel = PushMessage.Target.NOTIFICATION_BAR;
	
}
