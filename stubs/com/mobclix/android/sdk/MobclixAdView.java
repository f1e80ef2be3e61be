/*
 * Stand-in for the Mobclix SDK's banner view: once created it loads, on the main thread, a plain
 * placeholder banner for the application id (or fails without one) and tells its listeners.
 */
package com.mobclix.android.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

public class MobclixAdView extends TextView {
	/** The code of a failed load: no application id. */
	static final int NO_APPLICATION_ID = 1;

	private final List<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();

	public MobclixAdView(Activity activity) {
		super(activity);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		listeners.add(listener);
	}

	void load() {
		boolean loaded = Mobclix.hasApplicationId();
		if (loaded) {
			AdPlaceholder.show(this, "Mobclix", Color.rgb(0x1e, 0x3a, 0x8a));
		}
		for (MobclixAdViewListener listener : new ArrayList<MobclixAdViewListener>(listeners)) {
			if (loaded) {
				listener.onSuccessfulLoad(this);
			} else {
				listener.onFailedLoad(this, NO_APPLICATION_ID);
			}
		}
	}
}
