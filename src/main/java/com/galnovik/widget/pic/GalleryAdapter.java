/*
 * Gives the gallery one zoomable image view for each URL string in the list. Universal Image
 * Loader loads each image asynchronously, caches it in memory and on disk, and shows placeholder
 * drawables while loading and on failure. Each view is tagged with its position, which PicGallery
 * reads back to find the selected page. dataCache maps positions to bitmaps, and the viewer
 * activity removes and recycles entries from it.
 */
package com.galnovik.widget.pic;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.galnovik.tbook.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class GalleryAdapter extends BaseAdapter{
		private List<String> mItems;
        private Context context;  
        DisplayImageOptions options;
        public ProgressDialog dialog;
        public HashMap<Integer,Bitmap> dataCache;  
        
        
        public GalleryAdapter(Context context,List<String> mItems){
        	this.context=context;
        	this.mItems=mItems; 
        	dataCache = new HashMap<Integer,Bitmap>();
        	DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder();
        	options=builder.cacheInMemory().cacheOnDisc()
        	.showImageOnLoading(R.drawable.gallery_loading)
        	.showImageOnFail(R.drawable.gallery_load_fail)
        	.build();
        }
        
        @Override
        public int getCount() {
        	// A null list counts as zero pages, so the gallery shows nothing instead of failing.
        	return (mItems != null)? mItems.size() : 0;
        }
        
		@Override
		public Object getItem(int position) {
			return mItems.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every call builds a new view and starts its own load
			// request.
			ScalebleImageView imageView = new ScalebleImageView(context); 
			imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
            ImageLoader.getInstance().displayImage(mItems.get(position),imageView,options);   		
            // PicGallery.getCurrentPosition casts this tag back to Integer, so the tag must stay
            // an Integer position.
            imageView.setTag(Integer.valueOf(position));

            return imageView;
		}   
		

	}
