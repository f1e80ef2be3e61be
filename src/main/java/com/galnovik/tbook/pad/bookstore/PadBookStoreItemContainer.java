/*
 * Renders one list row of the tablet store as three equal-width book cells, each showing name,
 * cover, rating, popularity and a state-dependent button. init builds the cells once and tags the
 * button and the cover with their slot index. setData must then supply the adapter and row
 * position, so refreshData can map slot i to adapter item position*3+i. onClick reads the same
 * slot tag to find the item, then starts, opens or shows the download, or opens the book's details
 * screen. The hosting context is cast to PadMainActivity throughout, so it must be one.
 */
package com.galnovik.tbook.pad.bookstore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.base.Util;
import com.galnovik.download.GalnovikDownLoadManager;
import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.galnovik.tbook.R;
import com.galnovik.tbook.help.CheckType;
import com.galnovik.tbook.pad.PadMainActivity;
import com.galnovik.tbook.pad.bookstore.details.PadBookStoreDetailsActivity;
import com.galnovik.widget.GalnovikRatingBarView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.sql.SQLException;

/**
 * 平板书城的容器（一行）
 * */
public class PadBookStoreItemContainer extends LinearLayout implements
		View.OnClickListener {
	/**
	 * Cells per row; refreshData maps rows to items with it, and onClick repeats it as the literal
	 * 3, so both must change together.
	 */
	public static final int LINE = 3;// 每行的个数
	PadBookStoreAdapter adapter;
	/**
	 * Row index in the list; stays -1 until setData runs.
	 */
	int positon = -1;
	LinearLayout layout_parent;
	Context context;

	public PadBookStoreItemContainer(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PadBookStoreItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public PadBookStoreItemContainer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs);
		this.context = context;
		init();
	}

	@SuppressLint("InflateParams")
	void init() {
		layout_parent = new LinearLayout(context);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < LINE; i++) {
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(
					context).inflate(
					R.layout.pad_book_store_item_container_item, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// MATCH_PARENT width with weight 1 on each of the three cells makes them share the row
			// width evenly.
			layoutParams.weight = 1;

			ViewHolder holder = new ViewHolder();
			holder.textView_bookName = (TextView) layout
					.findViewById(R.id.pad_book_store_item_book_name);
			holder.imageView_book = (ImageView) layout
					.findViewById(R.id.pad_book_store_item_book_pic);
			holder.barView = (GalnovikRatingBarView) layout
					.findViewById(R.id.pad_book_store_item_container_start);
			holder.textView_startNum = (TextView) layout
					.findViewById(R.id.pad_book_store_item_book_star_num);
			holder.textView_downLoadNum = (TextView) layout
					.findViewById(R.id.pad_book_store_item_book_download_num);
			holder.button_download = (Button) layout
					.findViewById(R.id.pad_book_store_item_book_downlaod_btn);
			holder.button_download.setOnClickListener(this);
			// The slot index tag lets the shared onClick find the item, and the cover tag gives
			// the download animation its start view.
			holder.button_download.setTag(R.string.phone_book_store_tag_pos, i);
			holder.button_download.setTag(R.string.phone_book_store_tag_img,
					holder.imageView_book);

			holder.imageView_book.setOnClickListener(this);
			holder.imageView_book.setTag(R.string.phone_book_store_tag_pos, i);
			layout.setTag(holder);

			layout_parent.addView(layout, i, layoutParams);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		addView(layout_parent, params);
	}

	/**
	 * 设置一行的数据
	 * */
	public  void setData( PadBookStoreAdapter adapter, int position) {
		// Stores the adapter and row and then redraws at once; onClick reads both, so this must
		// run before any click.
		this.adapter = adapter;
		positon = position;
		refreshData();
	}

	void refreshData() {
		for (int i = 0; i < LINE; i++) {
			// Slot i shows item positon*LINE+i only if it exists: row 2 of a 7-item list shows
			// item 6 and hides slots 1 and 2. INVISIBLE rather than GONE keeps the empty slots'
			// space, so the visible cells keep their width.
			if (positon * LINE + i <= adapter.arrayList.size() - 1) {
				PadBookStoreItem item = adapter.arrayList.get(positon * LINE
						+ i);

				// Attaches the activity's download listener to each shown item, so download
				// updates reach that listener.
				item.downLoadListener = ((PadMainActivity) context).btteDownLoadListener;
			layout_parent.getChildAt(i).setVisibility(View.VISIBLE);
			ViewHolder holder = (ViewHolder) layout_parent.getChildAt(i)
					.getTag();
			holder.barView.setNum(item.startNum);
			holder.textView_bookName.setText(item.bookName);
			ImageLoader.getInstance().displayImage(item.bookImg,
					holder.imageView_book, options);
			holder.textView_startNum.setText(item.startNum + "+");
			holder.textView_downLoadNum.setText("人气 : "
					+ Util.getRenQi(item.downLoadNum));
			
			
			// Button text follows downLoadSate: 0, 3 and 5 get the download label, 4 open, 1
			// downloading and 6 waiting. These are the same groups that onClick acts on.
			if (item.downLoadSate == 0 || item.downLoadSate == 3
					|| item.downLoadSate == 5) {
				holder.button_download.setText("下载");
			} else if (item.downLoadSate == 4) {
				holder.button_download.setText("打开");
			} else if (item.downLoadSate == 1) {
				holder.button_download.setText("下载中");
			} else if (item.downLoadSate == 6) {
				holder.button_download.setText("等待中");
			}
			}else {
				layout_parent.getChildAt(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Cover loading caches in memory and on disk, and shows the small loading drawable both while
	 * loading and on failure.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory().cacheOnDisc()
			.showImageOnLoading(R.drawable.pad_book_loading_small)
			.showImageOnFail(R.drawable.pad_book_loading_small).build();

	/**
	 * Per-cell view references, stored as each cell's tag in init so refreshData need not search
	 * for the views again.
	 */
	private class ViewHolder {
		TextView textView_bookName, textView_startNum, textView_downLoadNum;
		ImageView imageView_book;
		GalnovikRatingBarView barView;
		Button button_download;
	}

	@Override
	public void onClick(View v) {
		// Both clickable views carry the slot index tag set in init, so this cast holds in either
		// case.
		int i = (Integer) v.getTag(R.string.phone_book_store_tag_pos);
		switch (v.getId()) {
		case R.id.pad_book_store_item_book_downlaod_btn:
			ImageView imageView = (ImageView) v
					.getTag(R.string.phone_book_store_tag_img);
			PadBookStoreItem bookStoreItem = adapter.arrayList.get(positon * 3
					+ i);
			// A download starts only if the activity needs no share first and CheckType accepts
			// the item type. The cover then animates toward the bookrack button. States 1 and 6
			// instead call the activity's click(1).
			if (bookStoreItem.downLoadSate == 0
					|| bookStoreItem.downLoadSate == 5
					|| bookStoreItem.downLoadSate == 3) {
				PadMainActivity activity = ((PadMainActivity) adapter.context);
				if(!activity.isNeedToShare()){
					CheckType checkType = new CheckType(adapter.context);
					if(checkType.isCanPlay(bookStoreItem.type)){
						activity.start(imageView,
								activity.button_book_rack);
						bookStoreItem.DownLoadFrom = 0;
						GalnovikDownLoadManager.getInstance().startDownLoad(
								bookStoreItem);
					}
				}
			} else if (bookStoreItem.downLoadSate == 4) {
				// 打开
				try {
					// For state 4 the saved record is looked up by item id, and its
					// savePath/fileName file and book name go to the activity. A query failure is
					// only printed.
					GalnovikDownLoadDbItem dbItem = GalnovikDownLoadManager
							.getInstance().getDao(GalnovikDownLoadDbItem.class)
							.queryForId(bookStoreItem.id);
					((PadMainActivity) context).decompression(new File(
							dbItem.savePath + "/" + dbItem.fileName),dbItem.bookName);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} else if (bookStoreItem.downLoadSate == 1
					|| bookStoreItem.downLoadSate == 6) {
				((PadMainActivity) adapter.context).click(1);
			}

			break;
		case R.id.pad_book_store_item_book_pic:
			// Tapping the cover opens the details screen with the book id as "id", started through
			// the activity with request code 0.
			Intent intent = new Intent();
			intent.putExtra("id", adapter.arrayList.get(positon * 3 + i).id);
			intent.setClass(context, PadBookStoreDetailsActivity.class);
			((PadMainActivity) context).startActivityForResult(intent, 0);

			break;

		default:
			break;
		}
	}
}
