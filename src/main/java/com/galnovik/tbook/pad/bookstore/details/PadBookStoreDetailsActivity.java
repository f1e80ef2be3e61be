/*
 * Shows one store book's details, fetched by id, and routes the download button by the book's
 * local download record. onCreate wires the views hidden, shows a loading dialog and calls
 * getData; on a non-empty reply refreshData fills and reveals the views, and setbtn reads the
 * download row for the same id into dbItem. onClick then uses dbItem to return an open result,
 * unpack a finished file, or hand the id back as a download request. The receiver re-runs setbtn
 * on matching broadcasts. finish and onStop save the id and manage the item held by BtAPP across
 * launches.
 */
package com.galnovik.tbook.pad.bookstore.details;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.app.BtAPP;
import com.galnovik.base.PadBaseActivity;
import com.galnovik.base.Util;
import com.galnovik.download.GalnovikDownLoadManager;
import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.galnovik.localinfo.LocalInfo;
import com.galnovik.tbook.R;
import com.galnovik.tbook.help.CheckType;
import com.galnovik.tbook.help.Decompression;
import com.galnovik.tbook.help.DetailsReceiver;
import com.galnovik.tbook.pad.PadMainActivity;
import com.galnovik.tbook.pad.bookstore.PadBookStoreItem;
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

public class PadBookStoreDetailsActivity extends PadBaseActivity implements View.OnClickListener {

	/**
	 * Null until getData succeeds; the download and more views stay invisible until then, so their
	 * clicks only arrive once it is set.
	 */
	PadBookStoreItem bookStoreItem;
	
	/**
	 * Intros of this length or more are cut to this many chars and get the more toggle; a 150-char
	 * intro shows whole with the toggle gone, a 350-char one shows its first 200.
	 */
	final int textIntroMaxNum = 200;
	
	TextView textView_close;
	
	TextView textView_name;
	TextView textView_intro;
	TextView textView_more;
	TextView textView_downloadNum;
	ImageView imageView_detail;
	Button button_download;
	
	GalnovikRatingBarView barView;
	
	ImageButton button_back;
	
	View view_line;
	
	/**
	 * The toggle compares its own text to this string to know whether the intro is collapsed, so
	 * the two labels must differ.
	 */
	final String readMore = "查看更多...";
	final String putAway = "收起";
	
	LinearLayout layout_img;
	
	ImageView imageView_bottom;
	
	public static final String TAG_ID = "id";
	int id;
	
	/**
	 * Filled by setbtn from the download table; onClick reads it, so it reflects the last refresh,
	 * not a live query.
	 */
	GalnovikDownLoadDbItem dbItem;
	
	/**
	 * Set from the launch extra; it decides whether the fetched item is stored in BtAPP and
	 * whether finish restarts the main screen.
	 */
	boolean isPush;
	
	/**
	 * Set only on the download path of onClick, so finish keeps the item held by BtAPP for that
	 * one case.
	 */
	boolean isDownLoad;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pad_book_store_details_layout);
		init();
		showDataLoading();
		getData();
		IntentFilter filter = new IntentFilter();
		// The receiver reacts only to this exact action string. Only this app sends it, so from
		// API 33 it is registered not exported.
		filter.addAction("detailsAciton");
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(detailsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(detailsReceiver, filter);
	}

	public void init() {
		isPush = getIntent().getBooleanExtra("PUSH", false);
		id = getIntent().getIntExtra(TAG_ID, -1);
		// A missing extra gives -1, which falls back to the id that refreshData saved last time.
		if (id == -1)
			id = LocalInfo.getinstance().getPhoneDetailsId();

		textView_name = (TextView) findViewById(R.id.pad_book_store_details_book_name);
		textView_downloadNum = (TextView) findViewById(R.id.pad_book_store_details_book_download_num);

		textView_name.setVisibility(View.INVISIBLE);
		textView_downloadNum.setVisibility(View.INVISIBLE);

		textView_intro = (TextView) findViewById(R.id.pad_book_store_details_book_intro);
		textView_more = (TextView) findViewById(R.id.pad_book_store_details_book_more);
		textView_more.setOnClickListener(this);

		button_download = (Button) findViewById(R.id.pad_book_store_details_book_btn);
		button_download.setOnClickListener(this);
		button_download.setVisibility(View.INVISIBLE);

		barView = (GalnovikRatingBarView) findViewById(R.id.pad_book_store_details_book_star);
		barView.setVisibility(View.INVISIBLE);
		imageView_detail = (ImageView) findViewById(R.id.pad_book_store_details_book_img);
		imageView_detail.setVisibility(View.INVISIBLE);

		button_back = (ImageButton) findViewById(R.id.pad_book_store_details_book_back);
		button_back.setOnClickListener(this);

		view_line = findViewById(R.id.pad_detail_line_view);
		view_line.setVisibility(View.INVISIBLE);

		layout_img = (LinearLayout) findViewById(R.id.pad_book_store_details_view_img_layout);

		imageView_bottom = (ImageView) findViewById(R.id.pad_details_bottome_img);
		imageView_bottom.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pad_book_store_details_book_btn:
			// States 1 and 6 return an open result; state 4 unpacks the saved file at savePath
			// plus fileName; anything else may start a download.
			if (dbItem != null && (dbItem.state == 1 || dbItem.state == 6)) {
				Intent intent = new Intent();
				intent.putExtra("open", true);
				setResult(RESULT_OK, intent);
				finish();
			} else if (dbItem != null && dbItem.state == 4) {
				if (dbItem.state == 4){
					if (decompression == null){
						decompression = new Decompression(this);
					}
					decompression.decompression(new File(dbItem.savePath
							+ "/"+dbItem.fileName), dbItem.bookName);
				}
			} else{
				// A download returns the id as DATA only when not launched by push; either way
				// isDownLoad is set first so finish keeps the stored item.
				if (!isNeedToShare() && new CheckType(this).isCanPlay(bookStoreItem.type)){
					if (!isPush){
						Intent intent = new Intent();
						intent.putExtra("DATA", id);
						setResult(RESULT_OK, intent);
					}
					isDownLoad = true;
					finish();
				}
			}
			break;
		case R.id.pad_book_store_details_book_back:
			finish();
			break;
		case R.id.pad_book_store_details_book_more:
			// Expanding shows the full intro; collapsing cuts back to the first textIntroMaxNum
			// chars, which refreshData guaranteed exist whenever the toggle is visible.
			if (textView_more.getText().toString().equals(readMore)){
				textView_intro.setText(bookStoreItem.bookIntro);
				textView_more.setText(putAway);
			}else{
				textView_more.setText(readMore);
				textView_intro.setText(bookStoreItem.bookIntro.substring(0, textIntroMaxNum));
			}
			break;
		}
	}
	
	public void setData(PadBookStoreItem bookStoreItem){
		this.bookStoreItem = bookStoreItem;
		refreshData();
	}
	
	/**
	 * Requires bookStoreItem set; a null intro becomes an empty string here so the length check
	 * and later substrings cannot hit null.
	 */
	void refreshData(){
		textView_name.setVisibility(View.VISIBLE);
		textView_downloadNum.setVisibility(View.VISIBLE);
	
		textView_name.setText(bookStoreItem.bookName);
		textView_downloadNum.setText("人气 : "+Util.getRenQi(bookStoreItem.downLoadNum));
		barView.setNum(bookStoreItem.startNum);
		barView.setVisibility(View.VISIBLE);
		if (bookStoreItem.bookIntro == null)
			bookStoreItem.bookIntro = "";
		if (bookStoreItem.bookIntro.length() < textIntroMaxNum){
			textView_intro.setText(bookStoreItem.bookIntro);
			textView_more.setVisibility(View.GONE);
		}else{
			textView_intro.setText(bookStoreItem.bookIntro.substring(0, textIntroMaxNum));
			textView_more.setVisibility(View.VISIBLE);
		}
		// Reset on every refresh so the toggle starts collapsed, matching the cut text set just
		// above.
		textView_more.setText(readMore);
		imageView_detail.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(bookStoreItem.bookImg , imageView_detail);
	    
		String[] imgs = null;
		// Extra images come as one comma-separated string; an empty one adds no thumbnails.
		if (!Util.IsEmpty(bookStoreItem.bookImgs)){
			 imgs = bookStoreItem.bookImgs.split(",");
		}
		if (imgs != null && imgs.length != 0){
			addImgs(imgs);
		}
		
		view_line.setVisibility(View.VISIBLE);
		button_download.setVisibility(View.VISIBLE);
		// Runs before the button is clicked, so dbItem matches this id once the page is shown.
		setbtn();
		imageView_bottom.setVisibility(View.VISIBLE);
	}
	
	void setbtn() {
		try {
			// The download row is keyed by the same book id; no row means never downloaded.
			dbItem = GalnovikDownLoadManager
					.getInstance().getDao(GalnovikDownLoadDbItem.class)
					.queryForId(id);

			if (dbItem == null) {
				button_download.setText("下载");
			} else {
				// Only states 1 and 4 get their own label; every other state, including 6, shows
				// the plain download label.
				if (dbItem.state == 1) {
					button_download.setText("下载中");
				} else if (dbItem.state == 4) {
					button_download.setText("打开");
				} else {
					button_download.setText("下载");
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	void getData() {
		BtHttp btHttp = new BtHttp();
		BtUrl btUrl = new BtUrl(BaseUrl.padBookDetail);
		// The id is sent as the only query parameter, so a fallback id from init fetches the last
		// book viewed.
		btUrl.put(TAG_ID, id + "");
		btHttp.getJson(btUrl.getUrl(), PadBookStoreItem.class,
				new AjaxCallBack<PadBookStoreItem>() {

					@Override
					public void onSuccess(PadBookStoreItem t) {
						super.onSuccess(t);
						// A null reply only closes the dialog, leaving the page blank and hidden,
						// while a reply with no book name is treated as bad data and closes the
						// page.
						if (t == null)
							dialogLoadingDismiss();
						else {
							if (Util.IsEmpty(t.bookName)) {
								showToast(R.string.erro_data);
								finish();
							} else {
								if (isPush){
									// Only push launches publish the item app-wide; finish clears
									// it again unless a download was started.
									BtAPP.getInstance().setPadBookStoreItem(t);
								}
								bookStoreItem = t;
								refreshData();
								dialogLoadingDismiss();
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// The dialog is closed before the error is shown, so a failure leaves the
						// hidden views on screen.
						dialogLoadingDismiss();
						Util.ShowError(PadBookStoreDetailsActivity.this,
								errorNo, strMsg);
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void finish() {
		if (!isDownLoad){
			BtAPP.getInstance().setPadBookStoreItem(null);
		}
		// A push-launched page starts the main activity when it is not running, so closing the
		// details does not leave the app with no screen.
		if (isPush && !Util.isAppRuning(PadMainActivity.class.getName(), this)){
			Intent intent = new Intent();
			intent.setClass(this, PadMainActivity.class);
			startActivity(intent);
		}
		super.finish();
	}
	
	void addImgs(String[] imgs){
		// Screen width minus 90dp and 15px per gap, split in three, with height 5/7 of width; at
		// 1280px, 135px for 90dp and three images, w is 1115, width 371, height 53*5=265.
		final int w = Util.GetScreenWidth(this) - (int)Util.dip2px(this, 90)
				- (imgs.length -1) * 15;
		int width = w / 3;
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory()
        .cacheOnDisc()
		.showImageOnLoading(R.drawable.pic_loading)
		.showImageOnFail(R.drawable.pic_loading)
		.build();
		
		for (int i = 0 ;i < imgs.length ; i ++){
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width ,width / 7 * 5);
			// The first thumbnail has no left margin, matching the (length - 1) gaps subtracted
			// above.
			if (i != 0){
				Params.leftMargin = 15;
			}
			ImageView imageView = new ImageView(this);
			imageView.setOnClickListener(clickListener_img);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The index tag tells the click listener which picture to open first.
			imageView.setTag(i);
			imageView.setPadding(6, 3, 6, 6);
			imageView.setBackgroundResource(R.drawable.pad_details_img_bg);
			ImageLoader.getInstance().displayImage(imgs[i], imageView , options);
			layout_img.addView(imageView , Params);
		}
	}
	
	View.OnClickListener clickListener_img = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Re-splits the same string addImgs used, so tag indexes line up with the list passed
			// to the viewer.
			if (!Util.IsEmpty(bookStoreItem.bookImgs)){
				String[] imgs = bookStoreItem.bookImgs.split(",");
				int position = (Integer) v.getTag();
				if (imgs != null){
					Intent intent = new Intent();
					intent.setClass(PadBookStoreDetailsActivity.this, PictureViewActivity.class);
					ArrayList<String> prictures = new ArrayList<String>();
					for (int i = 0; i < imgs.length; i++) {
						prictures.add(imgs[i]);
					}
					intent.putStringArrayListExtra("pic", prictures);
					intent.putExtra("position", position);
					startActivity(intent);
				}
			}
		}
	};
	
	@Override
	protected void onStop() {
		super.onStop();
		// This saved id is what init() reuses when it is launched without one.
		LocalInfo.getinstance().setPhoneDetailsId(id);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(detailsReceiver);
	}
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only refreshes the button while
	 * the page exists.
	 */
	DetailsReceiver detailsReceiver = new DetailsReceiver(){
		@Override
		public void onReceive(android.content.Context context,
				android.content.Intent intent) {
			super.onReceive(context, intent);
			// Broadcasts for other books are ignored.
			if (id == intent.getIntExtra(TAG_ID, -1))
				setbtn();
		};
	};
	
	/**
	 * Made on the first unpack click and reused for later ones.
	 */
	Decompression decompression;
}
