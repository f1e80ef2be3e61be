/*
 * Turns a LinearLayout already in the activity's layout into an exit confirmation panel instead of
 * a separate window. show makes it visible and plays galnovik_exit_dialog_anim, and dismiss sets
 * it GONE. Any click on its two buttons hides the panel first, and the yes button then also
 * finishes the activity.
 */
package com.galnovik.tbook.game;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.galnovik.tbook.R;

public class GalnovikExitDialog implements View.OnClickListener {
	LinearLayout view_root;
	Context context;
	public GalnovikExitDialog(View view,Context context) {
		this.view_root = (LinearLayout) view;
		this.context = context;
		view_root.setPersistentDrawingCache(LinearLayout.PERSISTENT_ANIMATION_CACHE);
		init();
	}
	private void init() {
		view_root.findViewById(R.id.galnovik_LinearLayoutDialogExitYes).setOnClickListener(this);
		view_root.findViewById(R.id.galnovik_LinearLayoutDialogExitNo).setOnClickListener(this);
	}
	public void show(){
		view_root.setVisibility(View.VISIBLE);
		// Cleared first so that a repeated show restarts the animation instead of continuing an
		// old one.
		view_root.clearAnimation();
		Animation animation = AnimationUtils.loadAnimation(context	, R.anim.galnovik_exit_dialog_anim);
		animation.setAnimationListener(animationListener);
		view_root.startAnimation(animation);
	}
	
	Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}
	};
	public View getView(){
		return view_root;
	}
	public void dismiss(){
		getView().setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		view_root.setVisibility(View.GONE);
		switch (v.getId()) {
		// The cast requires the Context given to the constructor to be an Activity.
		case R.id.galnovik_LinearLayoutDialogExitYes:
			((Activity) context).finish();
			break;

		default:
			break;
		}
	}
}
