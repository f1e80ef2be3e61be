/*
 * Book viewer activity built on TouchyBooksLauncher that attaches crash reporting and records
 * Umeng events. On create it sends a viewbook event with the publicationName extra and a
 * device_view event labelled tablet or phone, and it pairs MobclickAgent resume/pause tracking
 * with the activity lifecycle.
 */
package com.galnovik.tbook;

import android.os.Bundle;

import com.galnovik.app.CrashReportHandler;
import com.galnovik.tbook.tools.PlayerAgent;
import com.gi.playtales.shelf.core.TouchyBooksLauncher;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class BtBookViewActivity extends TouchyBooksLauncher {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CrashReportHandler.attach(this);
		// Separate try blocks: a missing extra or an analytics error is dropped and does not stop
		// the device event.
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("bookname", this.getIntent().getExtras()
					.getString("publicationName"));
			MobclickAgent.onEvent(this, "viewbook", map);
		} catch (Exception e) {
		}

		try {
			Boolean isTablet = PlayerAgent.isTablet(this);
			HashMap<String, String> map = new HashMap<String, String>();
			if (isTablet)
				map.put("device_name", "安卓平板");
			else
				map.put("device_name", "安卓手机");
			MobclickAgent.onEvent(this, "device_view", map);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
