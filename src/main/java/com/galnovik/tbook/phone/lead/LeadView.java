/*
 * A horizontal pager that lays its children side by side, each one screen wide, and moves them by
 * touch. While the finger moves, content follows in steps of at most 15px per event and cannot
 * pass the first or last page. On release, the total drag since touch-down decides whether to
 * spring back or animate to a neighbour page. A Scroller, stepped in computeScroll, plays that
 * animation, and an IndexListener hears every page change.
 */
package com.galnovik.tbook.phone.lead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.galnovik.base.Util;

public class LeadView extends ViewGroup {

	public interface IndexListener {

		public void getIndex(int index);
	}

	Context context;

	int scrollTime;

	int width;
	int height;

	int firX;
	int lastX;

	int moveX;
	int nowX;

	/**
	 * Largest per-event drag in px; a fast swipe still moves only 15px per move event.
	 */
	private final int maxTouchMove = 15;

	Scroller scroller;

	/**
	 * Current page, from 0 to child count minus 1; changed only in scrollTo.
	 */
	int nowIndex = 0;

	IndexListener indexListener;

	public LeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public LeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public LeadView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		width = Util.GetScreenWidth(context);
		height = Util.GetScreenHeight(context);
		AnimationUtils.loadInterpolator(context,
				android.R.anim.linear_interpolator);
		// sInterpolator is a field initializer, so it is already set when the constructor calls
		// init.
		scroller = new Scroller(context, sInterpolator);

	}

	public void setResource(View... views) {

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		for (int i = 0; i < views.length; i++) {

			addView(views[i], layoutParams);

		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// Children are placed using the screen width, not the width passed to onLayout: page i
			// spans i*width to (i+1)*width.
			child.layout(width * i, 0, width * i + width, height);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			view.measure(widthMeasureSpec, heightMeasureSpec);

		}
		scrollTime = Util.GetScreenWidth(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		nowX = (int) event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// firX marks where the drag starts; ACTION_UP measures the total drag from it.
			firX = (int) event.getX();
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}

			break;
		case MotionEvent.ACTION_MOVE:
			moveX = nowX - lastX;
			if (moveX > maxTouchMove) {
				moveX = maxTouchMove;
			}
			if (moveX < -maxTouchMove) {
				moveX = -maxTouchMove;
			}
			scrollBy(moveX);
			break;
		case MotionEvent.ACTION_UP:
			moveX = nowX - firX;
			scrollTo(moveX);
			break;
		}
		// Updated on every event, so each ACTION_MOVE measures only the distance since the
		// previous event.
		lastX = (int) event.getX();
		return true;
	}

	// 跟随手指滑动，首尾页不越界
	private void scrollBy(int x) {
		// Dragging right on page 0 at its start, or left on the last page at its end, moves
		// nothing and resets firX. That way, edge pushing does not count toward a page turn on
		// release.
		if (x > 0 && getScrollX() <= 0 && nowIndex == 0) {
			firX = nowX;
		} else if (x < 0 && getScrollX() >= (getChildCount() - 1) * width
				&& nowIndex == getChildCount() - 1) {
			firX = nowX;
		} else {
			// Clamps so scrollX stops at 0: with scrollX 10 and x 15, x becomes 10.
			if (Math.abs(x) > Math.abs(getScrollX()) && x > 0 && nowIndex == 0) {
				x = Math.abs(getScrollX());
			}
			if (nowIndex == getChildCount() - 1 && -x + getScrollX() > width * nowIndex && x < 0) {
				x = getScrollX() - width * nowIndex;
			}
			scrollBy(-x, 0);
		}
	}

	// 松手后回弹或翻到相邻页
	private void scrollTo(int x) {
		// A drag shorter than a tenth of the width springs back; with width 1080, anything under
		// 108px returns to nowIndex*width.
		if (Math.abs(x) < width / 10) {
			int dx = Math.abs(width * nowIndex - getScrollX());
			// The duration in ms equals the distance in px, with a floor of 200ms.
			if (dx < 200) {
				dx = 200;
			}
			if (x > 0) {
				scroller.startScroll(getScrollX(), 0, width * nowIndex
						- getScrollX(), 0, dx);
			} else {
				scroller.startScroll(getScrollX(), 0, -getScrollX() + width
						* nowIndex, 0, dx);
			}
			invalidate();
		} else if (x > 0) {
			if (nowIndex != 0) {
				// Moves to the previous page. nowIndex changes before the animation ends, so the
				// listener hears the new page at once.
				scroller.startScroll(getScrollX(), 0, (nowIndex - 1) * width
						- getScrollX(), 0,
						Math.abs((nowIndex - 1) * width - getScrollX()));
				invalidate();
				nowIndex--;
				if (indexListener != null) {
					indexListener.getIndex(nowIndex);
				}
			} else {
				scroller.startScroll(getScrollX(), 0, -getScrollX(), 0,
						Math.max(200, Math.abs(getScrollX())));
				invalidate();
			}
		} else {
			if (nowIndex != getChildCount() - 1) {
				// Next page: the duration equals the remaining distance, so 540px left takes
				// 540ms.
				scroller.startScroll(getScrollX(), 0, nowIndex * width + width
						- getScrollX(), 0, nowIndex * width + width
						- getScrollX());
				invalidate();
				nowIndex++;
				if (indexListener != null) {
					indexListener.getIndex(nowIndex);
				}
			} else {
				scroller.startScroll(getScrollX(), 0, width * nowIndex - getScrollX(), 0,
						Math.max(200, Math.abs(width * nowIndex - getScrollX())));
				invalidate();
			}
		}
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Each frame copies the Scroller's position into the view and redraws until the animation
		// ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
	}

	public void setIndexListener(IndexListener indexListener) {
		this.indexListener = indexListener;
	}

	Interpolator sInterpolator = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			// (t-1)^5+1 rises quickly, then slows: 0 gives 0, 0.5 gives 0.96875, and 1 gives 1.
			return t * t * t * t * t + 1;
		}
	};

}
