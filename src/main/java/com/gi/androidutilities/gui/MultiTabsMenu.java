/*
 * Activity base that toggles the tab bar with the menu key, sliding it out with hide_menu or in
 * with show_menu. Subclasses must set context to the Activity holding the android.R.id.tabs view
 * before the first menu key press, since findTabs casts and searches it.
 */
package com.gi.androidutilities.gui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gi.androidutilities.R;

public abstract class MultiTabsMenu extends Activity {

	protected Context context;
	protected View tabs;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Looked up again on every press, so tabs refers to the view in context's current
			// layout.
			findTabs();
			if (tabs.getVisibility() == View.VISIBLE) {
				Animation hideMenuAnimation = AnimationUtils.loadAnimation(this, R.anim.hide_menu);
				// Overrides whatever duration the animation resource declares, so both directions
				// take 500 ms.
				hideMenuAnimation.setDuration(500);
				tabs.startAnimation(hideMenuAnimation);
				tabs.setVisibility(View.GONE);
			} else {
				Animation showMenuAnimation = AnimationUtils.loadAnimation(this, R.anim.show_menu);
				showMenuAnimation.setDuration(500);
				// Fill-after keeps the final frame once the show animation ends.
				showMenuAnimation.setFillAfter(true);
				tabs.setVisibility(View.VISIBLE);
				tabs.startAnimation(showMenuAnimation);
				showMenuAnimation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The bar stays VISIBLE once the show animation ends.
						tabs.setVisibility(View.VISIBLE);
					}
				});
			}

		}
		// The menu key still reaches the superclass, so default menu handling runs as well.
		return super.onKeyDown(keyCode, event);
	}

	protected void findTabs() {
		tabs = ((Activity) context).findViewById(android.R.id.tabs);
	}

}
