/*
 * Renders one store list row as LINE inflated child views and handles taps on each child's
 * download button according to the book's download state. init builds the children once, and
 * setData refills them from adapter.arrayList. onClick reads the same list through the position
 * stored on the button. setAdapter must be called before setData or onClick runs. The context must
 * be a PhoneMainActivity, because onClick casts it to call into the activity.
 */
package com.galnovik.tbook.phone.bookstore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.base.Util;
import com.galnovik.download.GalnovikDownLoadManager;
import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.galnovik.tbook.R;
import com.galnovik.tbook.help.ButtonState;
import com.galnovik.tbook.help.CheckType;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.widget.GalnovikRatingBarView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.sql.SQLException;

public class PhoneBookStoreItemContainer extends LinearLayout implements
		View.OnClickListener {
	/**
	 * Children per row; a child's book index is position * LINE + child index.
	 */
	public static final int LINE = 1;
	private class ViewHolder{
		TextView textView_title,textView_downNum;
		ImageView imageView_book,img_download;
		GalnovikRatingBarView barView;
	}
	Context context;
	public PhoneBookStoreItemContainer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	public PhoneBookStoreItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	public PhoneBookStoreItemContainer(Context context) {
		super(context);
		this.context = context;
		init();
	}
	void init(){
		setOrientation(HORIZONTAL);
		setPadding(10, 0, 10, 0);
		for(int i=0;i<LINE;i++){
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);			
			params3.weight = 1;
			View view = LayoutInflater.from(context).inflate(R.layout.phone_book_store_item_child, null);
			// The holder is stored as the child's tag so setData can refill the subviews without
			// repeating the findViewById lookups.
			ViewHolder holder = new ViewHolder();
			holder.textView_title =	(TextView) view.findViewById(R.id.phone_book_store_item_title_text);
			holder.textView_downNum = (TextView)view.findViewById(R.id.phone_book_store_item_download_num);
			holder.imageView_book = (ImageView) view.findViewById(R.id.phone_book_store_item_img);
			holder.img_download =  (ImageView) view.findViewById(R.id.phone_book_store_item_download_btn);
			holder.barView = (GalnovikRatingBarView) view.findViewById(R.id.phone_book_store_item_ratingbar);
			view.setTag(holder);
			addView(view, params3);
		}
		
	}
	PhoneBookStoreAdapter adapter;
	
	/**
	 * Only the first adapter is kept and later calls are ignored, so a reused row keeps the
	 * adapter it was first given.
	 */
	public void setAdapter(PhoneBookStoreAdapter adapter) {
		if(this.adapter == null)
			this.adapter = adapter;
	}

	ButtonState buttonState;
	public void setData(int position){
		for(int i=0;i<LINE;i++){
			if(position * LINE + i <= adapter.arrayList.size() - 1){
				getChildAt(i).setVisibility(View.VISIBLE);;
				PhoneBookItem item = adapter.arrayList.get(position*LINE+i);
				ViewHolder holder = (ViewHolder) getChildAt(i).getTag();
				// onClick reads both tags back: the row position to find the book, and the cover
				// image as the start of the activity's animation.
				holder.img_download.setTag(R.string.phone_book_store_tag_pos,position );
				holder.img_download.setTag(R.string.phone_book_store_tag_img, holder.imageView_book);
				holder.img_download.setOnClickListener(this);
				
				if(buttonState == null)
					buttonState = new ButtonState();
				buttonState.autoPhoneState(holder.img_download, item.downLoadSate);
				holder.textView_title.setText(item.bookName);
				holder.textView_downNum.setText("人气 : " + Util.getRenQi(item.downLoadNum));
				
				holder.barView.setNum(item.startNum);
				
				
				ImageLoader.getInstance().displayImage(item.bookImg, holder.imageView_book);
			}else{
				getChildAt(i).setVisibility(View.INVISIBLE);
			}
				
		}
	}
	@Override
	public void onClick(View v) {
		// The stored row position is used directly as the index into adapter.arrayList.
		int tag = (Integer) v.getTag(R.string.phone_book_store_tag_pos);
		
		// States 0, 5 and 3 may start a download, 4 opens the saved file, and 1 and 6 call
		// clickNoAnim(1). Any other state does nothing.
		if(adapter.arrayList.get(tag).downLoadSate == 0
					|| adapter.arrayList.get(tag).downLoadSate == 5
					|| adapter.arrayList.get(tag).downLoadSate == 3
					){
			PhoneMainActivity activity = (PhoneMainActivity) context;
			// When the activity reports that sharing is needed, nothing is started.
			if(activity.isNeedToShare())
				return;
			boolean ss = new CheckType(context).isCanPlay(adapter.arrayList.get(tag).type);
			if(ss){
				activity.start((View)v.getTag(R.string.phone_book_store_tag_img), activity.button_rack);
				adapter.arrayList.get(tag).DownLoadFrom = 0;
				GalnovikDownLoadManager.getInstance().startDownLoad(adapter.arrayList.get(tag));				
			}
		}else if(adapter.arrayList.get(tag).downLoadSate == 4){
			try {
				// The saved record is looked up by book id, and its savePath and fileName joined
				// with "/" give the file handed to decompression. A SQLException is only printed.
				GalnovikDownLoadDbItem dbItem = GalnovikDownLoadManager.getInstance()
						.getDao(GalnovikDownLoadDbItem.class).queryForId(adapter.arrayList.get(tag).id);
				((PhoneMainActivity) context).decompression(new File(dbItem.savePath + "/" + dbItem.fileName),dbItem.bookName);
			} catch (SQLException e) {
				e.printStackTrace();
			}								
		}else if(adapter.arrayList.get(tag).downLoadSate == 1
					|| adapter.arrayList.get(tag).downLoadSate == 6
					){
			PhoneMainActivity activity = (PhoneMainActivity) context;
			activity.clickNoAnim(1);
		}
	}
	
}
