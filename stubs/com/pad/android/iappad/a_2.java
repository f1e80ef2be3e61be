/*
 * Stand-in for the LeadBolt ad SDK's banner (its obfuscated name kept); its ad service can't be
 * had here. Once created it shows, on the main thread, a plain placeholder banner at the bottom of
 * the activity for the section id and calls the listener's d(), or without an id calls e().
 */
package com.pad.android.iappad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdPlaceholder;

public class a_2 {

	public a_2(final Activity activity, final String sectionId, final com.pad.android.a.a_2 listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (sectionId == null || sectionId.length() == 0) {
					listener.e();
					return;
				}
				TextView banner = AdPlaceholder.show(new TextView(activity), "LeadBolt", Color.rgb(0x5b, 0x21, 0xb6));
				activity.addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
				listener.d();
			}
		});
	}
}
