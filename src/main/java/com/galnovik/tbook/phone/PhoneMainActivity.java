/*
 * Hosts the phone bookstore and bookrack views in one ViewContainer and switches between them with
 * clickNoAnim, which swaps the button and title images and calls switchNoAnim. Download callbacks
 * arrive on galnovikDownLoadListener, which is attached to each item before it starts and keeps
 * both views' adapter lists and redraws in step with download state. A pending book left in BtAPP
 * (checked in onCreate and on every onRestart) or an id returned from the details screen is
 * started as a download, and the rack is shown. Lifecycle methods start and stop the store's
 * adaView, and finish rewrites some rack item states.
 */
package com.galnovik.tbook.phone;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.galnovik.app.BtAPP;
import com.galnovik.base.PhoneBaseActivity;
import com.galnovik.download.GalnovikDownLoadInfo;
import com.galnovik.download.GalnovikDownLoadListener;
import com.galnovik.download.GalnovikDownLoadManager;
import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.galnovik.localinfo.LocalInfo;
import com.galnovik.tabbar.BaseView;
import com.galnovik.tabbar.ViewContainer;
import com.galnovik.tbook.R;
import com.galnovik.tbook.help.ClearData;
import com.galnovik.tbook.help.Decompression;
import com.galnovik.tbook.help.DownLoadAnim;
import com.galnovik.tbook.help.RefreshDownLoadNum;
import com.galnovik.tbook.pad.bookstore.PadBookStoreItem;
import com.galnovik.tbook.phone.bookrack.PhoneBookRackView;
import com.galnovik.tbook.phone.bookstore.PhoneBookItem;
import com.galnovik.tbook.phone.bookstore.PhoneBookStoreView;
import com.galnovik.tbook.phone.more.PhoneMoreActivity;
import com.galnovik.update.GalnovikUpdate;
import com.galnovik.widget.DialogSignOut;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.sql.SQLException;

/**
 * 手机书城 主界面
 * 界面切换是在一个容器里切换的
 * GalnovikDownLoadListener,下载流程的回调。
 * ViewFactory 切换容器需要的View
 *
 */
public class PhoneMainActivity extends PhoneBaseActivity implements View.OnClickListener,ViewContainer.ViewFactory{
	
	/**
	 * 书城
	 */
	public static final int PHONE_STORE = 0;
	/**
	 * 书架
	 */
	public static final int PHONE_RACK = 1;
	
	
	/** 控制界面顶部的标题背景（书城， 书架中的图片切换） */
	ImageView img_title;
	
	public static final String TAG = "PHONEMAINACTIVITY";
	
	/** 头部的书馆， 书架， 更多按钮 控件 */
	public ImageButton button_store,button_rack,button_more;
	
	//书架和书城的View
	public PhoneBookRackView bookRackView;
	public PhoneBookStoreView bookStoreView;
	
	/** 容器 */
	ViewContainer container;
	
	/** 退出软件的弹框 */
	DialogSignOut outDialog;
	
	/**
	 * BOOK_STORE and BOOK_RACK carry the same values as PHONE_STORE and PHONE_RACK; getBaseView
	 * uses this pair while clickNoAnim uses the other, so the two pairs must stay equal.
	 */
	public static final int BOOK_STORE = 0;
	public static final int BOOK_RACK = 1;
	
	public int id;
	
	//下载的监听
	public GalnovikDownLoadListener galnovikDownLoadListener = new GalnovikDownLoadListener(){
		
		public void downLoadStart(GalnovikDownLoadInfo galnovikDownLoadInfo) {
			super.downLoadStart(galnovikDownLoadInfo);
			// RefreshDownLoadNum is created on the first download start and reused; the book id is
			// sent as a string.
			if(refreshDownLoadNum == null)
				refreshDownLoadNum = new RefreshDownLoadNum();
			refreshDownLoadNum.sendRefresh(galnovikDownLoadInfo.id+"");
			refreshAdapter(galnovikDownLoadInfo);
		};
		
		public void downLoading(GalnovikDownLoadInfo galnovikDownLoadInfo) {
			super.downLoading(galnovikDownLoadInfo);
			// Progress only redraws the rack; the store's copy of the state is updated only in
			// start, success and fail, through refreshAdapter.
			bookRackView.adapter.notifyDataSetChanged();
		};
		
		@Override
		public void downLoadSuccess(GalnovikDownLoadInfo galnovikDownLoadInfo) {
			super.downLoadSuccess(galnovikDownLoadInfo);
			refreshAdapter(galnovikDownLoadInfo);
			Intent intent = new Intent();
			// Receivers match on this exact action string, so its spelling must agree with
			// wherever it is registered.
			intent.setAction("detailsAciton");
			intent.putExtra("id", galnovikDownLoadInfo.id);
			sendBroadcast(intent);
		}
		
		@Override
		public void downLoadFail(GalnovikDownLoadInfo galnovikDownLoadInfo) {
			super.downLoadFail(galnovikDownLoadInfo);
			refreshAdapter(galnovikDownLoadInfo);
			showToast(galnovikDownLoadInfo.bookName+"下载失败!");
		}
		
		@Override
		public void downLoadWait(GalnovikDownLoadInfo galnovikDownLoadInfo) {
			super.downLoadWait(galnovikDownLoadInfo);
			// The stored count of books currently downloading is raised before waitDownLoad places
			// the item in the lists.
			LocalInfo.getinstance().setNowDownLoadBookNum(LocalInfo.getinstance().getNowDownLoadBookNum()+1);
			waitDownLoad(galnovikDownLoadInfo);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalInfo.getinstance().addAppStartNum();
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDebugMode(true);
		MobclickAgent.setCatchUncaughtExceptions(true);
		
		PushManager.getInstance().initialize(this.getApplicationContext());
		
		// Runs before the layout is set, so the views built in init come after the clear.
		new ClearData().clearData();//删除沙盒
		setContentView(R.layout.phone_layout);
		init();
		checkIsNeedDownLoad();
		checkFeedBack();
		//检查更新
		new GalnovikUpdate(this).checkUpdate();
	}
	
	void init(){
		img_title = (ImageView) findViewById(R.id.phone_main_top_title_img);
		bookRackView = new PhoneBookRackView(this);
		bookStoreView = new PhoneBookStoreView(this);
		
		container = (ViewContainer) findViewById(R.id.phone_view_container);
		container.setViewFactory(this);
		button_store = (ImageButton) findViewById(R.id.phone_book_store_btn);
		button_store.setOnClickListener(this);
		button_rack = (ImageButton) findViewById(R.id.phone_book_rack_btn);
		button_rack.setOnClickListener(this);
		button_more = (ImageButton) findViewById(R.id.phone_book_more_btn);
		button_more.setOnClickListener(this);
		
		
		// The rack is selected first and the store last, so the store is the tab showing at
		// launch.
		container.switchTabbar(PHONE_RACK);
		container.switchTabbar(PHONE_STORE);
		
		imageView_anim = (ImageView) findViewById(R.id.anim_img);
	}
	
	/** 检查是否有下载的书籍需要添加到下载列表 */ 
	void checkIsNeedDownLoad(){
		// Example: BtAPP holds item id 42 and the download table has a row for 42 at rack position
		// 3, so the rack's own object at 3 is the one started, and progress updates the object the
		// rack shows. If the row exists but no rack entry matches, the BtAPP item is used as it
		// is. A SQLException is printed and treated like a missing row.
		PhoneBookItem item = BtAPP.getInstance().getPhoneBookItem();
		if(item != null){
			GalnovikDownLoadDbItem dbItem = null;
			try {
				dbItem = GalnovikDownLoadManager.getInstance()
					.getDao(GalnovikDownLoadDbItem.class)
					.queryForId(item.id);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			//判断下载列表是否有此书， 有则取出来用 否则 直接用
			if(dbItem != null){
				int id = item.id;
				for (int i = 0; i < bookRackView.adapter.arrayList.size(); i++) {
					if(id == bookRackView.adapter.arrayList.get(i).id){
						item = bookRackView.adapter.arrayList.get(i);
						break;
					}
				}
			}else{
				// Only a book with no download row is forced to 0; a rack object keeps its own
				// DownLoadFrom.
				item.DownLoadFrom = 0;
			}
			item.downLoadListener = galnovikDownLoadListener;
			// Cleared before the download starts so that the next onRestart does not pick the same
			// book up again.
			BtAPP.getInstance().setPhoneBookItem(null);
			clickNoAnim(PHONE_RACK);
			// When sharing is needed, the book is still cleared and the rack still shown, but no
			// download starts.
			if(!isNeedToShare())
				GalnovikDownLoadManager.getInstance().startDownLoad(item);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.phone_book_store_btn:
				clickNoAnim(PHONE_STORE);
				break;
			case R.id.phone_book_rack_btn:
				clickNoAnim(PHONE_RACK);
				break;
			case R.id.phone_book_more_btn:
				Intent intent = new Intent();
				intent.setClass(this, PhoneMoreActivity.class);
				startActivity(intent);
				break;
	
			default:
				break;
			}
	}
	
	/**
	 * 按钮切换显示效果 
	 * 图片切换
	 * @param flag 切换的TAG,PHONE_STORE显示书城，PHONE_RACK显示书架 
	 */
	public void clickNoAnim(int flag){
		// A flag other than PHONE_STORE or PHONE_RACK changes nothing.
		if(flag == PHONE_RACK){
			button_store.setImageResource(R.drawable.phone_book_store_normal);
			button_rack.setImageResource(R.drawable.phone_book_rack_select);
			img_title.setImageResource(R.drawable.phone_top_title_rack_bg);
			container.switchNoAnim(1);
		}else if(flag == PHONE_STORE){
			button_store.setImageResource(R.drawable.phone_book_store_select);
			button_rack.setImageResource(R.drawable.phone_book_rack_normal);
			img_title.setImageResource(R.drawable.phone_top_title_store_bg);
			container.switchNoAnim(0);
		}
	}

	@Override
	public BaseView getBaseView(int index) {
		// Indexes other than 0 and 1 yield null.
		BaseView v = null ;
		switch (index) {
		case BOOK_STORE:
			v = bookStoreView;
			break;
		case BOOK_RACK:
			v = bookRackView;
			break;
		default:
			break;
		}
		return v;
	}
	
	
	/**
	 * 概述：添加到下载列表
	 * @param galnovikDownLoadInfo
	 */
	void waitDownLoad(GalnovikDownLoadInfo galnovikDownLoadInfo){
		boolean isAdd = true;
		// Every cast here needs the info to be both a PadBookStoreItem and a PhoneBookItem, or a
		// ClassCastException is thrown.
		if(((PadBookStoreItem)galnovikDownLoadInfo).DownLoadFrom == 0 ){
			// Example with DownLoadFrom 0 and rack ids [7,42,9]: info 42 is removed from index 1
			// and reinserted there, giving [7,42',9]. Info 5, which matches nothing, is put at the
			// front, giving [5,7,42,9].
			for (int i = 0; i < bookRackView.adapter.arrayList.size(); i++) {
				if(galnovikDownLoadInfo.id == bookRackView.adapter.arrayList.get(i).id){
					isAdd = false;
					bookRackView.adapter.arrayList.remove(i);
					if(bookRackView.adapter.arrayList.size() == 0 || bookRackView.adapter.arrayList.size() == i){
						bookRackView.adapter.arrayList.add((PhoneBookItem) galnovikDownLoadInfo);
					}else{
						bookRackView.adapter.arrayList.add(i, (PhoneBookItem) galnovikDownLoadInfo);
					}
				}
			}
		}
		if(isAdd && ((PadBookStoreItem)galnovikDownLoadInfo).DownLoadFrom == 0 )
			bookRackView.adapter.arrayList.add(0, (PhoneBookItem)galnovikDownLoadInfo);
		
		// With DownLoadFrom 1, the store list only has a matching entry replaced, never gains one;
		// the old entry's startNum and downLoadNum are copied onto the info first so those counts
		// survive the swap.
		if(((PadBookStoreItem)galnovikDownLoadInfo).DownLoadFrom == 1 ){
			for (int i = 0; i < bookStoreView.adapter.arrayList.size(); i++) {
				if(galnovikDownLoadInfo.id == bookStoreView.adapter.arrayList.get(i).id){
					((PadBookStoreItem)galnovikDownLoadInfo).startNum = bookStoreView.adapter.arrayList.get(i).startNum;
					((PadBookStoreItem)galnovikDownLoadInfo).downLoadNum = bookStoreView.adapter.arrayList.get(i).downLoadNum;
					bookStoreView.adapter.arrayList.remove(i);
					if(bookStoreView.adapter.arrayList.size() == 0 || bookStoreView.adapter.arrayList.size() == i){
						bookStoreView.adapter.arrayList.add((PhoneBookItem)galnovikDownLoadInfo);
					}else{
						bookStoreView.adapter.arrayList.add(i, (PhoneBookItem)galnovikDownLoadInfo);
					}
				}
			}
		}
		bookStoreView.adapter.notifyDataSetChanged();
		bookRackView.adapter.notifyDataSetChanged();
	};
	
	/**
	 * 刷新adapter。
	 * @param galnovikDownLoadInfo
	 */
	void refreshAdapter(GalnovikDownLoadInfo galnovikDownLoadInfo){
		bookRackView.adapter.notifyDataSetChanged();
		for (int i = 0; i < bookStoreView.adapter.arrayList.size(); i++) {
			// The store entry can be a different object from the one downloading, for example when
			// checkIsNeedDownLoad started the BtAPP item, so the state is copied onto the first
			// entry with the same id.
			if(bookStoreView.adapter.arrayList.get(i).id == galnovikDownLoadInfo.id){
				bookStoreView.adapter.arrayList.get(i).downLoadSate = galnovikDownLoadInfo.downLoadSate;
				break;
			}
		}
		bookStoreView.adapter.notifyDataSetChanged();
	};
	
	/** 解压类 */
	Decompression decompression;
	
	/**
	 * 解压
	 * @param file
	 * @param bookName
	 */
	public void decompression(File file,String bookName){
		// One Decompression bound to this activity is created on first use and reused.
		if(decompression == null)
			decompression = new Decompression(this);
		decompression.decompression(file,bookName);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the details request is handled; TAG_IS_TO_RACK just shows the
		// rack, and anything else is read as a download request.
		if(resultCode == RESULT_OK){
			if(requestCode == REQUEST_CODE_DETAILS){
				if(data.getBooleanExtra(TAG_IS_TO_RACK, false))
					clickNoAnim(PHONE_RACK);
				else
					onActivityResultDownLoad(data);
			}
		}
	}
	
	/** get key */
	public static final String TAG_IS_TO_RACK = "isToRack";
	/** get key */
	public static final String TAG_DATA = "data";
	/** get key */
	public static final String TAG_DATA_JSON = "json";
	/** 请求详情页的 requestCode */
	public static final int REQUEST_CODE_DETAILS = 0;
	
	/** 返回的数据是应该下载的数据， 所以添加到下载队列 */
	void onActivityResultDownLoad(Intent data){
		if(!isNeedToShare()){
			// The id defaults to 0; with no matching store entry, nothing starts. A match gets
			// DownLoadFrom 0, so waitDownLoad files it in the rack list, and the rack is then
			// shown.
			int id = data.getIntExtra(TAG_DATA, 0);
			for (int i = 0; i < bookStoreView.adapter.arrayList.size(); i++) {
				if(id == bookStoreView.adapter.arrayList.get(i).id){
					bookStoreView.adapter.arrayList.get(i).DownLoadFrom = 0;
					GalnovikDownLoadManager.getInstance().startDownLoad(bookStoreView.adapter.arrayList.get(i));
					clickNoAnim(PHONE_RACK);
					break;
				}
			}
		}
	}
	
	public DownLoadAnim downLoadAnim;
	ImageView imageView_anim;
	
	public void start(View viewStart,View viewFinal){
		// Created on first call with imageView_anim, which init assigns, so this is only usable
		// after init.
		if(downLoadAnim == null)
			downLoadAnim = new DownLoadAnim(this, imageView_anim);
		downLoadAnim.start(viewStart, viewFinal);
	}
	
	public void finish() {
		super.finish();
		// After super.finish, rack items whose downLoadSate is 1 or 6 are set to 3.
		for (int i = 0; i < bookRackView.adapter.arrayList.size(); i++) {
			if(bookRackView.adapter.arrayList.get(i).downLoadSate == 1
					||bookRackView.adapter.arrayList.get(i).downLoadSate == 6){
				bookRackView.adapter.arrayList.get(i).downLoadSate = 3;
			}
		}
	};
	
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.e(TAG, "onResume");
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		Log.e(TAG, "onPause");
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// adaView is destroyed before the view references are nulled, which is why onRestart and
		// onStop check bookStoreView for null.
		bookStoreView.adaView.destory();
		bookRackView = null;
		bookStoreView = null;
		container = null;
		Log.e(TAG, "onDestroy");
	}
	
	@Override
	protected void onRestart() {
		
		super.onRestart();
		
		Log.e(TAG, "onRestart");
		if(bookStoreView != null)
			bookStoreView.adaView.startPlay();
		// Every restart checks again for a pending book from BtAPP.
		checkIsNeedDownLoad();
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.e(TAG, "onStart");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if(bookStoreView != null)
			bookStoreView.adaView.stopPlay();
		Log.e(TAG, "onStop");
	}
	
	
	/** 监听退出按钮 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {  
	            // The store view being GONE means the rack is showing: Back returns to the store
	            // and is consumed; otherwise the exit dialog is shown, created once with
	            // dialogListener.
	            if(bookStoreView.getView().getVisibility() == View.GONE){
	            	clickNoAnim(0);
	            	return true;
	            }else { 
	            	if(outDialog == null){
	            		outDialog = new DialogSignOut(this);
	            		outDialog.setListener(dialogListener);
	            	}
	            	outDialog.show();
	            	return true;
	            }  
		 }else{
			 // Only keys other than Back reach the default handling.
			 b = super.onKeyDown(keyCode, event);
		 }
		 return b;
	  }
	 
	  //退出系統
	  DialogSignOut.DialogListener dialogListener = new DialogSignOut.DialogListener() {
			@Override
			public void yes() {
				// This calls the activity's own finish override, so the rack state rewrite runs on
				// exit.
				finish();
			}
		};
	
	RefreshDownLoadNum refreshDownLoadNum;
}
