/*
 * Stand-in for the Mobclix SDK's full-screen ad. requestAndDisplayAd shows, on the main thread, a
 * full-screen dialog with a plain placeholder ad for the application id (or fails without one) and
 * tells its listeners; the back key dismisses it.
 */
package com.mobclix.android.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

public class MobclixFullScreenAdView {
	private final Activity activity;
	private final List<MobclixFullScreenAdViewListener> listeners = new ArrayList<MobclixFullScreenAdViewListener>();

	public MobclixFullScreenAdView(Activity activity) {
		this.activity = activity;
	}

	public void addMobclixAdViewListener(MobclixFullScreenAdViewListener listener) {
		listeners.add(listener);
	}

	public void requestAndDisplayAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				display();
			}
		});
	}

	void display() {
		if (!Mobclix.hasApplicationId()) {
			for (MobclixFullScreenAdViewListener listener : listeners) {
				listener.onFailedLoad(this, MobclixAdView.NO_APPLICATION_ID);
			}
			return;
		}
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(AdPlaceholder.show(new TextView(activity), "Mobclix", Color.rgb(0x1e, 0x3a, 0x8a)));
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				for (MobclixFullScreenAdViewListener listener : listeners) {
					listener.onDismissAd(MobclixFullScreenAdView.this);
				}
			}
		});
		dialog.show();
		for (MobclixFullScreenAdViewListener listener : listeners) {
			listener.onFinishLoad(this);
			listener.onPresentAd(this);
		}
	}
}
