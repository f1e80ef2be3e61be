/*
 * A Gallery of zoomable pictures that lets the selected image handle gestures before the Gallery
 * pages. A touch listener turns two-finger moves into zoom, and a gesture detector toggles zoom on
 * double tap and reports single taps to a PicGalleryInterface. onScroll pans an enlarged image
 * until its edge reaches the screen and only then lets the Gallery scroll. On release,
 * onTouchEvent replays a page key and snaps stray edges back. Position changes are found by
 * reading the selected view's tag and are forwarded to the CircleIndicator.
 */
package com.galnovik.widget.pic;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Gallery;


public class PicGallery extends Gallery {
		
	    CircleIndicator mCircleIndicator;
	
		int screenWidth,screenHeight;
		public void SetCircleIndicator(CircleIndicator circleIndicator) {
			 mCircleIndicator = circleIndicator;
		}
		PicGalleryInterface galleryInterface;
		/**
		 * Only the new position is used; the indicator clamps it, so -1 lights the first dot.
		 */
		private void OnPositionChanged(int oldposition, int newposition) {
			if (mCircleIndicator!=null)
				mCircleIndicator.setCurrentItem(newposition);
		}
		
	    /**
	     * Posted at several delays after each scroll, so a selection that changes after the
	     * Gallery settles still reaches the indicator.
	     */
	    private Runnable checkPositionChangeRunnable = new Runnable() {
	        @Override
	        public void run() {
	            checkPositionChanged();
	        }
	    };
	    
	    /**
	     * For example, with 2 stored and a selected view tagged 3, the stored value becomes 3 and
	     * the indicator moves to dot 3; equal values do nothing.
	     */
	    private void checkPositionChanged()
	    {
	        int oldPosition = currentposition;
	        currentposition = getCurrentPosition();
	        if (oldPosition != currentposition)
	        {
	            OnPositionChanged(oldPosition, currentposition);
	        }
	    }
		
	    public static final int KEY_INVALID = -1;
	    private int currentposition = -1;
	    

	    private int getCurrentPosition(){

	        View v = getSelectedView();
	        if (v == null)
			{
	            return KEY_INVALID;
	        }
	        // Requires the selected view to carry an Integer tag, as GalleryAdapter sets.
	        return (Integer) v.getTag();
	    }

	
	public PicGallery(Context context) {
		super(context);
		Init();
	}

	public PicGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Init();
	}

	public PicGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}
	
	
	private  void Init(){
		this.setVerticalFadingEdgeEnabled(false);
	     this.setHorizontalFadingEdgeEnabled(false);    
	     // The detector set here gets every event first in onTouchEvent.
	     this.setDetector(new GestureDetector(getContext(), new DoubleTopScaleGesture()));
	     WindowManager w = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
	     // These are display dimensions at first and are replaced by the view's own size in
	     // onSizeChanged.
	     screenWidth = w.getDefaultDisplay().getWidth();
	     screenHeight = w.getDefaultDisplay().getHeight();
	     this.setOnTouchListener(new OnTouchListener() {
			float originalScale;//初始缩放比例
			float baseValue;//初始化两指间距
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				View view=PicGallery.this.getSelectedView();
		        if (view instanceof ScalebleImageView) {
		        	imageView = (ScalebleImageView) view;
		        	// Each new touch clears the base distance, so the next two-finger move records
		        	// the starting gap.
		        	if(event.getAction()==MotionEvent.ACTION_DOWN){
		        		baseValue=0;
		        		originalScale = imageView.getScale();
		        	}
		        	if(event.getAction()==MotionEvent.ACTION_MOVE&&event.getPointerCount()==2){
		               float x=event.getX(0)-event.getX(1);
		               float y=event.getY(0)-event.getY(1);
		               // Finger gap by Pythagoras; with a 100 px start gap, a 150 px gap now and
		               // originalScale 1, zoomTo gets 1.5. The focus getX(1)+x equals the first
		               // pointer's X.
		               float value=(float) Math.sqrt(x*x+y*y);
		      		   if(baseValue==0){
		      			 baseValue=value;
		      		   }else{
		      			  float scale=value/baseValue;
		      			  imageView.zoomTo(originalScale*scale,event.getX(1)+x,event.getY(1)+y);
		      		   }      		
		        	}
		        }
		        // Returning false lets the event still reach onTouchEvent and the Gallery's
		        // paging.
		        return false;
			}
	     });
	}
	
	

	 @Override
	 protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	     super.onSizeChanged(w, h, oldw, oldh);
	     screenWidth = w;
	     screenHeight = h;
	 }
	 
	

	private class DoubleTopScaleGesture extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			View view = PicGallery.this.getSelectedView();
			if (view instanceof ScalebleImageView) {
				ScalebleImageView imageView = (ScalebleImageView) view;
				// Toggles zoom: above the minimum it goes back to the minimum, otherwise to the
				// maximum.
				if (imageView.getScale() > imageView.getMiniZoom()) {
					imageView.zoomTo(imageView.getMiniZoom());
				} else {
					imageView.zoomTo(imageView.getMaxZoom());
				}
				
			}

			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
	          // galleryInterface must be set through setOnSingleClick before any single tap
	          // arrives.
	          galleryInterface.PicOnclick();
	          return true;
		}
	}
	
	
	private GestureDetector gestureScanner;
	public void setDetector(GestureDetector dectector){
        gestureScanner=dectector;                
   }		

    private ScalebleImageView imageView ;
    float[] matrixValues = new float[9];  //存放矩阵的9个值
    
    /**
     * Key code chosen during a scroll and replayed on release; -1 means no page change.
     */
    int kEvent = -1;
    
    @Override
     public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,  float distanceY) {
    	checkPositionChanged();
        // removeCallbacks drops every pending check before the three new ones are posted, so only
        // the latest scroll's checks run.
        removeCallbacks(checkPositionChangeRunnable);
        postDelayed(checkPositionChangeRunnable, 100);
        postDelayed(checkPositionChangeRunnable, 300);
        postDelayed(checkPositionChangeRunnable, 1000);
		//滑动切换图片
 	 Log.d("test","onscroll");
     View view=PicGallery.this.getSelectedView();
     if (view instanceof ScalebleImageView) {
		 float  xdistance = calXdistance(e1,e2);
	     // Page-change threshold is a quarter of the width: at 1080 px it is 270, so a 300 px
	     // rightward drag chooses DPAD_LEFT.
	     float  min_distance = screenWidth/4.0f;       	
		 if(isScrollingLeft(e1,e2)&&xdistance>min_distance){
	    	//向右滑动，显示左边图片
	    	 kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
	     }else if(!isScrollingLeft(e1,e2)&&xdistance>min_distance){
			//向左滑动，显示右边图片
	    	 kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
	     }else{
	    	 kEvent = -1;
	     }
   
     
	 imageView=(ScalebleImageView)view;
	 Matrix m = imageView.getImageMatrix();
	 m.getValues(matrixValues);										
	 // Displayed size is scale times the image size; if it fits on both axes, the Gallery scrolls
	 // normally.
	 float  width= imageView.getScale()*imageView.getImageWidth();		
	 float  heigth= imageView.getScale()*imageView.getImageHeight();
	     if((int)width<=screenWidth&&(int)heigth<=screenHeight){
	    	 super.onScroll(e1, e2, distanceX,distanceY);
	     }else{			
			 // Indices 2 and 5 of an Android Matrix are the X and Y translation, so this is the
			 // image's left edge.
			 float  left=matrixValues[2];				
			 float  right = width+left;	
			
			 Rect r = new Rect();
			 imageView.getGlobalVisibleRect(r);
			 // A positive distanceX means the finger moved left; the Gallery scrolls only when the
			 // view is shifted right or the image's right edge is already inside the screen,
			 // otherwise just the image is moved.
			 if(distanceX>0){
				 //左边滑动				
				 if(r.left>0||right<screenWidth){					 
					 super.onScroll(e1, e2, distanceX,distanceY);					
				 }else{
					 //此状态屏蔽onScroll，只移动图片
					 imageView.postTranslate(-distanceX, -distanceY);
				 }
			 }else if(distanceX<0){
				 //右边滑动
				 if(r.right<screenWidth||left>0){	
					 super.onScroll(e1, e2, distanceX,distanceY);
				 }else{				 
					 imageView.postTranslate(-distanceX, -distanceY);
				 }
	        }				
	   }
     }else{
    	 super.onScroll(e1, e2, distanceX,distanceY);
     }
	 // Always returns false, whichever branch handled the scroll.
	 return false;			
	} 
     
  // 判断是否向左滑动
  private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
    // True when the finger ended to the right of where it started, which pages toward the left
    // picture.
    return  e2.getX() > e1.getX();
  }
  //计算水平滑动距离
  private float calXdistance(MotionEvent e1, MotionEvent e2) {
	return  Math.abs(e2.getX()-e1.getX());
  }	
   
  @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // Skips the Gallery's fling entirely; paging happens on release through kEvent instead.
      return false;  
  }
    
  @Override
   public boolean onTouchEvent(MotionEvent event) {
	  if(gestureScanner!=null){
		gestureScanner.onTouchEvent(event);
	 }  
	  switch(event.getAction()){
	   case MotionEvent.ACTION_UP:
     		View view=PicGallery.this.getSelectedView();
     		 if (view instanceof ScalebleImageView) {
     			checkPositionChanged();    
            	// Replays the stored key to move one page, then clears it so the next release does
            	// not repeat it.
            	if (kEvent != -1) {
                    onKeyDown(kEvent, null);
                    kEvent = -1;
            	}
     			
     			imageView=(ScalebleImageView)view;
     			float  width= imageView.getScale()*imageView.getImageWidth();	
     			float  heigth= imageView.getScale()*imageView.getImageHeight();
     			if((int)width<=screenWidth&&(int)heigth<=screenHeight){
     			}else{							
    				float[] v = new float[9]; 
     				Matrix m = imageView.getImageMatrix();
     				m.getValues(v);   			
     				float  top = v[5];		
     				float  bottom = top + heigth;
     				float  left = v[2];				
     				float  right = width+left;
     				
     				// Snaps an enlarged image whose edge has pulled inward: with height 2000, top
     				// -1500 and screen height 1000, bottom is 500, so it moves down by 500 with
     				// duration 200.
     				if(top<0&&bottom<screenHeight){
     					imageView.postTranslateDur(screenHeight-bottom,200.0f);
     				}
     				if(top>0&&bottom>screenHeight){
     					imageView.postTranslateDur(-top, 200.0f);
     				}
     				if(left<0&&right<screenWidth){
     					imageView.postTranslateXDur(screenWidth-right,200.0f);
     				}
                    if(left>0&&right>screenWidth){
                    	imageView.postTranslateXDur(-left,200.0f);
     				}
    				
     			}
     		}

	   break;
	  }

  	// The Gallery always receives the event after the custom handling.
  	return super.onTouchEvent(event);
  }
  
  public void setOnSingleClick(PicGalleryInterface galleryInterface)
  {
      this.galleryInterface = galleryInterface;
  }
}
