/*
 * Runs a looping horizontal carousel of Image3D children, of which only the five around nowIndex
 * are laid out, with slot 2 centred. A drag, the decision on release, or the autoplay handler
 * moves the scroll by up to one slot width through the Scroller. computeScroll passes each
 * animation step to the five children via refreshImage. When the animation ends, it shifts
 * nowIndex and forces a relayout that puts the scroll back to 0 with the children moved one slot.
 */
package com.galnovik.widget.phone.ada.img3d;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.galnovik.widget.phone.ada.LinePointLayout;

public class Image3DViewGroup extends ViewGroup {
	final String TAG = "Image3DViewGroup";

	boolean isScrolling,isGetTouch,isIndexLess,isIndexAdd,isFirMove,isForceLayout,isPlaying;
	int firX,firY,lastX, moveX,nowX,nowY, imgw, nowIndex;
	long firstTime,endTime;
	Context context;
	Scroller scroller;
	/**
	 * lessImgNum is the slot count. A release that has moved more than lessDistanceToChangeIndex
	 * pixels changes the current image.
	 */
	final int lessImgNum = 5,lessDistanceToChangeIndex=100;
	int defaultDuration=300;
	public static final int imagePadding = 10;

	final int playTime=7000,WHAT_START=0;
	ClickListener clickListener;

	public Image3DViewGroup(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public Image3DViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public Image3DViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	void init() {
		scroller = new Scroller(context);	
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if(changed||isForceLayout){
			isForceLayout = false;
			layout();
			refreshImage();
		}
	}

	private void layout() {
		if (getChildCount() == 0) {
			return;
		}
		int width = getMeasuredWidth();
		// The slot width is 70% of the view, and slot 0 starts two slots left of the centred one.
		// For a 1000 px width, imgw is 700 and firLeft is -1400 + 150 = -1250, so slot 2 spans 150
		// to 850.
		imgw = (int) (width * 0.7);
		int imgh = getMeasuredHeight();
		int nowLeft, firLeft = -imgw * 2 + (width - imgw) / 2;
		nowLeft = firLeft;
		// The scroll returns to 0 because nowIndex has already been moved to the image the scroll
		// reached.
		if (Integer.parseInt(Build.VERSION.SDK) <= 10) {
			scrollTo(0, 0);
		} else {
			setScrollX(0);
		}
		getNowChildIndex();
		for (int i = 0; i < getChildCount(); i++) {
			boolean hasView = false;
			for(int k=0;k<lessImgNum;k++){
				if(nowChildIndex[k]==i){
					hasView = true;
					break;
				}
			}
			if(hasView){
				getChildAt(i).setVisibility(View.VISIBLE);
			}else{
				// Children outside the five slots are hidden but keep their previous bounds.
				getChildAt(i).setVisibility(View.INVISIBLE);
			}
		}
		for (int i = 0; i < lessImgNum; i++) {
			Image3D img = (Image3D) getChildAt(nowChildIndex[i]);
			img.layout(nowLeft + imagePadding, 0, nowLeft + imgw - imagePadding, imgh);
			img.initImageViewBitmap();
			nowLeft += imgw;
		}
	}
	
	
	Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case WHAT_START:
				isIndexAdd = true;
				isScrolling = true;
				// Each autoplay step scrolls one slot forward over imgw milliseconds and then
				// queues the next step. Removing pending messages first leaves only one step
				// queued.
				scroller.startScroll(getScrollX(), 0, imgw, 0,imgw);
				invalidate();
				handler.removeMessages(WHAT_START);
				handler.sendEmptyMessageDelayed(WHAT_START, playTime);
				break;
			}
		}
	};
	
	public void startPlay(){
		isPlaying = true;
		handler.sendEmptyMessageDelayed(WHAT_START, playTime);
	}
	
	public void stopPlay(){
		isPlaying = false;
		handler.removeMessages(WHAT_START);
	}

	public void setImageData(Image3D[] data) {
		if (data.length < lessImgNum) {
			Log.e(TAG, "data lenth < " + lessImgNum);
			return;
		}
		isForceLayout = true;
		for (int i = 0; i < data.length; i++) {
			addView(data[i]);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isConsume = false;
		// Events that arrive while an animation runs are not consumed, so a slot change always
		// finishes.
		if(scroller.isFinished()){
			nowX = (int) event.getX();
			nowY = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.i(TAG, "onTouch down");
				firX = nowX;
				lastX = nowX;
				firY = nowY;
				isGetTouch = false;
				isFirMove = true;
				firstTime = System.nanoTime();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				Log.i(TAG, "onTouch up");
				moveX = nowX - firX;
				endTime = System.nanoTime();
				long useTime = (endTime - firstTime)/1000000;
				// A tap is an up within 200 ms that moved under 10 px in total, and it reports the
				// centred child's index.
				if(event.getAction() == MotionEvent.ACTION_UP && useTime < 200 && Math.abs(moveX) < 10 && clickListener != null){
					clickListener.onclick(nowIndex);
				}
				// Beyond 100 px the scroll completes to plus or minus imgw and flags the index
				// change for computeScroll; otherwise it springs back to 0. For example, a 150 px
				// drag to the left leaves scrollX at 150, so xdis is 700 - 150 = 550.
				if(Math.abs(moveX)>lessDistanceToChangeIndex){
					if (moveX < 0) {
						isIndexAdd = true;
						int xdis = imgw - getScrollX();
						scroller.startScroll(getScrollX(), 0, xdis, 0, defaultDuration);
					} else {
						isIndexLess = true;
						int xdis = -imgw - getScrollX();
						scroller.startScroll(getScrollX(), 0, xdis, 0, defaultDuration);
					}
					invalidate();
					isScrolling = true;
				}else{
					scroller.startScroll(getScrollX(), getScrollY(), -getScrollX(), 0,defaultDuration);
					invalidate();
					isScrolling = true;
				}
				if(isPlaying){
					handler.sendEmptyMessageDelayed(WHAT_START, playTime);
				}
				firX = 0;
				lastX = 0;
				nowX = 0;
				moveX = 0;
				nowY = 0;
				firY = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				Log.i(TAG, "onTouch move");
				int cX = Math.abs(nowX - firX), cY = Math.abs(nowY - firY);
				// A drag starts only on a move that is mostly horizontal and over 3 px. After
				// that, autoplay is cancelled, the parent may not take the gesture, and each move
				// scrolls by the finger's change since the previous event.
				if (cX - cY > 0&&cX>3) {
					if(isFirMove){
						handler.removeMessages(WHAT_START);
						isGetTouch = true;
						isFirMove = false;
						getParent().requestDisallowInterceptTouchEvent(true);
						moveX = nowX - lastX;
						lastX = nowX;
						scrollBy(-moveX, 0);
						refreshImage();
					}
				}
				if(isGetTouch&&!isFirMove){
					getParent().requestDisallowInterceptTouchEvent(true);
					moveX = nowX - lastX;
					lastX = nowX;
					scrollBy(-moveX, 0);
					refreshImage();
				}
				break;
			}
			isConsume = true;
		}
		return isConsume;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			refreshImage();
			postInvalidate();
		} else if (isScrolling) {
			isScrolling = false;
			if (isIndexAdd) {
				isIndexAdd = false;
				nowIndex++;
				if (nowIndex >= getChildCount()) {
					nowIndex = 0;
				}
				if(pointLayout!=null){
					pointLayout.setIndex(nowIndex);
				}
				Log.e("index", "" + nowIndex);
			}
			if (isIndexLess) {
				isIndexLess = false;
				nowIndex--;
				if (nowIndex < 0) {
					nowIndex = getChildCount() - 1;
				}
				if(pointLayout!=null){
					pointLayout.setIndex(nowIndex);
				}
				Log.e("index", "" + nowIndex);
			}
			// The relayout puts scrollX back to 0 and reassigns the slots from the new nowIndex,
			// so the picture stays in place while the scroll range is recentred.
			isForceLayout = true;
			requestLayout();
		}
	}

	int[] nowChildIndex=new int[lessImgNum];

	/**
	 * Each slot child gets the shared scroll offset and its slot number, which its onDraw turns
	 * into an angle and a depth.
	 */
	private void refreshImage() {
		if (getChildCount() == 0) {
			return;
		}
		for (int i = 0; i < lessImgNum; i++) {
			Image3D img = (Image3D) getChildAt(nowChildIndex[i]);
			img.setRotateData(getScrollX(), i);
			img.invalidate();
		}
	}

	private void getNowChildIndex() {
		if (getChildCount() == 0) {
			return;
		}
		// The neighbours on both sides wrap around the child count. With 6 children and nowIndex
		// 0, the slots hold 4, 5, 0, 1, 2.
		nowChildIndex[2] = nowIndex;
		nowChildIndex[3] = (nowIndex + 1) % getChildCount();
		nowChildIndex[4] = (nowIndex + 2) % getChildCount();
		nowChildIndex[1] = nowIndex - 1 < 0 ? nowIndex - 1 + getChildCount() : nowIndex - 1;
		nowChildIndex[0] = nowIndex - 2 < 0 ? nowIndex - 2 + getChildCount() : nowIndex - 2;
	}
	
	/**
	 * This recycles each child's snapshot. Image3D captures a new one in onDraw if it is drawn
	 * again.
	 */
	public void destory(){
		for(int i=0;i<getChildCount();i++){
			Image3D image3d=(Image3D) getChildAt(i);
			image3d.recycleBitmap();
		}
	}
	
	private LinePointLayout pointLayout;
	
	public LinePointLayout getPointLayout() {
		return pointLayout;
	}

	public void setPointLayout(LinePointLayout pointLayout) {
		this.pointLayout = pointLayout;
	}	
	
	public interface ClickListener{
		public void onclick(int index);
	}
	
	
	public void setImgaeClickListener(ClickListener clickListener){
		this.clickListener = clickListener;
	}
}
