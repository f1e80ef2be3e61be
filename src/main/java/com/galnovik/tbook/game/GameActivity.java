/*
 * Full-screen activity that runs a web game in a WebView fitted to a 3:2 box, with a dimmed
 * options icon and an exit panel kept inside the layout. onCreate wires the views, loads the game
 * page with JavaScript on, and wraps galnovik_LinearLayoutLibro in GalnovikExitDialog. The box and
 * the widths of the side backgrounds are set once, on the first window focus change. The options
 * icon sits at alpha 0.2: a tap raises it to 1 and the handler lowers it again after 1.5 s, while
 * a tap during that time opens GalnovikOptionsDialog instead. The back key toggles the exit panel.
 */
package com.galnovik.tbook.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galnovik.tbook.R;

public class GameActivity extends Activity implements View.OnClickListener {
	private final String TAG = "TBOOK_GAME_VIEW";
	private RelativeLayout parent_web;
	private final String test = "http://game.example/counting/index.html";
	private final int mini_width = 3;
	private final int mini_height = 2;
	private boolean isFirstWindowFocusChanged;
	private ImageView imageView_options;
	private final float firAlpha = 0.2f;
	private final float secAlpha = 1f;
	private final int WHAT_OPTIONS_ALPHA = 0;
	private float optionsAlpha = firAlpha;
	GalnovikOptionsDialog optionsDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The title and fullscreen requests come before setContentView because
		// requestWindowFeature must precede adding content.
		setContentView(R.layout.game_layout);
		init();
		initWeb();
		initExitDialog();
	}
	private WebView webView;
	private void init() {
		parent_web = (RelativeLayout) findViewById(R.id.tbook_game_webview_parent);
		imageView_options = (ImageView) findViewById(R.id.tbook_game_webview_options);
		imageView_options.setAlpha(optionsAlpha);
		imageView_options.setOnClickListener(this);
		optionsDialog = new GalnovikOptionsDialog(this);
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void initWeb() {
		webView = (WebView) findViewById(R.id.tbook_game_webview);
		webView.setWebViewClient(new GalnovikWebViewClient(
				new GalnovikWebViewListener() {
					@Override
					public void loadStart() {
					}

					@Override
					public void loadFinish() {
					}
				}));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Every load fetches from the network instead of the WebView cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		settings.setSupportZoom(true);// 设置可缩放
		settings.setBuiltInZoomControls(true);// 显示缩放折叠

		// Starts the page at 130 percent scale.
		webView.setInitialScale(130);
		
		webView.loadUrl(test);
	}
	
	
	private void initExitDialog(){
		View view = findViewById(R.id.galnovik_LinearLayoutLibro);
		view.setVisibility(View.GONE);
		galnovikExitDialog = new GalnovikExitDialog(view, this);
	}
	
	public GalnovikExitDialog galnovikExitDialog;
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!isFirstWindowFocusChanged) {
			isFirstWindowFocusChanged = true;
			setWebViewWidthHeight();

		}
	}
	private void setWebViewWidthHeight() {
		// 状态栏高度
		Rect outRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		// 屏幕宽高
		WindowManager manager = getWindowManager();
		int w = manager.getDefaultDisplay().getWidth();
		int h = manager.getDefaultDisplay().getHeight();
		Log.i(TAG, "w:" + w / mini_width + ";h:" + h / mini_height);

		// Takes the largest unit that fits 3 across and 2 down. For 1280×720, w/3 = 426 and h/2 =
		// 360, so size = 360. The WebView becomes 1080×720, and each side image is (1280-1080)/2 =
		// 100 wide.
		int size = w / mini_width > h / mini_height ? h / mini_height
				: w / mini_width;

		/* 设置webview宽高 */
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
		layoutParams.width = size * mini_width;
		layoutParams.height = size * mini_height;
		webView.setLayoutParams(layoutParams);

		/* 设置webview背景宽高 */
		ImageView imageView_left = (ImageView) findViewById(R.id.book_bg_left);
		RelativeLayout.LayoutParams params_left = (RelativeLayout.LayoutParams) imageView_left
				.getLayoutParams();
		params_left.width = (w - layoutParams.width) / 2;
		imageView_left.setLayoutParams(params_left);

		ImageView imageView_right = (ImageView) findViewById(R.id.book_bg_right);
		RelativeLayout.LayoutParams params_right = (RelativeLayout.LayoutParams) imageView_right
				.getLayoutParams();
		params_right.width = params_left.width;
		imageView_right.setLayoutParams(params_right);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tbook_game_webview_options:
			setOptionsAlpha();
			break;
		default:
			break;
		}
	}
	private void setOptionsAlpha(){
		// Both values are only ever assigned from these two constants, so an exact float
		// comparison tells the state.
		if (optionsAlpha == firAlpha) {
			optionsAlpha = secAlpha;
			// Arms the 1.5 s dim-back. If a second tap has already dimmed the icon, the message
			// finds firAlpha and changes nothing.
			handler.sendEmptyMessageDelayed(WHAT_OPTIONS_ALPHA, 1500);
		} else {
			optionsAlpha = firAlpha;
			showOptions();
		}
		imageView_options.setAlpha(optionsAlpha);
	}
	/**
	 * Created during field initialisation on the thread that builds the activity, so its messages
	 * run there and can touch imageView_options.
	 */
	Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case WHAT_OPTIONS_ALPHA:
				if (optionsAlpha==secAlpha) {
					optionsAlpha = firAlpha;
					imageView_options.setAlpha(optionsAlpha);
				}
				break;
			default:
				break;
			}
		}
	};
	
	private void showOptions(){
		optionsDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed: the exit panel is shown when it is GONE and hidden
			// otherwise, so back alone never closes the activity.
			if (galnovikExitDialog.view_root.getVisibility() == View.GONE) {
				galnovikExitDialog.show();
			} else {
				galnovikExitDialog.dismiss();
			}
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
}
