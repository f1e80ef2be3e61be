/*
 * Shows a fixed follow-us layout and wires its rows to the inherited social items. Once the
 * activity exists, it sets a cached background, gives the Facebook row initial focus, attaches
 * click handlers that run each item's action, and binds the newsletter input. Each resume replays
 * onConfigurationChanged with the current configuration, so configuration handling also runs when
 * no change has occurred.
 */
package com.gi.playtales.store;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gi.touchyBooks.core.DataCache;

public class FollowUsFragment2 extends BaseSherlockSocialFragment{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return AppResources.Layouts.pt_follow_us;
	}

	@Override
	public void onResume() {
		super.onResume();
		onConfigurationChanged(this.getResources().getConfiguration());
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The Facebook row is made focusable in touch mode, because requestFocus on a touch screen
		// only succeeds for views that are focusable in touch mode.
		super.onActivityCreated(savedInstanceState);
		((LinearLayout)getView().findViewById(AppResources.Ids.follow_us_container)).setBackgroundDrawable(
				DataCache.getInstance().loadPlaceholder(getResources(), AppResources.Drawables.featured_background));
		
		((LinearLayout) getView().findViewById(AppResources.Ids.linearLayoutFacebook)).setFocusable(true);
		((LinearLayout) getView().findViewById(AppResources.Ids.linearLayoutFacebook)).setFocusableInTouchMode(true);
		((LinearLayout) getView().findViewById(AppResources.Ids.linearLayoutFacebook)).requestFocus();
		
		((LinearLayout) getView().findViewById(AppResources.Ids.linearLayoutFacebook)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the inherited item at click time, so the item must be set before the row
				// is tapped.
				facebookItem.performAction();
			}
		});
		
		((LinearLayout) getView().findViewById(AppResources.Ids.linearLayoutTwitter)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				twitterItem.performAction();
				
			}
		});
		
		((LinearLayout) getView().findViewById(AppResources.Ids.LinearLayoutContact)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				contactItem.performAction();
				
			}
		});
		
		((LinearLayout) getView().findViewById(AppResources.Ids.linearLayourtShare)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareItem.performAction();
				
			}
		});
		
		bindSearchField((EditText) this.getView().findViewById(AppResources.Ids.editTextInputNewsletter));
	}
}
