/*
 * Shows the phone book store as a pull-to-refresh list of paged books under a rotating image
 * header that comes from a second request. The constructor builds the views, then starts the first
 * page load and the header load together. First load, refresh and load-more all go through getData
 * and coordinate through pageIndex, isLoading, isLoadFinish, isRefresh and requestSeq. Each page
 * merges saved download states from the database before reaching the adapter. onViewShow and
 * onViewHide start and stop the carousel as the view is shown and hidden.
 */
package com.galnovik.tbook.phone.bookstore;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galnovik.base.BaseActivity;
import com.galnovik.base.Util;
import com.galnovik.download.GalnovikDownLoadManager;
import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.galnovik.tabbar.BaseView;
import com.galnovik.tbook.R;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.tbook.phone.bookstore.details.PhoneBookStoreDetailsActivity;
import com.galnovik.toolkit.net.BtHttp;
import com.galnovik.base.BaseUrl;
import com.galnovik.toolkit.net.BtUrl;
import com.galnovik.toolkit.net.http.AjaxCallBack;
import com.galnovik.toolkit.pulldownlistview.PullDownRefreshView;
import com.galnovik.webview.WebViewActivity;
import com.galnovik.widget.phone.ada.LinePointLayout;
import com.galnovik.widget.phone.ada.img3d.Image3D;
import com.galnovik.widget.phone.ada.img3d.Image3DViewGroup;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.SQLException;
import java.util.List;

public class PhoneBookStoreView extends BaseView implements PullDownRefreshView.pullToRefreshListener,
		PullDownRefreshView.onLoadMoreListener {
	PullDownRefreshView downRefreshView;
	ListView listView;
	public PhoneBookStoreAdapter adapter;
	PhoneMainActivity context;
	View view_head ,view_foot;
	LinePointLayout linePointLayout;
	public Image3DViewGroup adaView;
	public PhoneBookStoreView(BaseActivity context) {
		super(context);
		this.context = (PhoneMainActivity) context;
		init();
		context.showDataLoading();
		getData();
		getAdaData();
	}
	int pageIndex = 1;
	boolean isFirViewShow = true;
	@Override
	public void onViewShow() {
		// The first show is skipped because getAdaData starts the carousel itself once its images
		// arrive.
		if(!isFirViewShow){
			adaView.startPlay();
		}
		if(isFirViewShow){
			isFirViewShow = false;
		}
	}
	
	@Override
	public void onViewHide() {
		adaView.stopPlay();
	}
	
	@Override
	public int getViewId() {
		return R.layout.phone_book_store_view;
	}

	void init() {
		downRefreshView = (PullDownRefreshView) findViewById(R.id.phone_book_store_pull_down);
		downRefreshView.setOnRefreshListener(this, R.id.phone_book_store_pull_down);
		downRefreshView.setOnLoadMoreListener(this);
		listView = (ListView) findViewById(R.id.phone_book_store_list);
		adapter = new PhoneBookStoreAdapter(context);
		view_head = LayoutInflater.from(context).inflate(R.layout.phone_head_item, null);
		view_head.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Log.e("", "");
			}
		});
		adaView = (Image3DViewGroup) view_head.findViewById(R.id.phone_ada_view);
		linePointLayout = (LinePointLayout) view_head.findViewById(R.id.phone_ada_point);
		// Adding the header shifts every book down one list position, and the item click handler
		// below undoes that shift.
		listView.addHeaderView(view_head);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header and positions past the list are the footer. For
				// example, with 10 books, positions 1 to 10 open details for books 0 to 9.
				if(position != 0 && position - 1 < adapter.arrayList.size()){
					Intent intent = new Intent();
					intent.putExtra("data", adapter.arrayList.get(position -1).id);
					intent.setClass(context, PhoneBookStoreDetailsActivity.class);
					context.startActivityForResult(intent, 0);
				}
				
			}
		});
		view_foot = downRefreshView.getListFootView();
		view_foot.setVisibility(View.INVISIBLE);
		listView.addFooterView(view_foot);
	}
	boolean isLoading;
	@Override
	public void onRefresh() {
		// Clearing isLoading lets a refresh run even while a load-more is pending, and requestSeq
		// makes the older reply be dropped.
		isRefresh = true;
		pageIndex = 1;
		isLoadFinish = false;
		isLoading = false;
		// An empty carousel means the header request failed or has not filled it yet, so it is
		// requested again; otherwise the existing images are kept.
		if(adaView.getChildCount() == 0){
			getAdaData();
		}
		getData();
	}
	boolean isLoadFinish;
	@Override
	public void onLoadMore() {
		// isLoadFinish stays true after a short page or any failure, so further loads wait for a
		// pull-to-refresh.
		if(isLoading || isLoadFinish)
			return;
		view_foot.setVisibility(View.VISIBLE);
		pageIndex++;
		getData();
	}
	
	boolean isRefresh;
	int requestSeq;
	
	void getData() {
		isLoading = true;
		// Each request takes a new sequence number, and its callbacks return early unless it is
		// still the latest. For example, a page-3 load-more holding seq 3 is ignored after a
		// refresh raises requestSeq to 4.
		final int seq = ++requestSeq;
		BtHttp btHttp = new BtHttp();
		BtUrl btUrl = new BtUrl(BaseUrl.padBookStore);
		btUrl.put("type", "" + 1);
		btUrl.put("pageindex", pageIndex + "");
		btHttp.getJson(btUrl.getUrl(), PhoneBookItems.class, new AjaxCallBack<PhoneBookItems>() {
			@Override
			public void onSuccess(PhoneBookItems t) {
				super.onSuccess(t);
				if (seq != requestSeq) {
					return;
				}
				isLoading = false;
				context.dialogLoadingDismiss();
				if (t != null) {
					// An empty first page ends paging, shows the empty-data toast and hides the
					// footer without touching the adapter.
					if(pageIndex==1 && t.arrayList.size() == 0){
						isLoadFinish = true;
						if(isRefresh){
							isRefresh = false;
							downRefreshView.finishRefreshing();
						}
						context.showToast(R.string.data_empty);
						view_foot.setVisibility(View.GONE);
						return;
					}
					if(isRefresh){
						isRefresh = false;
						downRefreshView.finishRefreshing();
						// On refresh, the old rows are cleared only once the new first page has
						// arrived, so the list is not blanked while waiting.
						adapter.clear();
					}
					// A page of fewer than 10 books counts as the last one. A page of exactly 10
					// leaves paging open even if nothing follows.
					if(t.arrayList.size() < 10){
						isLoadFinish = true;
						view_foot.setVisibility(View.GONE);
					}
					// 判断下载状态
					List<GalnovikDownLoadDbItem> listState = null;
					try {
						listState = GalnovikDownLoadManager.getInstance()
								.getDao(GalnovikDownLoadDbItem.class)
								.queryForAll();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					// Each saved download record copies its state onto the first book in this page
					// with the same id, so rows show the stored state.
					if (listState != null && listState.size() > 0) {
						for (int i = 0; i < listState.size(); i++) {
							GalnovikDownLoadDbItem item = listState.get(i);
							for (int j = 0; j < t.arrayList.size(); j++) {
								if (item.id == t.arrayList.get(j).id) {
									t.arrayList.get(j).downLoadSate = item.state;
									break;
								}
							}
						}
					}
					// Every book gets the activity's download listener before it reaches the
					// adapter.
					for(int i=0;i<t.arrayList.size();i++) {
						t.arrayList.get(i).downLoadListener = context.galnovikDownLoadListener;
					}
					if(!isLoadFinish)
						view_foot.setVisibility(View.VISIBLE);
					adapter.setData(t.arrayList);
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
				// A failure also ends paging. pageIndex keeps its value until a refresh resets it
				// to 1.
				isLoadFinish = true;
				Util.ShowError(context, errorNo, strMsg);
				view_foot.setVisibility(View.GONE);
				if(isRefresh){
					isRefresh = false;
					downRefreshView.finishRefreshing();
				}
			}
		});
	}
	
	void getAdaData(){
		// Header images are cached in memory and on disk, and pic_loading is shown both while
		// loading and on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory().cacheOnDisc().showImageOnLoading(R.drawable.pic_loading)
				.showImageOnFail(R.drawable.pic_loading).build();
		BtHttp btHttp = new BtHttp();
		BtUrl btUrl = new BtUrl(BaseUrl.phoneAda);
		btHttp.getJson(btUrl.getUrl(), PhoneAdaItems.class, new AjaxCallBack<PhoneAdaItems>() {
			@Override
			public void onSuccess(final PhoneAdaItems t) {
				super.onSuccess(t);
				if (t != null) {
					// One Image3D is made per entry, in response order, so a click index maps
					// straight back into t.arrayList.
					Image3D[] image3ds = new Image3D[t.arrayList.size()];
					for (int i = 0; i < t.arrayList.size(); i++) {
						Image3D image3d = new Image3D(context);
						image3ds[i] = image3d;
						image3d.setScaleType(ImageView.ScaleType.FIT_XY);
						ImageLoader.getInstance().displayImage(t.arrayList.get(i).pic, image3d, options);
					}
					linePointLayout.init(t.arrayList.size());
					adaView.setImageData(image3ds);
					adaView.setPointLayout(linePointLayout);
					adaView.setImgaeClickListener(new Image3DViewGroup.ClickListener() {
						@Override
						public void onclick(int index) {
							PhoneAdaItem adaItem = t.arrayList.get(index);
							// Type 1 hands the url to the system with ACTION_VIEW, type 2 opens it
							// in WebViewActivity, and type 3 opens book details by sourceid with
							// PUSH set. Other types do nothing, and an empty url only shows a
							// toast.
							switch (adaItem.type) {
							case 1:
								if (Util.IsEmpty(adaItem.url)) {
									context.showToast("链接为空");
								} else {
									Uri uri = Uri.parse(adaItem.url);
									Intent it = new Intent(Intent.ACTION_VIEW, uri);  
									context.startActivity(it);
								}
								break;
							case 2://WEB打开
								if (Util.IsEmpty(adaItem.url)) {
									context.showToast("链接为空");
								} else {
									Intent i = new Intent();
									i.setClass(context,WebViewActivity.class);
									i.putExtra("url", adaItem.url);
									context.startActivity(i);
								}
								break;
							case 3://打开书籍详情
								Intent intent = new Intent();
								intent.putExtra("data", adaItem.sourceid);
								intent.setClass(context,PhoneBookStoreDetailsActivity.class);
								intent.putExtra("PUSH", true);
								context.startActivityForResult(intent, 0);
								break;
							default:
								break;
							}
						}
					});
					adaView.startPlay();
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A failure leaves the carousel empty, which lets onRefresh request it again.
				super.onFailure(t, errorNo, strMsg);
				
			}
		});
	}
}
