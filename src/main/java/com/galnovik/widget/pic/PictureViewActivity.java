/*
 * A full-screen picture viewer that reads a list of image URLs under "pic" and a start index under
 * "position". It wires PicGallery, GalleryAdapter and CircleIndicator together and closes on a
 * single tap. On each selection it recycles cached bitmaps that lie outside the visible range plus
 * three. On a tablet in portrait, this call only requests landscape and builds no views.
 */
package com.galnovik.widget.pic;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.galnovik.base.Util;
import com.galnovik.tbook.R;

import java.util.ArrayList;

public class PictureViewActivity extends FragmentActivity {

	private PicGallery gallery;
	private GalleryAdapter mAdapter;
	ArrayList<String> picItem ;
	int showPosition;
	CircleIndicator indicator;
	 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(Util.isTabletDevice(this)){
			if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}else{
				setContentView(R.layout.picture_view_layout);
		        initViews();
			}
		}else{
			setContentView(R.layout.picture_view_layout);
	        initViews();
		}
    }
    
    private void initViews() {
    	// A missing "pic" extra leaves a null list, which the adapter treats as zero pages.
    	picItem = getIntent().getStringArrayListExtra("pic");
        try{
        	showPosition=getIntent().getIntExtra("position", 0);
        }catch(NullPointerException e){
        	e.printStackTrace();
        	showPosition=0;
        }    	
    	gallery = (PicGallery)findViewById(R.id.pic_gallery);	
        gallery.setOnSingleClick(new PicGalleryInterface() {
			@Override
			public void PicOnclick() {
				   finish();
			}
		});
		indicator= (CircleIndicator)findViewById(R.id.indicator);
		indicator.setCurrentItem(0);
		mAdapter = new GalleryAdapter(this,picItem);
		gallery.setAdapter(mAdapter);  		
        // Must follow the adapter so there is one dot per URL; SetPageSize lights dot 0 until the
        // call below moves it to showPosition.
        indicator.SetPageSize(mAdapter.getCount());
		gallery.SetCircleIndicator(indicator);
        gallery.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				    Log.i("picview", "create a contextMenu");
			}
		});
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Every selection change triggers a trim of cached bitmaps.
				releaseBitmap();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
        gallery.setSelection(showPosition);
        indicator.setCurrentItem(showPosition);
	}
    
    private void releaseBitmap(){
    	// Keeps a margin of three positions: with positions 5 to 7 visible, start is 2 and end is
    	// 10, so keys 0 and 1 and keys 11 onward are freed.
    	int start = gallery.getFirstVisiblePosition()-3;
    	int end = gallery.getLastVisiblePosition()+3;
    	Bitmap delBitmap = null;
    	Log.v(getApplication().getClass().getName()
                .toString(), "start:"+start);
    	Log.v(getApplication().getClass().getName()
                .toString(), "end:"+end);
    	for(int del=0;del<start;del++){
    		delBitmap = mAdapter.dataCache.get(del);
    		if(delBitmap!=null){
    			Log.v(getApplication().getClass().getName()
    	                .toString(), "release position:"+del);
	    		// Removing the entry before recycling keeps the map from holding a recycled
	    		// bitmap.
	    		mAdapter.dataCache.remove(del);
	    		delBitmap.recycle();
	    	}
    	}
    	freeBitmapFromIndex(end);
    }
    
    private void freeBitmapFromIndex(int end){
    	Bitmap delBitmap = null;
    	// Frees cached bitmaps above end, checking keys up to the last adapter position.
    	for(int del=end+1;del<mAdapter.getCount();del++){
    		delBitmap = mAdapter.dataCache.get(del);
    		if(delBitmap!=null){
    			mAdapter.dataCache.remove(del);
    			delBitmap.recycle();
    			Log.v(getApplication().getClass().getName()
    	                .toString(), "release position:"+del);
    		}
    	}
    }
    

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Requests a garbage collection once the activity has been torn down.
		System.gc();
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
}
