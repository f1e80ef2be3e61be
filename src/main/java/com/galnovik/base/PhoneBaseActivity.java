/*
 * Locks phone screens to portrait after BaseActivity's setup, so every subclass inherits it.
 */
package com.galnovik.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class PhoneBaseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
