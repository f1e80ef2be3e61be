/*
 * Full-width dialog pinned to the top of the screen that shows the options layout with an inline
 * exit confirmation. show starts blank_anim on the root, which init made INVISIBLE, and the root
 * becomes VISIBLE only when that animation ends. Options exit reveals the confirmation row, its no
 * button hides it again, its yes button finishes the hosting activity, and galnovik_options_goon
 * dismisses the dialog.
 */
package com.galnovik.tbook.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galnovik.tbook.R;

public class GalnovikOptionsDialog extends Dialog implements View.OnClickListener {
	Context context;
	View view_root;
	Window window;
	WindowManager.LayoutParams windowlayoutParams;

	public GalnovikOptionsDialog(Context context) {
		super(context, R.style.GalnovikDialog);
		this.context = context;
		init();
	}

	private void init() {
		// Back and outside taps do nothing here; only the continue button (galnovik_options_goon)
		// closes the panel.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		view_root = LayoutInflater.from(context).inflate(
				R.layout.galnovik_options_layout, null);
		// Only animationListener makes it visible, and nothing hides it afterwards, so later shows
		// start with the root already visible.
		view_root.setVisibility(View.INVISIBLE);
		setContentView(view_root);
		window = getWindow();
		windowlayoutParams = window.getAttributes();
		// Stretches the window across the screen width, sizes it to its content and anchors it to
		// the top edge.
		windowlayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		windowlayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		windowlayoutParams.gravity = Gravity.TOP;
		window.setAttributes(windowlayoutParams);

		view_root.findViewById(R.id.options_exit).setOnClickListener(this);
		view_exit_root = view_root.findViewById(R.id.exit_parent_view);
		// Collapsed at start and not reset on dismiss, so a reopened dialog keeps the row as it
		// was left.
		view_exit_root.setVisibility(View.GONE);
		view_root.findViewById(R.id.galnovik_LinearLayoutDialogExitYes)
				.setOnClickListener(this);
		view_root.findViewById(R.id.galnovik_LinearLayoutDialogExitNo)
				.setOnClickListener(this);
		view_root.findViewById(R.id.galnovik_options_goon).setOnClickListener(this);
	}

	@Override
	public void show() {
		super.show();
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.blank_anim);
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
			view_root.setVisibility(View.VISIBLE);
		}
	};

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.galnovik_LinearLayoutDialogExitYes:
			((Activity) context).finish();
			break;
		case R.id.galnovik_LinearLayoutDialogExitNo:
			view_exit_root.setVisibility(View.GONE);
			break;
		case R.id.options_exit:
			view_exit_root.setVisibility(View.VISIBLE);
			break;
		case R.id.galnovik_options_goon:
			dismiss();
			break;
		default:
			break;
		}
	}

	View view_exit_root;
}
