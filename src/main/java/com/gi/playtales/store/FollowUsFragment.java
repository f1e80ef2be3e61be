/*
 * Fills the follow-us layout: once the activity is created it sets the container background, gives
 * the first row focus, routes each row's click to the matching base-class item and binds the
 * newsletter field to the subscription flow.
 */
package com.gi.playtales.store;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gi.touchyBooks.core.DataCache;

/**
 * Follow us fragment
 */
public class FollowUsFragment extends BaseSocialFragment {
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public int getLayoutId() {
		return AppResources.Layouts.pt_follow_us;
	}

	public void onResume() {
		super.onResume();
		// Replays the current configuration through onConfigurationChanged on every resume.
		onConfigurationChanged(getResources().getConfiguration());
	}

	public void onActivityCreated(final Bundle savedInstanceState) {
		// getView is only valid after onCreateView, which is why the wiring happens here and not
		// in onCreate.
		super.onActivityCreated(savedInstanceState);

		//Set background for the container layout
		((LinearLayout) getView().findViewById(AppResources.Ids.follow_us_container)).setBackgroundDrawable(DataCache.getInstance().loadPlaceholder(getResources(), AppResources.Drawables.featured_background));

		((LinearLayout) getView().findViewById(AppResources.Ids.linearLayoutFacebook)).setFocusable(true);
		((LinearLayout) getView().findViewById(AppResources.Ids.linearLayoutFacebook)).setFocusableInTouchMode(true);
		// This requests focus
		((LinearLayout) getView().findViewById(AppResources.Ids.linearLayoutFacebook)).requestFocus();
		((LinearLayout) getView().findViewById(AppResources.Ids.linearLayoutFacebook)).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Each row is bound to exactly one item field from the base class.
				facebookItem.performAction();
			}
		});
		((LinearLayout) getView().findViewById(AppResources.Ids.linearLayoutTwitter)).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				twitterItem.performAction();
			}
		});
		((LinearLayout) getView().findViewById(AppResources.Ids.LinearLayoutContact)).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				contactItem.performAction();
			}
		});
		((LinearLayout) getView().findViewById(AppResources.Ids.linearLayourtShare)).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				shareItem.performAction();
			}
		});

		//Bind the newsletter field
		bindSearchField((EditText) getView().findViewById(AppResources.Ids.editTextInputNewsletter));
	}
}
