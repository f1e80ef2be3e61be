/*
 * Shows one row of three book cells on the bookrack, each with a cover, a download progress bar, a
 * delete badge and a restart button. The adapter calls setData with a row index, and cell i maps
 * to list entry row*3+i, drawn according to that entry's download state. Taps open a finished
 * book, restart a stopped download, or confirm a delete through a dialog. Delete removes the
 * database row and the downloaded and unpacked files, using a worker thread that reports back
 * through the Handler when files exist. Unless the database has no row for the entry, deleting
 * also resets the matching bookstore entry to the stopped state.
 */
package com.galnovik.tbook.phone.bookrack;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovik.base.Util;
import com.galnovik.download.GalnovikDownLoadConfig;
import com.galnovik.download.GalnovikDownLoadInfo;
import com.galnovik.download.GalnovikDownLoadManager;
import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.galnovik.tbook.R;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.tbook.phone.bookstore.PhoneBookItem;
import com.galnovik.widget.DialogSignOut;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.sql.SQLException;

public class PhoneBookRackItemContainer extends LinearLayout implements View.OnClickListener{
	/**
	 * Number of cells per row; setData and onClick both use it to turn a row index plus a cell
	 * index into a position in adapter.arrayList.
	 */
	public static final int LINE = 3;
	Context context;
	final String TAG = "PhoneBookRackItemContainer";
	PhoneBookRackAdapter adapter;
	DisplayImageOptions options;
	public boolean isShowDelete;
	/**
	 * Row index stored by the last setData; onClick adds the tapped view's cell tag to it.
	 */
	int positon;
	DialogSignOut out;
	/**
	 * List index picked by the last delete-badge tap, kept until the dialog's yes callback runs
	 * delete.
	 */
	int deleteIndex;
	final int WHAT_START = 0,WHAT_END = 1;
	/**
	 * Built when the view is constructed, so messages run on that thread's looper, which lets the
	 * delete worker thread change the adapter safely from the UI's side. WHAT_START shows the
	 * loading dialog before files are removed. WHAT_END removes the deleted entry by object
	 * (msg.obj), not by index, then redraws and dismisses the dialog.
	 */
	Handler handler = new Handler(){
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case WHAT_START:
				adapter.context.showDelete();
				break;
            case WHAT_END:
            	adapter.arrayList.remove(msg.obj);
            	adapter.notifyDataSetChanged();
            	adapter.context.dialogLoadingDismiss();
				break;
			}
		};
	};
	public PhoneBookRackItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	public PhoneBookRackItemContainer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public PhoneBookRackItemContainer(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	private class ViewHolder{
        ImageView imagebook,imageView_delete,imageView_refresh,view_black;
        ProgressBar bar;
        TextView textView_per;
	}
	void init(){
		options = new DisplayImageOptions.Builder()
		.cacheInMemory()
		.cacheOnDisc()
		.showImageOnLoading(R.drawable.book_loading)
		.showImageOnFail(R.drawable.book_loading)
		.build();
		initDialog();
		setOrientation(LinearLayout.HORIZONTAL);
		setPadding(45, 0, 45, 0);
		// The three cells are inflated once and reused for every row. Each clickable view's tag is
		// its cell index 0..2, so onClick can find the entry. The holder sits on the cell's tag,
		// and cells start invisible until setData fills them.
		for (int i = 0; i < LINE; i++) {
			View view = LayoutInflater.from(context).inflate(R.layout.phone_book_rack_item, null);
			ViewHolder holder = new ViewHolder();
			holder.imagebook = (ImageView) view.findViewById(R.id.phone_book_rack_item_img);
			holder.imagebook.setTag(i);
			holder.imagebook.setOnClickListener(this);
			holder.textView_per = (TextView) view.findViewById(R.id.pohone_book_rack_item_text);
			holder.bar = (ProgressBar) view.findViewById(R.id.phone_book_rack_item_bar);
			holder.imageView_delete = (ImageView) view.findViewById(R.id.phone_book_rack_item_delete);
			holder.imageView_delete.setOnClickListener(this);
			holder.imageView_delete.setTag(i);
			holder.imageView_refresh = (ImageView) view.findViewById(R.id.phone_book_rack_item_refresh);
			holder.imageView_refresh.setTag(i);
			holder.imageView_refresh.setOnClickListener(this);
			holder.view_black = (ImageView) view.findViewById(R.id.phone_book_rack_item_view_black);
			view.setTag(holder);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Weight 1 with the same params on all three cells splits the row width equally.
			layoutParams.weight = 1;
			view.setVisibility(View.INVISIBLE);
			addView(view,layoutParams);
		}
	}
	public void setData(PhoneBookRackAdapter adapter,int positon,boolean isEdit){
		// Rows past size/LINE hide every cell and return before the adapter or row index is
		// stored. With 7 items and row 2, 7/3 is 2, so the row is bound: cell 0 maps to index 6
		// and is shown, and indices 7 and 8 exceed 6 and are hidden.
		if (positon > adapter.arrayList.size() / LINE) {//未检测到该节点
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).setVisibility(View.INVISIBLE);
			}
			return;
		}
		this.adapter = adapter;
		this.positon = positon;
		isShowDelete = isEdit;
		for (int i = 0; i <  getChildCount(); i++) {
			if (positon * LINE + i > adapter.arrayList.size() - 1) {//隐藏多余view
				getChildAt(i).setVisibility(View.INVISIBLE);
				continue;
			}
			PhoneBookItem item = adapter.arrayList.get(positon * LINE + i);
			ViewHolder holder = (ViewHolder) getChildAt(i).getTag();
			if (isShowDelete) {
				holder.imageView_delete.setVisibility(View.VISIBLE);
			}else {
				holder.imageView_delete.setVisibility(View.GONE);
			}
			holder.imageView_refresh.setOnClickListener(this);
			getChildAt(i).setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(item.bookImg, holder.imagebook, options);
			// Any state other than 1, 3, 4, 5 or 6 leaves this reused cell's bar, text, overlay
			// and refresh button as the previous binding set them.
			int state = item.downLoadSate;
			if (state == 1) {//下载中
				holder.bar.setVisibility(View.VISIBLE);
				holder.bar.setProgress(item.percentage);
				holder.textView_per.setText(item.percentage + "%");
				holder.textView_per.setVisibility(View.VISIBLE);
				holder.imageView_refresh.setVisibility(View.INVISIBLE);
				holder.view_black.setVisibility(View.VISIBLE);
			}else if (state == 4) {//下载完成
				holder.bar.setVisibility(View.GONE);
				holder.textView_per.setVisibility(View.GONE);
				holder.imageView_refresh.setVisibility(View.INVISIBLE);
				holder.view_black.setVisibility(View.GONE);
			}else if (state == 5 || state == 3) {//已停止,可重新下载
				holder.imageView_refresh.setVisibility(View.VISIBLE);
				holder.bar.setVisibility(View.GONE);
				holder.textView_per.setVisibility(View.INVISIBLE);
				holder.view_black.setVisibility(View.VISIBLE);
			}else if (state == 6) {//等待中
				holder.bar.setVisibility(View.VISIBLE);
				holder.textView_per.setVisibility(View.VISIBLE);
				holder.imageView_refresh.setVisibility(View.INVISIBLE);
				holder.textView_per.setText("等待中");
				holder.view_black.setVisibility(View.VISIBLE);
				holder.bar.setProgress(0);
			}
			
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the cell index set in init, so item is the absolute list index, e.g. row 2
		// cell 1 gives 7.
		int i = (Integer) v.getTag();
		int item = positon*LINE + i;
		switch (v.getId()) {
		case R.id.phone_book_rack_item_img:
			if (isShowDelete) {
				
			}else {
				try {
					// Reads the database record by id instead of the in-memory state. Only state 4
					// opens the file at savePath/fileName through the activity; a missing row or
					// any other state shows a toast.
					GalnovikDownLoadDbItem dbItem = GalnovikDownLoadManager.getInstance().getDao(GalnovikDownLoadDbItem.class).queryForId(adapter.arrayList.get(item).id);
					if (dbItem != null && dbItem.state == 4) {
						((PhoneMainActivity)context).decompression(new File(dbItem.savePath + "/" + dbItem.fileName), dbItem.bookName);
					}else {
						((PhoneMainActivity)context).showToast("书籍尚未下载完成");
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.phone_book_rack_item_delete:
			deleteIndex = item;
			out.show();
			break;
		case R.id.phone_book_rack_item_refresh:
			// Only a visible refresh button restarts. DownLoadFrom is set to 1 before the entry
			// goes back to the download manager.
			if (v.getVisibility() != View.INVISIBLE) {
				Log.e(TAG, "has restart");
				adapter.arrayList.get(item).DownLoadFrom = 1;
				GalnovikDownLoadManager.getInstance().startDownLoad(adapter.arrayList.get(item));
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * One dialog per row; yes deletes whichever index the last delete tap stored.
	 */
	void initDialog(){
		out = new DialogSignOut(context);
		out.setText("确定要删除吗?");
		out.setListener(new DialogSignOut.DialogListener() {
			@Override
			public void yes() {
				delete();
			}
		});
	}
	
	void delete(){
		final GalnovikDownLoadInfo info = adapter.arrayList.get(deleteIndex);
		final GalnovikDownLoadConfig config = GalnovikDownLoadManager.getInstance().getGalnovikDownLoadConfig();
		// A waiting entry (state 6) is marked 3 and removed from the list at once. The bookstore
		// entry is reset and the database row is deleted by id; no files are touched.
		if (info.downLoadSate == 6) {
			info.downLoadSate = 3;
			adapter.arrayList.remove(deleteIndex);
			adapter.notifyDataSetChanged();
			refreshBookStore(info);
			try {
				GalnovikDownLoadManager.getInstance().getDao(GalnovikDownLoadDbItem.class).deleteById(info.id);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			Log.e(TAG, "还为下载该数据并且为添加到数据库,只需更行adaper即可");
		}else {
			try {
				// A missing row only logs: the list entry stays and the bookstore is not reset.
				final GalnovikDownLoadDbItem dbItem = GalnovikDownLoadManager.getInstance().getDao(GalnovikDownLoadDbItem.class).queryForId(info.id);
				if (dbItem == null) {
					Log.e(TAG, "dbItem is null");
				}else {//thread delete filepath
					final String downLoadFilePath = config.downLoadSavePath + "/" + dbItem.fileName;
					final File file = new File(downLoadFilePath);
					// The unpacked folder is named after the file name up to its first dot, so
					// "abc.zip" maps to downLoadZipJieYaPath/abc. The download path is built from
					// the config, not from dbItem.savePath.
					final String zipPath = config.downLoadZipJieYaPath + "/" + dbItem.fileName.split("\\.")[0];
					final File fzip = new File(zipPath);
					refreshBookStore(info);
					// When either path exists, files and the row are deleted off the UI thread and
					// the list entry is removed later by WHAT_END. Otherwise the entry and row are
					// removed right here.
					if (file.exists() || fzip.exists()) {
						Thread thread = new Thread(new Runnable() {
							@Override
							public void run() {
								handler.sendEmptyMessage(WHAT_START);
								if (file.exists()) {
									Util.deleteAllFolder(file);
								}
								if (fzip.exists()) {
									Util.deleteAllFolder(fzip);
								}
								try {
									GalnovikDownLoadManager.getInstance().getDao(GalnovikDownLoadDbItem.class).delete(dbItem);
								} catch (SQLException e) {
									e.printStackTrace();
								}
								// The list item is removed by WHAT_END only after the files and
								// the database row are gone. WHAT_END then redraws the list and
								// closes the loading dialog.
								handler.obtainMessage(WHAT_END, info).sendToTarget();
							}
						});
						thread.start();
					}else {
						Log.e(TAG, "no file foud will not start thread ");
						adapter.arrayList.remove(deleteIndex);
						adapter.notifyDataSetChanged();
						GalnovikDownLoadManager.getInstance().getDao(GalnovikDownLoadDbItem.class).delete(dbItem);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Scans the bookstore list for the first entry with the same id, sets it to state 3 with
	 * percentage 0 and redraws, so the store shows it as downloadable again.
	 */
	void refreshBookStore(GalnovikDownLoadInfo info){
		PhoneMainActivity activity = (PhoneMainActivity)context;
		for (int i = 0; i < activity.bookStoreView.adapter.arrayList.size(); i++) {
			if (activity.bookStoreView.adapter.arrayList.get(i).id == info.id) {
				activity.bookStoreView.adapter.arrayList.get(i).downLoadSate = 3;
				activity.bookStoreView.adapter.arrayList.get(i).percentage = 0;
				activity.bookStoreView.adapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
