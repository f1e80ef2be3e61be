/*
 * Shows the bookrack tab: a list whose rows PhoneBookRackAdapter builds from the downloads
 * recorded in the database. The constructor wires the views, then refreshData loads each stored
 * download as a PhoneBookItem, sorts them newest first and hands them to the adapter. The edit
 * button toggles the adapter's isEdit flag, which rows read to show delete badges, and hiding the
 * tab switches edit mode off.
 */
package com.galnovik.tbook.phone.bookrack;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galnovik.base.BaseActivity;
import com.galnovik.download.GalnovikDownLoadManager;
import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.galnovik.tabbar.BaseView;
import com.galnovik.tbook.R;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.tbook.phone.bookstore.PhoneBookItem;
import com.galnovik.toolkit.pulldownlistview.PullDownRefreshView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PhoneBookRackView extends BaseView implements View.OnClickListener{

	ListView listView;
	public PhoneBookRackAdapter adapter;
	PullDownRefreshView downRefreshView;
	ImageView imageView_edit;
	
	public PhoneBookRackView(BaseActivity context) {
		super(context);
		init();
		refreshData();
	}

	@Override
	public void onViewShow() {
		
	}

	@Override
	public void onViewHide() {
		// Leaving the tab drops edit mode so delete badges are gone on return.
		if (adapter.isEdit) {
			adapter.isEdit = false;
			imageView_edit.setImageResource(R.drawable.phone_edit_bg); //编辑
			adapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public int getViewId() {
		return R.layout.phone_book_rack_layout;
	}

	void init(){
		listView = (ListView) findViewById(R.id.phone_book_rack_list);
		View empthView = LayoutInflater.from(context).inflate(R.layout.phone_rack_head_view, null);
		// The header is added before setAdapter, which ListView requires on older Android
		// versions.
		listView.addHeaderView(empthView);
		downRefreshView = (PullDownRefreshView) findViewById(R.id.phone_book_rack_pull);
		// Pull-to-refresh is disabled here by hiding its header and clearing isCanRefresh.
		downRefreshView.getHeadView().setVisibility(View.GONE);
		downRefreshView.isCanRefresh = false;
		adapter = new PhoneBookRackAdapter(context);
		listView.setAdapter(adapter);
		imageView_edit = (ImageView) findViewById(R.id.phone_book_rack_edit);
		imageView_edit.setOnClickListener(this);
	}
	
	public void refreshData(){
		if (adapter.arrayList.size() != 0) {
			adapter.arrayList.clear();
		}
		ArrayList<PhoneBookItem> items = new ArrayList<PhoneBookItem>();
		List<GalnovikDownLoadDbItem> list = null;
		try {
			list = GalnovikDownLoadManager.getInstance().getDao(GalnovikDownLoadDbItem.class).queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// A failed query leaves list null and is treated like an empty table: the adapter is
		// notified with the cleared list.
		if (list == null || list.size() == 0) {
			adapter.notifyDataSetChanged();
			return;
		}else {
			PhoneBookItem[] bookItems = new PhoneBookItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				PhoneBookItem item = new PhoneBookItem();
				item.bookImg = list.get(i).bookImg;
				item.bookName = list.get(i).bookName;
				item.downLoadSavePath = list.get(i).savePath;
				item.downLoadSate = list.get(i).state;
				item.id = list.get(i).id;
				item.downLoadUrl = list.get(i).downLoadUrl;
				item.downLoadListener = ((PhoneMainActivity)context).galnovikDownLoadListener;
				item.time = list.get(i).time;
				item.DownLoadFrom = 1;
				// States other than 4 (finished) and 1 (downloading) are loaded as 3, so waiting
				// or interrupted downloads show the restart button after a reload.
				if (item.downLoadSate != 4 && item.downLoadSate != 1) {
					item.downLoadSate = 3;
				}
				bookItems[i] = item;
			}
			//按时间倒序排列
			for (int i = 0; i < bookItems.length; i++) {
				for (int j = i; j <bookItems.length; j++) {
					if (bookItems[i].time < bookItems[j].time) {
						PhoneBookItem bookItem = bookItems[i];
						bookItems[i] = bookItems[j];
						bookItems[j] = bookItem;
					}
				}
			}
			for (int i = 0; i < bookItems.length; i++) {//复制排序结果
				items.add(bookItems[i]);
			}
		}
		adapter.setData(items);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_book_rack_edit:
			if (adapter.isEdit) {//内存中标记修改 只做UI处理也无须操作数据库 因为一旦编辑也只为编辑标志位
				adapter.isEdit = false;
				imageView_edit.setImageResource(R.drawable.phone_edit_bg); //编辑
			}else {
				adapter.isEdit = true;
				imageView_edit.setImageResource(R.drawable.phone_edit_bg_finish); //取消编辑
			}
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
