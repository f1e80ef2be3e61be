/*
 * Runs a first-launch guide of four full-screen images in a LeadView, with a LinePointLayout
 * marking the current page. Each swipe reports the new index to the point layout. The start button
 * opens the pad or phone main screen, chosen by the "type" extra, and closes the guide. The back
 * key is swallowed.
 */
package com.galnovik.tbook.phone.lead;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galnovik.base.PhoneBaseActivity;
import com.galnovik.tbook.R;
import com.galnovik.tbook.pad.PadMainActivity;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.widget.phone.ada.LinePointLayout;

public class LeadActivity extends PhoneBaseActivity {

	public static final String TAG_TYPE = "type";

	/**
	 * Each drawable becomes one page, centered in its own RelativeLayout.
	 */
	int[] imgIds = { R.drawable.first_leading_1, R.drawable.first_leading_2,
			R.drawable.first_leading_3, R.drawable.first_leading_4 };
	LeadView leadView;
	LinePointLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_lead_layout);
		init();
	}

	void init() {

		View views[] = new View[imgIds.length];

		leadView = (LeadView) this.findViewById(R.id.phone_lead_view);

		for (int i = 0; i < imgIds.length; i++) {

			ImageView imageView = new ImageView(this);
			imageView.setImageResource(imgIds[i]);
			RelativeLayout layout = new RelativeLayout(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(imageView, params);
			views[i] = layout;

		}

		leadView.setResource(views);
		// The listener reads the field layout, which is assigned just below; it only runs on a
		// swipe, after init has finished.
		leadView.setIndexListener(new LeadView.IndexListener() {
			@Override
			public void getIndex(int index) {
				layout.setIndex(index);
			}
		});
		layout = (LinePointLayout) this
				.findViewById(R.id.phone_lead_point);
		// One point per page, four here.
		layout.init(views.length);

		Button button = (Button) this.findViewById(R.id.phone_lead_start_btn);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();

				// Type 2 opens the pad main screen and type 1 opens the phone one.
				if (getIntent().getIntExtra(TAG_TYPE, -1) == 2) {

					intent.setClass(LeadActivity.this, PadMainActivity.class);

				} else if (getIntent().getIntExtra(TAG_TYPE, -1) == 1) {

					intent.setClass(LeadActivity.this, PhoneMainActivity.class);

				}

				startActivity(intent);

				finish();

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back, so the start button is the only way forward.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
