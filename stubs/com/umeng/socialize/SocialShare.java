/*
 * Stand-in for the umeng social share SDK (QQ Zone, WeChat Moments, WeChat friend, QQ friend can't
 * be reached here): it hands the share to the system's send chooser and tells the listener whether
 * the chooser could be started.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public class SocialShare {
	public static final String QZONE = "qzone";
	public static final String WEIXIN_CIRCLE = "weixin_circle";
	public static final String WEIXIN = "weixin";
	public static final String QQ = "qq";

	public interface ShareListener {
		void onComplete(String platform, boolean success);
	}

	public static void share(Activity activity, String platform, String title, String text, String url,
			ShareListener listener) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text + " " + url);
		boolean success;
		try {
			activity.startActivity(Intent.createChooser(send, title));
			success = true;
		} catch (ActivityNotFoundException e) {
			success = false;
		}
		if (listener != null) {
			listener.onComplete(platform, success);
		}
	}
}
