/*
 * Plays a fly-to-target animation. An overlay ImageView is placed over the start view and takes
 * its drawable. It then shrinks by ScaleNum while moving so it ends centred on the target view,
 * and hides itself at the end. The overlay's parent must be a RelativeLayout, since its params are
 * cast to RelativeLayout.LayoutParams and positioned with margins. Both views should already be
 * laid out, because their screen positions and sizes are read.
 */
package com.galnovik.tbook.help;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galnovik.base.Util;

public class DownLoadAnim {
	Context context;
	ImageView imageView_anim;
	float ScaleNum = 0.3f;

	public DownLoadAnim(Context context, ImageView imageView_anim) {
		this.context = context;
		this.imageView_anim = imageView_anim;
	}

	public DownLoadAnim(Context context, ImageView imageView_anim,
			float ScaleNum) {
		this.context = context;
		this.imageView_anim = imageView_anim;
		this.ScaleNum = ScaleNum;
	}

	public void start(View viewStart, View viewFinal) {
		int[] start_location = new int[2];
		// 一个整型数组，用来存储起始视图在屏幕的X、Y坐标
		viewStart.getLocationOnScreen(start_location);
		int[] end_location = new int[2];
		// 得到目标视图的坐标
		viewFinal.getLocationOnScreen(end_location);

		int statusBarHeight = Util.getStatusBarHeight(context);
		// Screen coordinates include the status bar, so its height is subtracted to get margins
		// measured from below it.
		end_location[1] -= statusBarHeight;
		start_location[1] -= statusBarHeight;

		RelativeLayout.LayoutParams layout_para = (RelativeLayout.LayoutParams) imageView_anim
				.getLayoutParams();
		layout_para.topMargin = 100;
		layout_para.width = viewStart.getWidth();
		layout_para.height = viewStart.getHeight();
		layout_para.topMargin = start_location[1];
		layout_para.leftMargin = start_location[0];
		imageView_anim.setLayoutParams(layout_para);
		if (viewStart instanceof ImageView) {
			imageView_anim
					.setImageDrawable(((ImageView) viewStart).getDrawable());
		}
		imageView_anim.setVisibility(View.VISIBLE);

		// These give the overlay's final size; for example, a 100x200 start view with ScaleNum 0.3
		// ends at 30x60.
		int scaleW = (int) (viewStart.getWidth() * ScaleNum);
		int scaleH = (int) (viewStart.getHeight() * ScaleNum);

		int[] endLoc = new int[2];
		endLoc[0] = end_location[0] + viewFinal.getWidth() / 2;
		endLoc[1] = end_location[1] + viewFinal.getHeight() / 2;

		// This is the top-left corner the shrunk overlay must reach to centre on the target. For
		// example, a target centre of (500, 900) with a 30x60 overlay gives (485, 870).
		int endX = endLoc[0] - scaleW / 2;
		int endY = endLoc[1] - scaleH / 2;

		// 计算位移
		TranslateAnimation translateAnimation = new TranslateAnimation(0,
				endX - start_location[0], 0, endY - start_location[1]);

		// Passing true shares the linear interpolator set below with both animations. fillAfter
		// keeps the last frame until the listener hides the overlay.
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, ScaleNum,
				1.0f, ScaleNum, 0.5f, 0.5f);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillAfter(true);
		animationSet.setAnimationListener(animationListener);
		animationSet.setDuration(800);// 动画的执行时间
		animationSet.setInterpolator(context, android.R.anim.linear_interpolator);

		imageView_anim.startAnimation(animationSet);
	}

	boolean isAnim;
	Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			isAnim = true;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// isAnim limits the cleanup to once per started animation, which clears the kept final
			// frame and hides the overlay.
			if (isAnim) {
				isAnim = false;
				imageView_anim.clearAnimation();
				imageView_anim.setVisibility(View.INVISIBLE);
			}
		}
	};
}
