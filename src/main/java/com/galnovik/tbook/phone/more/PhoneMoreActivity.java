/*
 * Provides the "more" screen, with entries for about us, sharing, feedback and update checks, and
 * a label showing the app version. init looks up the text views in textIds order; each one except
 * the last becomes clickable, and the last shows "v" followed by the version. Clicks open the
 * about dialog, the inherited share dialog, the feedback screen or an update check. The about
 * dialog and the update checker are created on first use and then reused. The checker reports back
 * through checkFinish, which closes the loading dialog.
 */
package com.galnovik.tbook.phone.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.app.BtAPP;
import com.galnovik.base.PhoneBaseActivity;
import com.galnovik.tbook.R;
import com.galnovik.update.GalnovikUpdate;

public class PhoneMoreActivity extends PhoneBaseActivity implements
		View.OnClickListener, GalnovikUpdate.CheckFinishListener {

	/**
	 * Order matters: the version label must stay last, because init treats the final entry as a
	 * non-clickable label.
	 */
	int[] textIds = { R.id.phone_more_about_us, R.id.phone_more_share,
			R.id.phone_more_feed_back, R.id.phone_more_version };
	TextView[] textViews = new TextView[textIds.length];
	RelativeLayout layout_update;
	PhoneDialogAboutUs dialogAboutUs;
	GalnovikUpdate galnovikUpdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_more_layout);
		init();
	}

	void init() {
		layout_update = (RelativeLayout) findViewById(R.id.phone_more_update);
		layout_update.setOnClickListener(this);
		// Only indices 0 to length-2 get the click listener.
		for (int i = 0; i < textIds.length; i++) {
			textViews[i] = (TextView) findViewById(textIds[i]);
			if (i != textIds.length - 1)
				textViews[i].setOnClickListener(this);
		}
		textViews[textIds.length - 1].setText("v"
				+ BtAPP.getInstance().GetVersion());

		findViewById(R.id.phone_more_back_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_more_back_btn:
			finish();
			break;
		case R.id.phone_more_about_us:
			if (dialogAboutUs == null)
				dialogAboutUs = new PhoneDialogAboutUs(this);
			dialogAboutUs.show();
			break;
		case R.id.phone_more_share:
			// dialogShare comes from PhoneBaseActivity; this screen only sets its title and turns
			// off the download-count option before showing it.
			dialogShare.setTitle("分享到");
			dialogShare.setIsAddDownLoadNum(false);
			dialogShare.show();
			break;
		case R.id.phone_more_feed_back:
			Intent intent = new Intent();
			intent.setClass(PhoneMoreActivity.this,
					PhoneFeedBackActivity.class);
			startActivity(intent);
			break;

		case R.id.phone_more_update:
			// The checker is built and its listener registered only once, so repeated taps reuse
			// the same instance.
			if (galnovikUpdate == null) {
				galnovikUpdate = new GalnovikUpdate(PhoneMoreActivity.this);
				galnovikUpdate.setCheckFinishListener(this);
			}
			galnovikUpdate.checkUpdate();
			// The check is started before the loading dialog is shown. checkFinish later dismisses
			// that dialog.
			showCheckUpdate();
			break;
		}

	}

	@Override
	public void checkFinish(int finishState) {
		// Any finish state other than 1 only closes the loading dialog and shows no message here.
		dialogLoadingDismiss();
		// 1: no newer version available
		if (finishState == 1)
			showToast("当前已是最新版本");
	}
}
