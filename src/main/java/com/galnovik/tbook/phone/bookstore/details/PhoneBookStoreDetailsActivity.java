/*
 * Shows one book's details, fetched from the server by id, and sets its download button from that
 * book's record in the local download database. init finds the views, hides them and loads the
 * download record; getData then requests the details and, on success, fills and reveals the views.
 * A click on the download button either returns to the caller, unpacks a finished file, or returns
 * the id with RESULT_OK so the caller can act on it. A broadcast for the same id reloads the
 * record and redraws the button. finish and onStop keep shared state in BtAPP and LocalInfo in
 * step with what the user did.
 */
package com.galnovik.tbook.phone.bookstore.details;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galnovik.app.BtAPP;
import com.galnovik.base.PhoneBaseActivity;
import com.galnovik.base.Util;
import com.galnovik.download.GalnovikDownLoadManager;
import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.galnovik.localinfo.LocalInfo;
import com.galnovik.tbook.R;
import com.galnovik.tbook.help.ButtonState;
import com.galnovik.tbook.help.CheckType;
import com.galnovik.tbook.help.Decompression;
import com.galnovik.tbook.help.DetailsReceiver;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.tbook.phone.bookstore.PhoneBookItem;
import com.galnovik.toolkit.net.BtHttp;
import com.galnovik.base.BaseUrl;
import com.galnovik.toolkit.net.BtUrl;
import com.galnovik.toolkit.net.http.AjaxCallBack;
import com.galnovik.widget.GalnovikRatingBarView;
import com.galnovik.widget.pic.PictureViewActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;

public class PhoneBookStoreDetailsActivity extends PhoneBaseActivity
		implements View.OnClickListener {

	public static final String TAG_DATA = "data";
	/**
	 * Created on the first download click whose record is in state 4, then reused.
	 */
	Decompression decompression;
	// 详情数据
	int id;
	// 按钮返回上一级
	ImageButton button_back;
	// 图书名
	TextView textView_book_name;
	// 下载量
	TextView textView_down_num;
	// 图书评价
	GalnovikRatingBarView ratingBarView;
	// 图书的描述
	TextView textView_content;
	// 图书介绍图片
	LinearLayout layout_imgs;
	// 相册scroll
	HorizontalScrollView horizontalScrollView;
	// 滚动的布局
	ScrollView scrollView;
	// 图书的封面
	ImageView imageView_book;
	// 山的背景
	ImageView imageView_mountain;
	// 下载按钮
	ImageView img_download;

	/**
	 * Download record for this id; null when the query finds no row or throws. Every state check
	 * in onClick reads this field, and the receiver replaces it.
	 */
	GalnovikDownLoadDbItem dbItem;
	// 用于判断实在下载还是在退出，如果没下载，就退出那么应该要删除app的数据
	boolean isDownLoad;

	/**
	 * Read from the "PUSH" extra. When true, the fetched item is stored in BtAPP, no result is
	 * set, and finish may start PhoneMainActivity.
	 */
	boolean isFromPush;

	/**
	 * Book type from the server, checked by CheckType before a download is allowed; it stays 0
	 * until onSuccess sets it.
	 */
	int fileType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_book_store_details_layout);
		// init must run first, because the network callback writes to the views that init looks
		// up.
		init();
		getData();
		
		// Receiver registered here and unregistered in onDestroy; senders must use this exact
		// action string. Only this app sends it, so from API 33 it is registered not exported.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("detailsAciton");
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(detailsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(detailsReceiver, intentFilter);
	}

	/**
	 * Image addresses gathered by setImgs, in display order, and passed whole to
	 * PictureViewActivity.
	 */
	ArrayList<String> imgs;

	void init() {
		isFromPush = getIntent().getBooleanExtra("PUSH", false);
		imgs = new ArrayList<String>();
		// 获得图书的id
		id = getIntent().getIntExtra(TAG_DATA, -1);
		// With no "data" extra, falls back to the id that onStop last saved, so the book can still
		// be identified without it.
		if (id == -1) {
			id = LocalInfo.getinstance().getPhoneDetailsId();
		}
		// 返回按钮
		button_back = (ImageButton) this
				.findViewById(R.id.phone_details_back_btn);
		button_back.setOnClickListener(this);

		// 图片的点击layout

		layout_imgs = (LinearLayout) this
				.findViewById(R.id.phone_book_store_detail_layout);
		// These views stay invisible until onSuccess fills them, so the empty layout is never
		// shown.
		layout_imgs.setVisibility(View.INVISIBLE);

		// 图书名字
		textView_book_name = (TextView) this
				.findViewById(R.id.phone_detail_book_name);
		// 下载数量
		textView_down_num = (TextView) this
				.findViewById(R.id.phone_detail_book_downnum);

		textView_book_name.setVisibility(View.INVISIBLE);
		textView_down_num.setVisibility(View.INVISIBLE);

		// 图书评价
		ratingBarView = (GalnovikRatingBarView) this
				.findViewById(R.id.phone_detail_book_ratingbar);
		ratingBarView.setVisibility(View.INVISIBLE);
		// 图书的下载 打开按钮
		img_download = (ImageView) this
				.findViewById(R.id.phone_detail_download_btn);
		img_download.setOnClickListener(this);

		// 图书的描述
		textView_content = (TextView) this
				.findViewById(R.id.phone_book_store_detail_text_content);
		// 图书的优美封面
		imageView_book = (ImageView) this
				.findViewById(R.id.phone_detail_book_img);

		// 获得数据库数据以便判断状态
		try {
			// If this throws, dbItem stays null, and onClick treats the book as having no record.
			dbItem = GalnovikDownLoadManager.getInstance()
					.getDao(GalnovikDownLoadDbItem.class).queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Dismissed by dialogLoadingDismiss in both onSuccess and onFailure.
		showDataLoading();
		// 整个背景山
		imageView_mountain = (ImageView) this
				.findViewById(R.id.phone_details_mountain);
		imageView_mountain.setVisibility(View.INVISIBLE);
		// 获得滚动的scroll
		scrollView = (ScrollView) this
				.findViewById(R.id.phone_details_scroll_view);
		// 相册的效果
		horizontalScrollView = (HorizontalScrollView) this
				.findViewById(R.id.phone_book_store_detail_horizontal);
		horizontalScrollView.setVisibility(View.INVISIBLE);

	}

	void getData() {

		BtHttp http = new BtHttp();
		BtUrl url = new BtUrl(BaseUrl.phoneBookDetail);
		url.put("id", id + "");
		http.getJson(url.getUrl(), PhoneBookItem.class,
				new AjaxCallBack<PhoneBookItem>() {

					@Override
					public void onSuccess(PhoneBookItem t) {
						super.onSuccess(t);
						dialogLoadingDismiss();
						// A null item only dismisses the loading dialog, leaving the views hidden.
						if (t != null) {
							if (Util.IsEmpty(t.bookName)) {
								// A missing name ends the screen; finish then clears BtAPP's item
								// because isDownLoad is still false.
								showToast("数据错误");
								finish();

							} else {

								if (isFromPush) {

									BtAPP.getInstance().setPhoneBookItem(t);

								}

								fileType = t.type;

								textView_book_name.setText(t.bookName);

								textView_down_num.setText("人气 : "
										+ Util.getRenQi(t.downLoadNum));

								textView_content.setText(t.bookIntro);

								ImageLoader.getInstance().displayImage(
										t.bookImg, imageView_book);

								ratingBarView.setVisibility(View.VISIBLE);
								ratingBarView.setNum(t.startNum);

								// The button and image strip are set before the name and
								// background are revealed.
								setImgs(t.bookImgs);
								setBtn();

								imageView_mountain
										.setVisibility(View.VISIBLE);
								textView_book_name.setVisibility(View.VISIBLE);
								textView_down_num.setVisibility(View.VISIBLE);

								setHeight();

							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						dialogLoadingDismiss();
						Util.ShowError(PhoneBookStoreDetailsActivity.this,
								errorNo, strMsg);
					}

				});

	}

	void setHeight() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_details_back_btn:
			finish();
			break;
		// Record states decide the action. 1 or 6 sends isToRack back. 4 unpacks the saved file.
		// Any other state except 0, 3 or 5 does nothing. A null record or state 0, 3 or 5
		// continues to the download path below. For example, state 2 returns here without action,
		// while state 5 falls through.
		case R.id.phone_detail_download_btn:
			if (dbItem != null
					&& (dbItem.state == 1 || dbItem.state == 6)) {
				Intent intent = new Intent();
				// 判断是否去书架
				intent.putExtra("isToRack", true);
				setResult(RESULT_OK, intent);
				finish();
				return;
			}
			if (dbItem != null && dbItem.state != 3
					&& dbItem.state != 5
					&& dbItem.state != 0) {
				if (dbItem.state == 4) {
					if (decompression == null) {
						decompression = new Decompression(this);
					}
					// The archive path is savePath, then "/", then fileName, from the record.
					decompression.decompression(
							new File(dbItem.savePath + "/" + dbItem.fileName),
							dbItem.bookName);
				}
				return;
			}
			// When this returns true, the download path stops here.
			if (isNeedToShare()) {
				return;
			}
			
			CheckType checkType = new CheckType(this);
			if (!checkType.isCanPlay(fileType)) {
				// 不能播放的时候不能进入下载
				return;
			}

			// Marks a chosen download so finish keeps the item stored in BtAPP.
			isDownLoad = true;

			// When opened from a push, no result is set and the screen just closes.
			if (!isFromPush) {
				Intent intent = new Intent();
				intent.putExtra(TAG_DATA, id);
				setResult(RESULT_OK, intent);
			}

			finish();
			break;
		}
	}

	// 相册点击事件和监听
	View.OnClickListener clickListener_img = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the index setImgs gave this image, so the viewer opens on the tapped
			// picture.
			int index = (Integer) v.getTag();
			Intent intent = new Intent();
			intent.putStringArrayListExtra("pic", imgs);
			intent.putExtra("position", index);
			intent.setClass(PhoneBookStoreDetailsActivity.this,
					PictureViewActivity.class);
			startActivity(intent);
		}
	};

	void setImgs(String imgs) {
		if (!Util.IsEmpty(imgs)) {
			// 图片加载设置
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory().cacheOnDisc()
					.showImageOnLoading(R.drawable.pic_loading)
					.showImageOnFail(R.drawable.pic_loading).build();
			// A comma-separated list: "a.jpg,b.jpg" gives two ImageViews tagged 0 and 1.
			String imgStrings[] = imgs.split(",");

			// 设置scroll可见
			horizontalScrollView.setVisibility(View.VISIBLE);
			// Each image is the screen width less 35dp and 50px.
			int width = Util.GetScreenWidth(this)
					- (int) Util.dip2px(this, 35) - 50;
			int height = (int) (horizontalScrollView.getHeight() - Util.dip2px(
					this, 4));
			layout_imgs.setVisibility(View.VISIBLE);
			for (int i = 0; i < imgStrings.length; i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						width, height);
				if (i != 0) {
					// A 5px gap goes before every image except the first.
					params.leftMargin = 5;
				}
				ImageView img = new ImageView(this);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				img.setTag(i);
				img.setOnClickListener(clickListener_img);
				layout_imgs.addView(img, params);
				ImageLoader.getInstance().displayImage(imgStrings[i], img,
						options);

				// 将图片地址放入数组，以便跳转的时候使用
				this.imgs.add(imgStrings[i]);

			}
		}
	}

	void setBtn() {

		img_download.setVisibility(View.VISIBLE);
		// With no record, the button is only made visible, with no state applied.
		if (dbItem != null) {
			new ButtonState().autoPhoneState(img_download, dbItem.state);
		}
	}

	@Override
	public void finish() {
		// Unless a download was chosen, the book item shared through BtAPP is cleared on every
		// exit path, including back and errors.
		if (!isDownLoad) {
			// 数据恢复正常
			BtAPP.getInstance().setPhoneBookItem(null);
		}
		if (isFromPush) {
			// Starts the main screen only when Util.isAppRuning reports it is not running.
			if (!Util.isAppRuning(PhoneMainActivity.class.getName(), this)) {
				Intent intent = new Intent();
				intent.setClass(this, PhoneMainActivity.class);
				startActivity(intent);
			}
		}
		super.finish();
	}

	// 下载状态变化时刷新按钮
	DetailsReceiver detailsReceiver = new DetailsReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			super.onReceive(context, intent);
			int dId = intent.getIntExtra("id", -1);
			// Broadcasts carrying another id, or none (-1), are ignored.
			if (id == dId) {
				try {
					dbItem = GalnovikDownLoadManager.getInstance()
							.getDao(GalnovikDownLoadDbItem.class).queryForId(dId);
					setBtn();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(detailsReceiver);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Saves the id so init can fall back to it when the activity is restarted without the
		// extra.
		LocalInfo.getinstance().setPhoneDetailsId(id);
	}

}
