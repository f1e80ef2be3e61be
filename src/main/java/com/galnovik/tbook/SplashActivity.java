package com.galnovik.tbook;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.galnovik.base.Util;

/**
 * The app's start: shows the phone or pad splash.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		boolean isPad = Util.isTabletDevice(this);
		setTheme(isPad ? R.style.splashThemePad : R.style.splashThemePhone);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spalsh_layout);
		((ImageView) findViewById(R.id.splash_img)).setImageResource(isPad ? R.drawable.pad_splash : R.drawable.bt_splash);
	}
}
