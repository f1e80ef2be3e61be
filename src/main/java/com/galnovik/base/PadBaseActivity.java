package com.galnovik.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * Pad screens are locked to landscape after the base setup runs.
 */
public class PadBaseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
}
