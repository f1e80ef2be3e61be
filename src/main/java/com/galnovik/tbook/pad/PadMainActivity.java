/*
 * Runs the tablet main screen, which switches one container between a book-store view and a
 * book-rack view through click; click also swaps the tab and title images. A single listener,
 * btteDownLoadListener, is attached to items before they go to the download manager. Its callbacks
 * move or refresh entries in both views' adapter lists so the two lists show the same download
 * state. Pending downloads arrive either as an item parked on the application object, which
 * checkIsNeedDownLoad picks up on create and on restart, or as a book id returned to
 * onActivityResult.
 */
package com.galnovik.tbook.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.galnovik.app.BtAPP;
import com.galnovik.base.PadBaseActivity;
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
import com.galnovik.tbook.pad.bookrack.PadBookRackItemContainer;
import com.galnovik.tbook.pad.bookrack.PadBookRackView;
import com.galnovik.tbook.pad.bookstore.PadBookStoreItem;
import com.galnovik.tbook.pad.bookstore.PadBookStoreView;
import com.galnovik.tbook.pad.more.PadMoreActivity;
import com.galnovik.update.GalnovikUpdate;
import com.galnovik.widget.DialogSignOut;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.sql.SQLException;

/**
 * The activity is its own view factory, handing the container one of its two views for each index
 * constant.
 */
public class PadMainActivity extends PadBaseActivity 
		implements Serializable ,View.OnClickListener, ViewContainer.ViewFactory{

	public static final int BOOK_STORE = 0;
	public static final int BOOK_RACK = 1;
	/**
	 * Extra keys read in onActivityResult: TAG_OPEN_RACK holds a boolean and TAG_DATA holds an int
	 * book id.
	 */
	public static final String TAG_OPEN_RACK = "open";
	public static final String TAG_DATA = "DATA";

	public static final String TAG = PadMainActivity.class.getSimpleName();
	/**
	 * onActivityResult acts only on results that carry this request code together with RESULT_OK.
	 */
	public static final int REQUEST_CODE = 0;

	public DownLoadAnim downLoadAnim;
	Decompression decompression;
	public PadBookRackView bookRackView;
	public PadBookStoreView bookStoreView;
	/**书城图标*/
	public ImageButton button_book_store;
	/**书架图标*/
	public ImageButton button_book_rack;
	/** 容器*/
	ViewContainer container;
	/**
	 * Created lazily on the first download start and reused after that.
	 */
	RefreshDownLoadNum refreshDownLoadNum;
	ImageView imageView_anim;
	ImageView img_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalInfo.getinstance().addAppStartNum();//记录应用启动次数
		//友盟分析
		MobclickAgent.updateOnlineConfig(this);//在线参数配置
		MobclickAgent.setDebugMode(true);
		//开启友盟 捕获自定义错误
		MobclickAgent.setCatchUncaughtExceptions(true);
		PushManager.getInstance().initialize(getApplicationContext());
		new GalnovikUpdate(this).checkUpdate();//检测软件升级
		new ClearData().clearData();//清理无用数据
		setContentView(R.layout.pad_activity_main);
		
		// Assigned from a resource before init creates the rack and store views.
		PadBookRackItemContainer.LINE = getResources().getInteger(R.integer.pad_book_rack_line_number);
		
		// init must run before checkIsNeedDownLoad, because that method calls click, which uses
		// the buttons, title image and container found in init.
		init();
		checkIsNeedDownLoad();
		checkFeedBack();
	}
	
	void init(){
		bookRackView = new PadBookRackView(this);
		bookStoreView = new PadBookStoreView(this);
		
		img_title = (ImageView) findViewById(R.id.pad_main_top_title_text);
		button_book_rack = (ImageButton) findViewById(R.id.pad_main_book_rack_btn);
		button_book_rack.setOnClickListener(this);
		button_book_store = (ImageButton) findViewById(R.id.pad_main_book_store_btn);
		button_book_store.setOnClickListener(this);
		container = (ViewContainer) findViewById(R.id.pad_main_view_container);
		container.setViewFactory(this);
		// The rack tab is switched to first and then the store tab, so the store tab is the one
		// showing at startup; the button images keep their layout defaults because click is not
		// used here.
		container.switchTabbar(BOOK_RACK);
		container.switchTabbar(BOOK_STORE);
		
		imageView_anim = (ImageView) findViewById(R.id.pad_anim_img);
		findViewById(R.id.pad_main_book_more_btn).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pad_main_book_store_btn:
				click(BOOK_STORE);
				break;
			case R.id.pad_main_book_rack_btn:
				click(BOOK_RACK);
				break;
			case R.id.pad_main_book_more_btn:
				Intent intent = new Intent();
				intent.setClass(this, PadMoreActivity.class);
				startActivity(intent);
				break;
				
			default:
				break;
		}
	}

	@Override
	public BaseView getBaseView(int viewId) {
		BaseView baseView = null;
		switch (viewId) {
			case BOOK_RACK:
				baseView = bookRackView;
				break;
			case BOOK_STORE:
				baseView = bookStoreView;
				break;
			default:
				break;
		}
		return baseView;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first Back press on the rack (store view GONE) returns to the store. On the store it
		// shows the exit dialog, which is built once and reused. Other keys go to the superclass,
		// and a handled Back press returns true.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(bookStoreView.getView().getVisibility() == View.GONE){
				click(BOOK_STORE);
			}else{
				if(outDialog==null){
					outDialog = new DialogSignOut(this);
					outDialog.setListener(dialogListener);
				}
				outDialog.show();
			}
		} else
			return super.onKeyDown(keyCode, event);
		return true;
	}

	/**
	 * Confirming the exit dialog calls finish, which also runs the state rewrite in the overridden
	 * finish below.
	 */
	DialogSignOut.DialogListener dialogListener = new DialogSignOut.DialogListener() {
		public void yes() {
			finish();
		};
	};
	DialogSignOut outDialog;
	
	public GalnovikDownLoadListener btteDownLoadListener = new GalnovikDownLoadListener(){
		public void downLoadStart(GalnovikDownLoadInfo downLoadInfo) {
			super.downLoadStart(downLoadInfo);
			if(refreshDownLoadNum==null)
				refreshDownLoadNum = new RefreshDownLoadNum();
			refreshDownLoadNum.sendRefresh(downLoadInfo.id+"");
			refreshAdapter(downLoadInfo);
		}
		
		public void downLoading(GalnovikDownLoadInfo downLoadInfo) {
			super.downLoading(downLoadInfo);
			// Progress ticks redraw only the rack list; the store list is refreshed on start,
			// success, failure and wait.
			bookRackView.adapter.notifyDataSetChanged();
		}
		
		public void downLoadSuccess(GalnovikDownLoadInfo downLoadInfo) {
			super.downLoadSuccess(downLoadInfo);
			refreshAdapter(downLoadInfo);
			Intent intent = new Intent();
			// Sends the finished book's id under the "id" extra with this action string.
			intent.setAction("detailsAciton");
			intent.putExtra("id", downLoadInfo.id);
			sendBroadcast(intent);
		}
		
		public void downLoadFail(GalnovikDownLoadInfo downLoadInfo) {
			super.downLoadFail(downLoadInfo);
			refreshAdapter(downLoadInfo);
			showToast(""+downLoadInfo.bookName+"下载失败!");
		}
		
		public void downLoadWait(GalnovikDownLoadInfo downLoadInfo) {
			super.downLoadWait(downLoadInfo);
			// A waiting download is placed into the other view's list before both lists are
			// refreshed.
			waitDownLoad(downLoadInfo);
		}
	};
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Each return to this screen checks again for an item parked on the application object.
		checkIsNeedDownLoad();
	}
	/**
	 * 刷新适配器
	 */
	void refreshAdapter(GalnovikDownLoadInfo downLoadInfo){
		bookRackView.adapter.notifyDataSetChanged();
		// Copies the new state onto the first store entry whose id matches, because that entry may
		// be a different object from downLoadInfo. With no match, the store list is only redrawn.
		for(int i = 0; i < bookStoreView.adapter.arrayList.size(); i++){
			if(bookStoreView.adapter.arrayList.get(i).id == downLoadInfo.id){
				bookStoreView.adapter.arrayList.get(i).downLoadSate = downLoadInfo.downLoadSate;
				break;
			}
		}
		bookStoreView.adapter.notifyDataSetChanged();
	}
	/**
	 * 等待下载
	 * @param downLoadInfo
	 */
	void waitDownLoad(GalnovikDownLoadInfo downLoadInfo){
		// Adds one to the stored count of books now downloading on every wait callback.
		int num = LocalInfo.getinstance().getNowDownLoadBookNum() + 1;
		LocalInfo.getinstance().setNowDownLoadBookNum(num);
		// The casts below require downLoadInfo to be a PadBookStoreItem. DownLoadFrom 0 targets
		// the rack list and 1 targets the store list.
		boolean isAdd = true;
		//书城-->书架集合
		if(((PadBookStoreItem)downLoadInfo).DownLoadFrom == 0){
			for(int i = 0; i < bookRackView.adapter.arrayList.size(); i++){
				if(downLoadInfo.id == bookRackView.adapter.arrayList.get(i).id){
					isAdd = false;
					bookRackView.adapter.arrayList.remove(i);
					// Replaces the matching entry at the same position. For example, with 3
					// entries and a match at i=2, the size after removal is 2, which equals i, so
					// the item is appended. With a match at i=0, the size is 2 and the item is
					// inserted at 0.
					if(bookRackView.adapter.arrayList.size() == 0 || bookRackView.adapter.arrayList.size() == i)
						bookRackView.adapter.arrayList.add((PadBookStoreItem)downLoadInfo);
					else
						bookRackView.adapter.arrayList.add(i, (PadBookStoreItem)downLoadInfo);
				}
			}
		}
		
		// A book from the store that has no entry yet on the rack goes to the front of the rack
		// list.
		if(isAdd && ((PadBookStoreItem)downLoadInfo).DownLoadFrom == 0)
			bookRackView.adapter.arrayList.add(0, (PadBookStoreItem)downLoadInfo);
			
		//书架-->书城集合
		if(((PadBookStoreItem)downLoadInfo).DownLoadFrom == 1){
			// Before replacing the matching store entry, its startNum and downLoadNum are copied
			// onto downLoadInfo so those counts carry over.
			for(int i = 0; i < bookStoreView.adapter.arrayList.size(); i++){
				if(downLoadInfo.id == bookStoreView.adapter.arrayList.get(i).id){
					((PadBookStoreItem)downLoadInfo).startNum = bookStoreView.adapter.arrayList.get(i).startNum;
					((PadBookStoreItem)downLoadInfo).downLoadNum = bookStoreView.adapter.arrayList.get(i).downLoadNum;
					bookStoreView.adapter.arrayList.remove(i);
					if(bookStoreView.adapter.arrayList.size() == 0 || bookStoreView.adapter.arrayList.size() == i)
						bookStoreView.adapter.arrayList.add((PadBookStoreItem)downLoadInfo);
					else
						bookStoreView.adapter.arrayList.add(i, (PadBookStoreItem)downLoadInfo);
				}
			}
		}
		refreshAdapter(downLoadInfo);
	}
	
	
	/**
	 * 解压
	 * @param file 解压文件
	 * @param name 书籍名称
	 */
	public void decompression(File file,String name){
		// Created on first use and reused for later files.
		if(decompression==null)
			decompression=new Decompression(this);
		decompression.decompression(file, name);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK && requestCode == REQUEST_CODE){
			//开始下载
			boolean openBoolean = data.getBooleanExtra(TAG_OPEN_RACK, false);
			// With the open flag set, the rack is only shown and nothing starts downloading.
			if(openBoolean){
				click(BOOK_RACK);
			}else{
				//如果是分享不做操作
				if(isNeedToShare())return;
				// A missing id reads as 0. Only the first store entry with that id is marked
				// DownLoadFrom 0 and started, and then the rack is shown. If no entry matches,
				// nothing happens.
				int id = data.getIntExtra(TAG_DATA, 0);
				for(int i = 0; i < bookStoreView.adapter.arrayList.size(); i++){
					if(id == bookStoreView.adapter.arrayList.get(i).id){
						bookStoreView.adapter.arrayList.get(i).DownLoadFrom = 0;
						GalnovikDownLoadManager.getInstance().startDownLoad(bookStoreView.adapter.arrayList.get(i));
						click(BOOK_RACK);
						break;
					}
				}
			}
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish. Store entries in state 1 become state 3, and rack entries in
		// state 1 or 6 become state 3.
		for(int i = 0; i < bookStoreView.adapter.arrayList.size(); i++){
			if(bookStoreView.adapter.arrayList.get(i).downLoadSate == 1)
				bookStoreView.adapter.arrayList.get(i).downLoadSate = 3;
		}
		
		for(int i = 0; i < bookRackView.adapter.arrayList.size(); i++){
			if(bookRackView.adapter.arrayList.get(i).downLoadSate == 1 || bookRackView.adapter.arrayList.get(i).downLoadSate == 6)
				bookRackView.adapter.arrayList.get(i).downLoadSate = 3;
		}
	}

	public void click(int type){
		// Any value other than BOOK_STORE selects the rack.
		if(type == BOOK_STORE){
			button_book_store.setImageResource(R.drawable.pad_book_store_select);
			button_book_rack.setImageResource(R.drawable.pad_book_rack_normal);
			img_title.setImageResource(R.drawable.pad_top_title_bg);
			container.switchTabbar(BOOK_STORE);
		}else{
			img_title.setImageResource(R.drawable.pad_top_title_rack_bg);
			button_book_store.setImageResource(R.drawable.pad_book_store_normal);
			button_book_rack.setImageResource(R.drawable.pad_book_rack_select);
			container.switchTabbar(BOOK_RACK);
		}
	}
	
	/** 启动动画*/
	public void start(View viewStart, View viewFinal){
		if(downLoadAnim == null){
			// Built once around imageView_anim and reused for every start call.
			downLoadAnim = new DownLoadAnim(this, imageView_anim, 0.25f);
		}
		downLoadAnim.start(viewStart, viewFinal);
	}
	/**
	 * 检测是否有没有开始下载的书籍
	 */
	void checkIsNeedDownLoad(){
		// The item is parked on the application object, and nothing happens while isNeedToShare is
		// true.
		PadBookStoreItem padBookStoreItem = BtAPP.getInstance().getPadBookStoreItem();
		//如果是分享不做操作
		if(padBookStoreItem != null && !isNeedToShare()){
			//查找书籍是否是已下载//
			GalnovikDownLoadDbItem sqliteItem = null;
			try {
				// Looks up a stored download row by book id. A SQLException is printed and leaves
				// sqliteItem null, so the book is then treated as not yet downloaded (DownLoadFrom
				// 0).
				sqliteItem = GalnovikDownLoadManager.getInstance().getDao(GalnovikDownLoadDbItem.class)
						.queryForId(padBookStoreItem.id);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if(sqliteItem != null){
				//已下载//
				padBookStoreItem.DownLoadFrom = 1;
			}else{
				//未下载//
				padBookStoreItem.DownLoadFrom = 0;
			}
			padBookStoreItem.downLoadListener = btteDownLoadListener;
			// Cleared so the same item is not started again on the next restart.
			BtAPP.getInstance().setPadBookStoreItem(null);
			click(BOOK_RACK);
			// The rack is shown before the download starts, and the attached listener then
			// receives the callbacks.
			GalnovikDownLoadManager.getInstance().startDownLoad(padBookStoreItem);
		}
	}
}
