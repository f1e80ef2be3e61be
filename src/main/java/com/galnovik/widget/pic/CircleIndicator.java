/*
 * Shows a horizontal row of dot images, one per page, drawing the dot for the current page with
 * the red drawable and every other dot with the white one. SetPageSize rebuilds the dots and
 * highlights the first one. setCurrentItem only repaints existing dots, so it has no effect until
 * SetPageSize has created the array.
 */
package com.galnovik.widget.pic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovik.tbook.R;

public class CircleIndicator extends LinearLayout {
	/**
	 * Page count from the last SetPageSize call, used as the upper bound when clamping in
	 * setCurrentItem.
	 */
	int currentSize = 0;
	ImageView[] dotImgs;
	
	
	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}
	
	private void Init(){
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	 private int GetSelectImage() {
	        return R.drawable.content_red_point;
	    }

	    private int GetUnSelectImage() {
	    	return R.drawable.content_white_point;
	    }
	    
	    public void setCurrentItem(int position) {
	        // Clamps into 0..currentSize-1: with 5 pages, 7 becomes 4 and -2 becomes 0; with 0
	        // pages, any value ends at 0.
	        if (position >= currentSize)
	            position = currentSize-1;
	        if (position <0)
	            position=0;

	        if (dotImgs!=null){
	            for (int i = 0; i < dotImgs.length; i++) {
	                // A null slot stops the repaint, so no later dots are touched.
	                if (dotImgs[i] != null)
	                {
	                    if (position == i)
	                        dotImgs[i].setImageResource(GetSelectImage());
	                    else
	                        dotImgs[i].setImageResource(GetUnSelectImage());
	                }
	                else
	                    break;
	            }
	        }
	    }
	    
	    
	    public void SetPageSize(int size) {
	        currentSize = size;
	        // Clearing the old dots first keeps repeated calls from stacking rows.
	        removeAllViewsInLayout();
	        dotImgs = new ImageView[size];

	        // Every dot is 11 by 11 pixels with margins of 4 at the sides and 3 above and below,
	        // and all dots share this one params object.
	        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(11,11);
	        ip.setMargins(4, 3, 4, 3);
	        for (int i = 0; i < size; i++) {
	            dotImgs[i] = new ImageView(getContext());
	            dotImgs[i].setScaleType(ImageView.ScaleType.FIT_XY);
	            dotImgs[i].setLayoutParams(ip);
	            if (i == 0)
	                dotImgs[i].setImageResource(GetSelectImage());
	            else
	                dotImgs[i].setImageResource(GetUnSelectImage());
	            addView(dotImgs[i], ip);
	        }
	        requestLayout();
	    }
}
