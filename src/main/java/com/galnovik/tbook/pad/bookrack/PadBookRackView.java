/*
 * Builds the book-rack page: a pull-down view with refresh disabled, a ListView with an empty
 * header, a hidden footer, and an edit toggle. The constructor calls init() before refreshData()
 * because refreshData uses the adapter. refreshData() reloads every download record into the
 * adapter, newest first. The edit toggle sets adapter.isShowDelete, which each row reads when
 * redrawn. onViewHide() leaves edit mode.
 */
package com.galnovik.tbook.pad.bookrack;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galnovik.base.BaseActivity;
import com.galnovik.download.GalnovikDownLoadInfo;
import com.galnovik.download.GalnovikDownLoadListener;
import com.galnovik.download.GalnovikDownLoadManager;
import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.galnovik.tabbar.BaseView;
import com.galnovik.tbook.R;
import com.galnovik.tbook.pad.PadMainActivity;
import com.galnovik.tbook.pad.bookstore.PadBookStoreItem;
import com.galnovik.toolkit.pulldownlistview.PullDownRefreshView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PadBookRackView extends BaseView implements View.OnClickListener{
	
	BaseActivity context;
	
	ListView listView;
	public PadBookRackAdapter adapter;
	ImageView imageView;
	/**
	 * Kept equal to adapter.isShowDelete; both are set together.
	 */
	boolean isEdit;
	PullDownRefreshView downRefreshView;

	public PadBookRackView(BaseActivity context) {
		super(context);
		this.context = context;
		init();
		refreshData();
	}

	@Override
	public void onViewShow() {
		
	}

	@Override
	public void onViewHide() {
		// Resets and redraws only when edit mode is on.
		if (adapter.isShowDelete) {
			adapter.isShowDelete = false;
			isEdit = false;
			imageView.setImageResource(R.drawable.phone_edit_bg);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public int getViewId() {
		return R.layout.pad_book_rack_view_layout;
	}
	
	void init(){
		downRefreshView = (PullDownRefreshView)findViewById(R.id.pad_book_rack_pull_down);
		// Pull-to-refresh is turned off and its header hidden; the footer is added to the list but
		// kept invisible.
		downRefreshView.isCanRefresh=false;
		downRefreshView.getHeadView().setVisibility(View.GONE);
		listView = (ListView)findViewById(R.id.pad_book_rack_list);
		imageView = (ImageView)findViewById(R.id.pad_book_rack_edit_img);
		imageView.setOnClickListener(this);
		adapter = new PadBookRackAdapter(context);
		View view_head = LayoutInflater.from(context).inflate(R.layout.pad_book_rack_empty_head_view, null);
		listView.addHeaderView(view_head);
		View view_foot = downRefreshView.getListFootView();
		view_foot.setVisibility(View.INVISIBLE);
		listView.addFooterView(view_foot);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pad_book_rack_edit_img:
			if (isEdit) {
				isEdit = false;
				imageView.setImageResource(R.drawable.phone_edit_bg);
			} else {
				isEdit = true;
				imageView.setImageResource(R.drawable.phone_edit_bg_finish);
			}
			// Redrawing makes each row's setData show or hide its delete icons from this flag.
			adapter.isShowDelete = isEdit;
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	GalnovikDownLoadListener galnovikDownLoadListener = new GalnovikDownLoadListener(){
		@Override
		public void downLoadStart(GalnovikDownLoadInfo downLoadInfo) {
			super.downLoadStart(downLoadInfo);
		};
		
		@Override
		public void downLoading(GalnovikDownLoadInfo downLoadInfo) {
			super.downLoading(downLoadInfo);
		};
		
		@Override
		public void downLoadSuccess(GalnovikDownLoadInfo downLoadInfo) {
			super.downLoadSuccess(downLoadInfo);
		};
		
		@Override
		public void downLoadFail(GalnovikDownLoadInfo downLoadInfo) {
			super.downLoadFail(downLoadInfo);
		};
		
		@Override
		public void downLoadWait(GalnovikDownLoadInfo downLoadInfo) {
			super.downLoadWait(downLoadInfo);
		};
	};

	public void refreshData() {

		// The list is cleared in place. If the query fails or returns nothing, the adapter is
		// notified with the empty list.
		if (adapter.arrayList.size() != 0) {
			adapter.arrayList.clear();
		}

		ArrayList<PadBookStoreItem> items = new ArrayList<PadBookStoreItem>();

		List<GalnovikDownLoadDbItem> list = null;
		try {
			list = GalnovikDownLoadManager.getInstance()
					.getDao(GalnovikDownLoadDbItem.class).queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null || list.size() == 0) {
			adapter.notifyDataSetChanged();
			return;
		}

		final PadBookStoreItem[] bookStoreItems = new PadBookStoreItem[list
				.size()];
		for (int i = 0; i < list.size(); i++) {
			PadBookStoreItem item = new PadBookStoreItem();
			item.bookImg = list.get(i).bookImg;
			item.bookName = list.get(i).bookName;
			item.downLoadSavePath = list.get(i).savePath;
			item.downLoadSate = list.get(i).state;
			item.id = list.get(i).id;
			item.downLoadUrl = list.get(i).downLoadUrl;
			// Requires the context to be PadMainActivity.
			item.downLoadListener = ((PadMainActivity)context).btteDownLoadListener;
			item.time= list.get(i).time;
			// Any stored state other than 4 or 1 is shown as 3, so those books show the restart
			// icon. Example: a stored 5 or 6 becomes 3.
			if(item.downLoadSate!=4&&item.downLoadSate!=1){
				 item.downLoadSate = 3;
			}
			bookStoreItems[i] = item;
		}
		
		// Sorts by time, largest first, by swapping any later item with a larger time into
		// position i. Example: times [1,3,2] become [3,1,2] at i=0 and [3,2,1] at i=1. Equal times
		// are never swapped.
		for(int i=0;i<bookStoreItems.length;i++){
			for(int j=i;j<bookStoreItems.length;j++){
				if(bookStoreItems[i].time<bookStoreItems[j].time){
					PadBookStoreItem item = bookStoreItems[i];
					bookStoreItems[i] = bookStoreItems[j];
					bookStoreItems[j] = item;
				}
			}
		}
		for (int i = 0; i < bookStoreItems.length; i++) {
			items.add(bookStoreItems[i]);
		}
		// Hands the sorted list to the adapter through setData.
		adapter.setData(items);
	}

}
