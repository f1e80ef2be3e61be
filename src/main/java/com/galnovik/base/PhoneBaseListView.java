/*
 * ListView that overrides touch interception for the first row only. Other rows get the normal
 * ListView behaviour. On row 0 it records where the press began and claims the gesture only when
 * the movement is mostly vertical and more than 10 pixels. Horizontal drags are left to the row's
 * child views.
 */
package com.galnovik.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

public class PhoneBaseListView extends ListView{

	Context context;
	
	public PhoneBaseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context=context;
		init();
	}
	
	public PhoneBaseListView(Context context) {
		super(context);
		
		this.context=context;
		init();
	}
	
	public PhoneBaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context=context;
		init();
	}
	
	void init(){
		
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isMove=false;
		
		int x=(int)ev.getX();
		int y=(int)ev.getY();
		
		// Outside any row, pointToPosition returns -1, which takes the normal ListView branch.
		int position=this.pointToPosition(x, y);
		
		if(position!=0){
			isMove=super.onInterceptTouchEvent(ev);
		}
		else {
			nowX=(int)ev.getX();
			nowY=(int)ev.getY();
			
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				firX=(int)ev.getX();
				firY=(int)ev.getY();
				
				// The down event is forwarded so the list records where a scroll would start, even
				// though it does not intercept yet.
				onTouchEvent(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				moveX=Math.abs(nowX-firX);
				moveY=Math.abs(nowY-firY);

				// For example, dx 30 and dy 5 returns false, leaving the horizontal drag to the
				// child. dx 3 and dy 20 returns true, and the list scrolls. Equal moves, or moves
				// of 10 pixels or less, return false.
				if(moveX>moveY&&moveX>10)
				{
					Log.i("ImageContainerSec", "return false");
				}
				else if(moveX<moveY&&moveY>10)
				{
					isMove=true;
					Log.i("ImageContainerSec", "return true");
				}
				break;

			default:
				break;
			}
		}
		return isMove;
	}
	
	/**
	 * These fields keep state between calls. firX and firY are meaningful only after a down event
	 * on row 0.
	 */
	int nowX;
	int nowY;
	int firX;
	int firY;
	int moveX;
	int moveY;
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
}
