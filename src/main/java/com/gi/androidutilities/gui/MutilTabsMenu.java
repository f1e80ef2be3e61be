/*
 * Simpler menu-key toggle for the tab bar: hiding plays hide_menu before setting GONE, while
 * showing only sets VISIBLE with no animation.
 */
package com.gi.androidutilities.gui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TabWidget;

import com.gi.androidutilities.R;

public abstract class MutilTabsMenu extends Activity {

	protected Context context;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Requires context to be an Activity whose layout holds a TabWidget with id
			// android.R.id.tabs.
			TabWidget tb = (TabWidget) ((Activity) context).findViewById(android.R.id.tabs);
			if (tb.getVisibility() == View.VISIBLE) {
				tb.startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_menu));
				tb.setVisibility(View.GONE);
			} else {
				tb.setVisibility(View.VISIBLE);
			}

		}
		return super.onKeyDown(keyCode, event);
	}
}
