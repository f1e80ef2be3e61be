/*
 * Shows one row of book-rack cells, each mapped to index row*LINE+slot in the adapter's list.
 * init() builds LINE cells at construction, and setData() must run before any click, because the
 * click listener reads the adapter and row it stores. Each filled cell shows its cover through
 * ImageLoader and an overlay for its download state. A cover tap opens a book whose stored state
 * is 4, and the restart icon queues the download again. The delete icon opens a confirmation
 * dialog whose yes() calls delete(), which removes files and the database record, then drops the
 * entry and refreshes through the handler.
 */
package com.galnovik.tbook.pad.bookrack;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.base.BaseActivity;
import com.galnovik.base.Util;
import com.galnovik.download.GalnovikDownLoadConfig;
import com.galnovik.download.GalnovikDownLoadInfo;
import com.galnovik.download.GalnovikDownLoadManager;
import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.galnovik.tbook.R;
import com.galnovik.tbook.pad.PadMainActivity;
import com.galnovik.tbook.pad.bookstore.PadBookStoreItem;
import com.galnovik.widget.DialogSignOut;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;

public class PadBookRackItemContainer extends LinearLayout {
	Context context;
	PadBookRackAdapter adapter;
	/**
	 * Cells per row; init() inflates exactly this many per container at construction, so a
	 * container built earlier keeps its old count if the value changes.
	 */
	public static int LINE = 3;
	int nowPositon;
	boolean isShowDelete;
	
	final String TAG = "PadBookRackItemContainer";
	
	DialogSignOut out;
	
	int deleteIndex;
	PadBookStoreItem item;
	/**
	 * Covers are cached in memory and on disk, and the loading drawable is shown while loading and
	 * on failure.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory()
			.cacheOnDisc().showImageOnLoading(R.drawable.pad_book_loading)
			.showImageOnFail(R.drawable.pad_book_loading).build();

	/**
	 * Each cell gets weight 1, so all slots share the row width equally. Each clickable view is
	 * tagged with its slot index i, which the click listener combines with the row. The cell's
	 * ViewHolder is its own tag, and setData reads it back by child index, so child order must
	 * match slot order.
	 */
	@SuppressLint("InflateParams")
	void init(AttributeSet attrs) {
		this.setOrientation(HORIZONTAL);
		for (int i = 0; i < LINE; i++) {
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(
					context).inflate(
					R.layout.pad_book_rack_item_container_item, null);
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1;
			this.addView(layout, i, layoutParams);

			ViewHolder holder = new ViewHolder();
			holder.imageView_delte = (ImageView) layout
					.findViewById(R.id.pad_book_rack_item_delete_img);
			holder.imageView_delte.setTag(i);
			holder.imageView_delte.setOnClickListener(clickListener);

			holder.imageView_book = (ImageView) layout
					.findViewById(R.id.pad_book_rack_item_book_img);
			holder.imageView_book.setOnClickListener(clickListener);
			holder.imageView_book.setTag(i);

			holder.textView_per = (TextView) layout
					.findViewById(R.id.pad_book_rack_item_text);
			holder.bar = (ProgressBar) layout
					.findViewById(R.id.pad_book_rack_item_bar);
			
			holder.imageView_refresh = (ImageView) layout
					.findViewById(R.id.pad_book_rack_item_restart);
			holder.imageView_refresh.setOnClickListener(clickListener);
			holder.imageView_refresh.setTag(i);
			
			holder.view_balck = (ImageView)layout.findViewById(R.id.pad_book_rack_item_view_black);

			layout.setTag(holder);
		}
	}

	private class ViewHolder {
		ImageView imageView_book;
		ImageView imageView_refresh;
		ImageView imageView_delte;
		TextView textView_per;
		ProgressBar bar;
		ImageView view_balck;
	}

	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int i = (Integer) v.getTag();
			final int item = nowPositon * LINE+i;
			switch (v.getId()) {
			case R.id.pad_book_rack_item_delete_img:
				Log.i(TAG, "删除" + item + "本书籍");
				// The dialog is built on the first delete tap and reused. deleteIndex is set right
				// after show(), before the user can confirm, so yes() works on the tapped entry.
				if(out==null){
					initDialog();
				}
				out.show();
				deleteIndex = item;
				break;
			case R.id.pad_book_rack_item_book_img:
				// In edit mode a cover tap does nothing.
				if(!isShowDelete){
				Log.i(TAG, "打开第" + item + "本书籍");
				GalnovikDownLoadDbItem dbItem;
				try {
					// The state is read from the database record found by id, not from the list
					// item. Only state 4 sends the file (savePath/fileName) and book name to
					// PadMainActivity.decompression; the cast requires the context to be that
					// activity.
					dbItem = GalnovikDownLoadManager.getInstance().getDao(GalnovikDownLoadDbItem.class).queryForId(adapter.arrayList.get(item).id);
					if(dbItem!=null && dbItem.state==4){
						((PadMainActivity)context).decompression(
								new File(dbItem.savePath+"/"+dbItem.fileName),
								dbItem.bookName);
					}else{
						((PadMainActivity)context).showToast("书籍尚未下载完成");
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
				
				}
				break;
			case R.id.pad_book_rack_item_restart:
				// Marks the item with DownLoadFrom 1 before handing it to the download manager.
				adapter.arrayList.get(item).DownLoadFrom = 1;
				GalnovikDownLoadManager.getInstance().startDownLoad(adapter.arrayList.get(item));
				break;
			default:
				break;
			}
		}
	};

	public PadBookRackItemContainer(Context context) {
		super(context);
		this.context = context;
		init(null);
	}

	public PadBookRackItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs);
	}

	public PadBookRackItemContainer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs);
		this.context = context;
		init(attrs);
	}

	public void setData(PadBookRackAdapter adapter, int nowPositon) {
		// Example: with 7 books, size/LINE is 2, so rows 0 to 2 are shown, and row 2 fills only
		// slot 0 (index 6). With 6 books, row 2 still passes this check, but indexes 6 to 8 are
		// out of range, so every cell takes the else branch and collapses.
		if (nowPositon > adapter.arrayList.size()/LINE) {
			for (int i = 0; i < this.getChildCount(); i++) {
				this.getChildAt(i).setVisibility(View.INVISIBLE);
			}
			return;
		} else {
			for (int i = 0; i < this.getChildCount(); i++) {
				this.getChildAt(i).setVisibility(View.VISIBLE);
			}
		}

		// Stored for the click listener, which resolves list indexes from this row and adapter.
		this.nowPositon = nowPositon;
		isShowDelete = adapter.isShowDelete;
		this.adapter = adapter;
		for (int i = 0; i < LINE; i++) {
			ViewHolder holder = (ViewHolder) this.getChildAt(i).getTag();
			if (nowPositon * LINE+i <= adapter.arrayList.size() - 1) {
				if(this.isShowDelete){
					holder.imageView_delte.setVisibility(View.VISIBLE);
				}else{
					holder.imageView_delte.setVisibility(View.GONE);
				}
				holder.imageView_book.setVisibility(View.VISIBLE);
				int state = adapter.arrayList.get(nowPositon * LINE+i).downLoadSate;
				// A state with no case leaves the bar, text, refresh icon and dark overlay as the
				// previous setData call left them.
				switch (state) {
				case 1:// 正在下载
					holder.bar.setVisibility(View.VISIBLE);
					holder.textView_per.setText(adapter.arrayList.get(nowPositon * LINE+i).percentage+ "%");
					holder.bar.setProgress(adapter.arrayList.get(nowPositon * LINE+i).percentage);
					holder.textView_per.setVisibility(View.VISIBLE);
					holder.imageView_refresh.setVisibility(View.GONE);
					holder.view_balck.setVisibility(View.VISIBLE);
					break;
				case 4:// 下载成功
					holder.view_balck.setVisibility(View.GONE);
					holder.bar.setVisibility(View.GONE);
					holder.textView_per.setVisibility(View.GONE);
					holder.imageView_refresh.setVisibility(View.GONE);
					break;
				case 3:// 未开始下载
				// States 3 and 5 are the only ones that show the restart icon, the sole way to
				// reach the restart click case.
				case 5:
					holder.bar.setVisibility(View.GONE);
					holder.imageView_refresh.setVisibility(View.VISIBLE);
					holder.textView_per.setVisibility(View.GONE);
					holder.view_balck.setVisibility(View.VISIBLE);
					break;
				// Shows the bar at the item's current percentage, with waiting text in place of a
				// number.
				case 6:
					holder.bar.setVisibility(View.VISIBLE);
					holder.textView_per.setText("等待中...");
					holder.bar.setProgress(adapter.arrayList.get(nowPositon * LINE+i).percentage);
					holder.textView_per.setVisibility(View.VISIBLE);
					holder.imageView_refresh.setVisibility(View.GONE);
					holder.view_balck.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}

				ImageLoader.getInstance().displayImage(
						adapter.arrayList.get(nowPositon * LINE+i).bookImg,
						holder.imageView_book, options);
			} else {
				holder.imageView_book.setVisibility(View.GONE);
				holder.imageView_delte.setVisibility(View.GONE);
				holder.bar.setVisibility(View.GONE);
				holder.textView_per.setVisibility(View.GONE);
				holder.imageView_refresh.setVisibility(View.GONE);
				holder.view_balck.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Only a "yes" answer has an action; it runs delete().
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
	
	final int WHAT_START = 0;
	final int WHAT_END = 1;
	
	/**
	 * The handler belongs to the thread that built the view, so messages sent from delete()'s
	 * worker run there. WHAT_START asks the activity to show the delete indicator. WHAT_END
	 * refreshes the adapter and dismisses the loading dialog. Both need the context to be a
	 * BaseActivity.
	 */
	Handler handler = new Handler() {
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case WHAT_START:
				((BaseActivity) context).showDelete();
				break;
			case WHAT_END:
				adapter.notifyDataSetChanged();
				((BaseActivity) context).dialogLoadingDismiss();
				break;
			}
		};
	};
	
	/**
	 * 删除书籍
	 * */
	void delete() {

		// The entry object is captured now, so the worker later removes it by identity even if
		// deleteIndex changes.
		final GalnovikDownLoadInfo info = adapter.arrayList.get(deleteIndex);
		final GalnovikDownLoadConfig config = GalnovikDownLoadManager.getInstance().getGalnovikDownLoadConfig();
		try {
			GalnovikDownLoadDbItem dbItem = GalnovikDownLoadManager
					.getInstance().getDao(GalnovikDownLoadDbItem.class)
					.queryForId(info.id);
			if(dbItem!=null){
				PadMainActivity activity=(PadMainActivity)context;
				// Finds the store entry with the same id and resets it to state 3 at 0 percent, so
				// the store offers it again. Only the first match is changed.
				ArrayList<PadBookStoreItem> arrayList= activity.bookStoreView.adapter.arrayList;
				for(int z=0;z<arrayList.size();z++){
					if(arrayList.get(z).id==info.id){
						arrayList.get(z).downLoadSate=3;
						arrayList.get(z).percentage=0;
						activity.bookStoreView.adapter.notifyDataSetChanged();
						
						break;
					}	
				}
				
				
				
				// The unpacked folder is named after the file name up to its first dot. Example:
				// "abc.v2.zip" gives downLoadZipJieYaPath/abc.
				final String downLoadFilePath = config.downLoadSavePath
						+ "/" + dbItem.fileName;
				
				final File file = new File(downLoadFilePath);
				// 解压的文件
				final String zipPath = config.downLoadZipJieYaPath
						+ "/" + dbItem.fileName.split("\\.")[0];
				final File fzip = new File(zipPath);
				
				// When neither path exists, the entry is removed by index and the record deleted
				// on this thread, with no loading indicator.
				if (!file.exists()&&!fzip.exists()) {
					adapter.arrayList.remove(deleteIndex);
					adapter.notifyDataSetChanged();
					GalnovikDownLoadManager.getInstance().getDao(GalnovikDownLoadDbItem.class).delete(dbItem);
					return;
				}
				
			final	GalnovikDownLoadDbItem	dbItemz = dbItem;
				// Otherwise files and the record are deleted on a worker. The list removal is
				// posted back to the handler's thread, so adapter.arrayList changes only there,
				// and WHAT_END follows the removal.
				Thread thread = new Thread(new Runnable() {
					public void run() {
						handler.sendEmptyMessage(WHAT_START);

						if ( file.exists()) {
							// 删除下载文件
							Util.deleteAllFolder(file);
						}
						if (fzip.exists()) {
							Util.deleteAllFolder(fzip);
						}
						Log.e("123", "finih");
						try {
							 GalnovikDownLoadManager.getInstance().getDao(GalnovikDownLoadDbItem.class).delete(dbItemz);
						} catch (SQLException e) {
							e.printStackTrace();
						}
						handler.post(new Runnable() {
							public void run() {
								adapter.arrayList.remove(info);
								handler.sendEmptyMessage(WHAT_END);
							}
						});
						
					}
				});
				thread.start();
				// The calling thread waits 200 ms after starting the worker before returning.
				Thread.sleep(200L);
			}else{
				Log.e(TAG, "dbItem is null");
			}
			

		} catch (SQLException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
