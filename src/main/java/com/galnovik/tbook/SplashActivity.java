/*
 * Chooses the phone or pad look from the screen size class and shows the splash image for two
 * seconds. After that it starts either the one-time guide or the matching home screen, and then
 * finishes itself.
 */
package com.galnovik.tbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.galnovik.base.Util;
import com.galnovik.localinfo.LocalInfo;
import com.galnovik.tbook.pad.PadMainActivity;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.tbook.phone.lead.LeadActivity;

/**
 * The app's start: shows the phone or pad splash, then the guide on the first run (LeadActivity,
 * type 1 phone or 2 pad) and the home screen after that.
 */
public class SplashActivity extends Activity {
	static final long SHOW_MS = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		final boolean isPad = Util.isTabletDevice(this);
		// The theme has to be set before super.onCreate for the window to use it.
		setTheme(isPad ? R.style.splashThemePad : R.style.splashThemePhone);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spalsh_layout);
		((ImageView) findViewById(R.id.splash_img)).setImageResource(isPad ? R.drawable.pad_splash : R.drawable.bt_splash);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				if (!LocalInfo.getinstance().isHadLead()) {
					// The flag is set before the guide starts, so the guide shows only once even
					// if the user leaves it early.
					LocalInfo.getinstance().setHadLead(true);
					intent.setClass(SplashActivity.this, LeadActivity.class);
					intent.putExtra(LeadActivity.TAG_TYPE, isPad ? 2 : 1);
				} else {
					intent.setClass(SplashActivity.this, isPad ? PadMainActivity.class : PhoneMainActivity.class);
				}
				startActivity(intent);
				// Finished so that Back from the next screen does not return to the splash.
				finish();
			}
		}, SHOW_MS);
	}
}
