/*
 * Tablet bookstore screen: a pull-to-refresh list with a three-slot ad header, fed by two HTTP
 * JSON requests. The constructor builds the views, shows a loading dialog, then fetches page 1 and
 * the ads. onLoadMore advances pageIndex and onRefresh resets it to 1, and both go through
 * getData. requestSeq discards replies from superseded requests. Before each page reaches the
 * adapter, its download states are copied from bookrack items that have the same id.
 */
package com.galnovik.tbook.pad.bookstore;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galnovik.base.BaseActivity;
import com.galnovik.base.Util;
import com.galnovik.download.GalnovikDownLoadInfo;
import com.galnovik.tabbar.BaseView;
import com.galnovik.tbook.R;
import com.galnovik.tbook.pad.PadMainActivity;
import com.galnovik.tbook.pad.bookstore.details.PadBookStoreDetailsActivity;
import com.galnovik.toolkit.net.BtHttp;
import com.galnovik.base.BaseUrl;
import com.galnovik.toolkit.net.BtUrl;
import com.galnovik.toolkit.net.http.AjaxCallBack;
import com.galnovik.toolkit.pulldownlistview.PullDownRefreshView;
import com.galnovik.webview.WebViewActivity;
import com.galnovik.widget.PadAdaItemView;

import java.util.ArrayList;

/**
 * 平板书城界面
 * */
public class PadBookStoreView extends BaseView implements PullDownRefreshView.pullToRefreshListener,PullDownRefreshView.onLoadMoreListener{
	 ListView listView;
	 BaseActivity context;
	 public PadBookStoreAdapter adapter;
	 LinearLayout layout_ada;
	 RelativeLayout layout_head;
	 boolean isLoading;//是否加载中
	 /**
	  * Set once a page returns fewer than 10 items, which blocks onLoadMore until onRefresh clears
	  * it.
	  */
	 boolean isLoadFinish;
	 /**
	  * Marks the pending request as a refresh, so its reply clears the adapter and ends the
	  * pull-down animation.
	  */
	 boolean isRefresh;
	 View viewFoot;
	 PullDownRefreshView downRefreshView;
	 final String TAG="PadBookStoreView";
	 @Override
	public void onViewShow() {
	}

	 @Override
	public void onViewHide() {
	}
	public PadBookStoreView(BaseActivity context) {
		super(context);
		this.context = context;
		init();
		context.showDataLoading();
		getData();
		getAdaData();
	}

	@Override
	public int getViewId() {
		return R.layout.pad_book_store_view_layout;
	}
	private void init() {
		layout_head = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pad_book_store_head_layout, null);
		layout_ada = (LinearLayout) layout_head.findViewById(R.id.pad_book_store_head_ada_layout);
		
		downRefreshView = (PullDownRefreshView) findViewById(R.id.pad_book_store_pull_down);
		downRefreshView.setOnRefreshListener(this, R.id.pad_book_store_pull_down);
		downRefreshView.setOnLoadMoreListener(this);
		// The list footer stays hidden until onLoadMore shows it.
		viewFoot = downRefreshView.getListFootView();
		
		viewFoot.setVisibility(View.INVISIBLE);
		
		listView = (ListView) findViewById(R.id.pad_book_sotre_list);
		// Header and footer are added before setAdapter, the order ListView requires on older
		// Android versions.
		listView.addHeaderView(layout_head);
		listView.addFooterView(viewFoot);
		adapter = new PadBookStoreAdapter(context);
		listView.setAdapter(adapter);
		
	}
	 /**
	  * Set after the first non-null ad reply. Until then onRefresh fetches the ads again, so a
	  * failed ad request is retried on pull-to-refresh.
	  */
	 boolean isGetAda;
	void getAdaData() {
		BtHttp btHttp = new BtHttp();
		BtUrl btUrl = new BtUrl(BaseUrl.padAda);
		btHttp.getJson(btUrl.getUrl(), PadAdaItems.class, new AjaxCallBack<PadAdaItems>() {
			
			@Override
			public void onSuccess(PadAdaItems t) {
				super.onSuccess(t);
				if (t != null) {
					// A count other than 3 is only logged; setAda still lays out three slots.
					if (t.arrayList.size() != 3) {
						Log.e(TAG, "广告数目不为3");
					}
					isGetAda = true;
					setAda(t);
				}
			
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			
			}
		});
	}
	/**
	 * Each ad view's tag holds its PadAdaitem, set in setAda. Type 1 hands url to an ACTION_VIEW
	 * intent, type 2 opens it in WebViewActivity, and type 3 opens book details by id with PUSH
	 * set. Other types do nothing, and an empty url only shows a toast.
	 */
	View.OnClickListener clickListener_ada =  new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			PadAdaitem item = (PadAdaitem) v.getTag();
			switch (item.type) {
			case 1:// 链接 type 1 link
				if (Util.IsEmpty(item.url)) {
					context.showToast("链接为空");
				}else {
					Uri uri = Uri.parse(item.url);  
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(it); 
				}
				break;
			case 2:// 广告 type 广告类型为2
				if (Util.IsEmpty(item.url)) {
					context.showToast("链接为空");
				}else {
					Intent i = new Intent();
					i.setClass(context, WebViewActivity.class);
					i.putExtra("url", item.url);
					context.startActivity(i);
				}
				break;
			case 3:// 书籍
				Intent intent = new Intent();
				intent.putExtra("id",item.id);
				intent.setClass(context, PadBookStoreDetailsActivity.class);
				intent.putExtra("PUSH", true);
				context.startActivity(intent);
				
				
				break;
			}
		}
	};
	/**设置广告*/
	void setAda(PadAdaItems padAdaItems){
		int margin = 10;
		layout_ada.setPadding(margin, margin, margin, margin);
		// Three slots share the padded width with two gaps, so margins total 4×10. A 1000 px
		// layout gives (1000-40)/3 = 320 wide and 320/10*6 = 192 high. The value comes from
		// getWidth, so layout_ada must already be laid out.
		int width = (layout_ada.getWidth() - margin*4)/3 ;
		for (int i = 0; i < 3; i++) {
			PadAdaItemView itemView = new PadAdaItemView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (width/10*6));
			if (i != 0) {
				layoutParams.leftMargin = margin;
			}
			
			// Missing ads still get a slot through setData(null), but with no tag or click
			// listener, because the click handler reads the tag unconditionally.
			if (i<padAdaItems.arrayList.size()) {
				itemView.getView().setOnClickListener(clickListener_ada);
				itemView.getView().setTag(padAdaItems.arrayList.get(i));
				itemView.setData(padAdaItems.arrayList.get(i));
				layout_ada.addView(itemView.getView(), layoutParams);
			}else {
				itemView.setData(null);
				layout_ada.addView(itemView.getView(), layoutParams);
			}
			

		}
	}
	
	 /**
	  * 1-based page sent as pageindex. onLoadMore advances it, onRefresh resets it, and a failed
	  * later page steps it back.
	  */
	 int pageIndex = 1;//页码
	 int requestSeq;
	 
	 void getData(){
		 isLoading = true;
		 BtHttp btHttp = new BtHttp();
		 BtUrl btUrl = new BtUrl(BaseUrl.padBookStore);
		 btUrl.put("pageindex", ""+pageIndex);
		 btUrl.put("type", ""+2);
		 // Each request captures its own sequence number. A reply whose seq no longer matches
		 // requestSeq returns before touching state, for example a load-more reply arriving after
		 // a refresh started.
		 final int seq = ++requestSeq;
		 btHttp.getJson(btUrl.getUrl(), PadBookStoreItems.class, new AjaxCallBack<PadBookStoreItems>() {
			@Override
			public void onSuccess(PadBookStoreItems t) {
				super.onSuccess(t);
				if (seq != requestSeq) {
					return;
				}
				context.dialogLoadingDismiss();
				isLoading = false;
				if (t!=null) {
					// On refresh the old rows are cleared before the new page 1 goes to the
					// adapter.
					if (isRefresh) {
						isRefresh = false;
						adapter.clear();
						downRefreshView.finishRefreshing();
					}

					if (pageIndex == 1 && t.arrayList.size() == 0) {
						isLoadFinish = true;
						context.showToast(R.string.data_empty);
						viewFoot.setVisibility(View.INVISIBLE);
					}
					// Fewer than 10 items is treated as the last page; an empty page 1 also shows
					// the empty-data toast.
					if (t.arrayList.size() < 10) {//加载完成
						isLoadFinish = true;
						viewFoot.setVisibility(View.INVISIBLE);
					}
					// For each bookrack item, the first store item with the same id takes its
					// downLoadSate, so the buttons reflect existing downloads. This needs
					// PadMainActivity.bookRackView to exist by now.
					ArrayList<PadBookStoreItem> arrayList = ((PadMainActivity) context).bookRackView.adapter.arrayList;
					for (int i = 0; i < arrayList.size(); i++) {
						GalnovikDownLoadInfo item = arrayList.get(i);
						for (int j = 0; j < t.arrayList.size(); j++) {
							if (t.arrayList.get(j).id == item.id) {
								t.arrayList.get(j).downLoadSate = item.downLoadSate;
								break;
							}
						}
					}
					adapter.setData(t.arrayList);
				}else {
					Log.e(TAG, "data is null");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (seq != requestSeq) {
					return;
				}
				context.dialogLoadingDismiss();
				isLoading = false;
				if (isRefresh) {
					isRefresh = false;
					downRefreshView.finishRefreshing();
				} else if (pageIndex > 1) {
					pageIndex--;
					viewFoot.setVisibility(View.INVISIBLE);
				}
				Util.ShowError(context, errorNo, strMsg);
			}
		});
	 }
	@Override
	public void onLoadMore() {
			// Skipped while a request is pending or after the last page.
			if (!isLoading && !isLoadFinish) {
			viewFoot.setVisibility(View.VISIBLE);
			pageIndex++;
			getData();
		}
	}
	@Override
	public void onRefresh() {
		 // isLoading is cleared even if a load-more is in flight. That reply is then ignored,
		 // because getData bumps requestSeq.
		 isLoading = false;
		 isLoadFinish = false;
		 pageIndex = 1;
		 isRefresh = true;
		 getData();
		 if (!isGetAda) {
			getAdaData();
		}
		
	}
}
