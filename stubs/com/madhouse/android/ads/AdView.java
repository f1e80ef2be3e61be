/*
 * Stand-in for the madhouse (SmartMad) SDK's banner view; its ad service can't be had here. Once
 * created it loads, on the main thread, a plain placeholder banner for the publisher id that g.a
 * set (status SHOWN), or none without one (status NO_AD), and tells its listener.
 */
package com.madhouse.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import standin.AdPlaceholder;

public class AdView extends TextView {
	static final int SHOWN = 1;
	static final int NO_AD = 2;

	private f listener;

	public AdView(Context context, AttributeSet attrs, int defStyle, String position, int interval, int measure,
			int animation, boolean testMode) {
		super(context, attrs, defStyle);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
	}

	public void a(f listener) {
		this.listener = listener;
	}

	void load() {
		boolean loaded = g.publisherId != null && g.publisherId.length() > 0;
		if (loaded) {
			AdPlaceholder.show(this, "SmartMad", Color.rgb(0x99, 0x1b, 0x1b));
		}
		if (listener != null) {
			listener.a(this, loaded ? SHOWN : NO_AD);
		}
	}
}
