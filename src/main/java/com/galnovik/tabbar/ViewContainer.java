/*
 * FrameLayout that holds tab pages, builds each one on demand and stacks them, showing one at a
 * time. switchTabbar hides the current page through its BaseView tag. It then either reveals the
 * cached view for the index or asks the ViewFactory for a new BaseView, adds it at full size and
 * caches it in hashMap. switchIndex and switchNoAnim run an ObjectAnimator first and call
 * switchTabbar only when it ends. setViewFactory must be called before the first switch to an
 * index that is not cached.
 */
package com.galnovik.tabbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ViewContainer extends FrameLayout {
	int nowIndex;
	View viewNow;
	/**
	 * Page views keyed by tab index; each is added once and afterwards only toggled between
	 * VISIBLE and GONE, never removed.
	 */
	HashMap<Integer, View> hashMap;
	Context context;
	private Interpolator accelerator = new AccelerateInterpolator();
	private Interpolator decelerator = new DecelerateInterpolator();
	ViewFactory viewFactory;

	public void setViewFactory(ViewFactory viewFactory) {
		this.viewFactory = viewFactory;
	}

	public ViewContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public ViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ViewContainer(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		hashMap = new HashMap<Integer, View>();
		setPersistentDrawingCache(1);
	}

	public void switchTabbar(int index) {
		// nowIndex starts at 0, so a call is also let through while no page is shown yet.
		if (index!=nowIndex || viewNow==null) {
			nowIndex = index;
			if (viewNow!=null) {
				BaseView bv = (BaseView) viewNow.getTag();
				bv.onViewHide();
				viewNow.setVisibility(GONE);
			}
			if (hashMap.containsKey(nowIndex)) {
				View v = hashMap.get(nowIndex);
				BaseView baseView =(BaseView) v.getTag();
				baseView.onViewShow();
				v.setVisibility(View.VISIBLE);
				viewNow = v;
			} else {
				// Returning here leaves nowIndex already set to the new index, with the old page
				// hidden and no page shown.
				if (viewFactory==null) {
					Log.e("ViewContainer", "interface viewfactory is null");
					return;
				}
				BaseView baseView = viewFactory.getBaseView(nowIndex);
				if (baseView==null) {
					throw new NullPointerException("baseView is Null");
				}
				View view = baseView.getView();
				addView(view, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				baseView.onViewShow();
				view.setVisibility(View.VISIBLE);
				hashMap.put(index, view);
				viewNow = view;
			}
		}
	}
	
	public void switchIndex(final int index) {
		if (nowIndex!=index) {
			View vNow = viewNow;
			View vNext = hashMap.get(index);
			flipit(vNow, vNext, index);
		}
	}
	
	
	private void flipit(View visibleList, View invisibleList, final int index){
		float startRotationVisToInVis = 0;
		float endRotationVisToInVis = 0;
		float startRotationInvisToVis = 0;
		float endRotationInvisToVis = 0;
		// For index 0 the outgoing page turns 0→90° while the incoming one goes -90→0°, and index
		// 1 mirrors this. Any other index leaves all four values at 0, so both animations run
		// without rotating.
		if(index==0) {
			startRotationVisToInVis = 0.0f;
			endRotationVisToInVis = 90.0f;
			startRotationInvisToVis = -90.0f;
			endRotationInvisToVis = 0.0f;
		}else if(index==1) {
			startRotationVisToInVis = 0.0f;
			endRotationVisToInVis = -90.0f;
			startRotationInvisToVis = 90.0f;
			endRotationInvisToVis = 0.0f;
		}
				
		
		final ObjectAnimator visToInvis = ObjectAnimator.ofFloat(visibleList, "rotationY", startRotationVisToInVis, endRotationVisToInVis);
		visToInvis.setDuration(550);
		visToInvis.setInterpolator(accelerator);
		final ObjectAnimator invisToVis = ObjectAnimator.ofFloat(invisibleList, "rotationY", startRotationInvisToVis, endRotationInvisToVis);
		invisToVis.setDuration(550);
		invisToVis.setInterpolator(decelerator);
		// The pages are swapped when the outgoing one is edge-on, and then the incoming page turns
		// back to 0°. A full flip therefore takes 550 + 550 = 1100 ms.
		visToInvis.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator anim) {
				switchTabbar(index);
				invisToVis.start();
			}
		});
		visToInvis.start();
	}
	
	public void switchNoAnim(final int index) {
		if (nowIndex!=index) {
			View vNext = hashMap.get(index);
			// A 5 ms animation from 0 to 0 that only resets the target's rotationY and defers
			// switchTabbar to onAnimationEnd.
			final ObjectAnimator visToInvis = ObjectAnimator.ofFloat(vNext, "rotationY", 0.0f, 0.0f);
			visToInvis.setDuration(5);
			visToInvis.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator anim) {
					switchTabbar(index);
				}
			});
			visToInvis.start();
		}
	}
	
	/**
	 * Must return a page for every uncached index requested; a null return makes switchTabbar
	 * throw.
	 */
	public interface ViewFactory {
		public BaseView getBaseView(int index);
	}
}
