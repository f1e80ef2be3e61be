/*
 * Shows the page named by the "url" intent extra in a WebView with back, forward and refresh
 * buttons, a title bar that follows the page title, and progress indicators. The back and forward
 * drawables are restyled from the WebView's history on each title change and in the loadStart and
 * loadFinish callbacks of WebViewListener. The hardware back key walks page history. Finishing may
 * first open the app's main screen when the activity was started with the "PUSH" extra.
 */
package com.galnovik.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.base.BaseActivity;
import com.galnovik.base.Util;
import com.galnovik.tbook.R;
import com.galnovik.tbook.pad.PadMainActivity;
import com.galnovik.tbook.phone.PhoneMainActivity;

public class WebViewActivity extends BaseActivity implements WebViewListener,
        View.OnClickListener {

    /**
     * Intent extra key holding the page address, loaded once at the end of init.
     */
    public static final String TAG_URL = "url";
    ImageView button_back;
    Button button_last;
    Button button_next;
    RelativeLayout button_refresh;
    WebView webView;
    TextView textView_title;
    StoneWebViewClient client;
    TextView textView_more;
    ProgressBar bar;
    WebViewPrograssBar prograssBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);
        init();
    }

    void init() {
        button_back = (ImageView) findViewById(R.id.top_title_back_btn);
        button_back.setOnClickListener(this);
        textView_title = (TextView) findViewById(R.id.top_title_text);
        textView_title.setText("小泥人动画书");
        button_last = (Button) findViewById(R.id.setting_web_last);
        button_next = (Button) findViewById(R.id.setting_web_next);
        button_refresh = (RelativeLayout) findViewById(R.id.setting_web_refresh_layout);
        button_last.setOnClickListener(this);
        button_next.setOnClickListener(this);
        button_refresh.setOnClickListener(this);
        textView_more = (TextView) findViewById(R.id.top_title_more_text);
        // The title bar's text is hidden but keeps its space; the spinner shown there stays
        // visible until loadFinish.
        textView_more.setVisibility(View.INVISIBLE);
        bar = (ProgressBar) findViewById(R.id.top_title_more_prograss_bar);
        bar.setVisibility(View.VISIBLE);
        prograssBar = (WebViewPrograssBar) findViewById(R.id.web_progress);

        webView = (WebView) findViewById(R.id.web_view);
        // The client receives this activity, which implements WebViewListener.
        client = new StoneWebViewClient(this);
        webView.setWebViewClient(client);
        // Downloads are not handled in the WebView; the URL is handed to whichever app answers
        // ACTION_VIEW.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is passed straight to the custom bar.
                prograssBar.setPercent(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                textView_title.setText(title);
                if (webView.canGoBack()) {
                    button_last
                            .setBackgroundResource(R.drawable.setting_webview_last);
                } else {
                    button_last
                            .setBackgroundResource(R.drawable.setting_webview_no_last);
                }
                if (webView.canGoForward()) {
                    button_next
                            .setBackgroundResource(R.drawable.setting_webview_next);
                } else {
                    button_next
                            .setBackgroundResource(R.drawable.setting_webview_no_next);
                }
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NORMAL);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // The initial scale is a percentage, so pages open at 130% zoom.
        webView.setInitialScale(130);
        // Both history buttons start in their disabled look because the WebView has no history
        // before the first load.
        button_last.setBackgroundResource(R.drawable.setting_webview_no_last);
        button_next.setBackgroundResource(R.drawable.setting_webview_no_next);
        webView.loadUrl(getIntent().getStringExtra(TAG_URL));
    }

    @Override
    public void loadStart() {
        // Shows both progress indicators when a page starts loading; loadFinish hides them again.
        prograssBar.setVisibility(View.VISIBLE);
        bar.setVisibility(View.VISIBLE);
        if (webView.canGoBack()) {
            button_last.setBackgroundResource(R.drawable.setting_webview_last);
        } else {
            button_last
                    .setBackgroundResource(R.drawable.setting_webview_no_last);
        }

        if (webView.canGoForward()) {
            button_next.setBackgroundResource(R.drawable.setting_webview_next);
        } else {
            button_next
                    .setBackgroundResource(R.drawable.setting_webview_no_next);
        }
    }

    @Override
    public void loadFinish() {
        // INVISIBLE keeps the bar's layout space, so the page does not shift when it hides.
        prograssBar.setVisibility(View.INVISIBLE);
        if (webView.canGoBack()) {
            button_last.setBackgroundResource(R.drawable.setting_webview_last);
        } else {
            button_last
                    .setBackgroundResource(R.drawable.setting_webview_no_last);
        }

        if (webView.canGoForward()) {
            button_next.setBackgroundResource(R.drawable.setting_webview_next);
        } else {
            button_next
                    .setBackgroundResource(R.drawable.setting_webview_no_next);
        }
        bar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_btn:
                finish();
                break;
            case R.id.setting_web_last:
                // The buttons are never disabled; the canGoBack and canGoForward checks make a tap
                // with no history do nothing.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.setting_web_next:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case R.id.setting_web_refresh_layout:
                webView.reload();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Only the first press event is handled, so holding the key does not keep stepping back;
        // every other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            // Without a usable network the activity closes at once instead of going back through
            // history.
            if (!Util.isNetWordCanUse(this)) {
                finish();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void finish() {
        // Only when opened with "PUSH" true does closing open PadMainActivity on tablets or
        // PhoneMainActivity otherwise, and only if that activity is not already running; either
        // way this activity then finishes.
        if (getIntent().getBooleanExtra("PUSH", false)) {
            Intent intent = new Intent();
            if (Util.isTabletDevice(this)) {
                if (Util.isAppRuning(PadMainActivity.class.getName(), this)) {
                    super.finish();
                    return;
                }
                intent.setClass(this, PadMainActivity.class);
                startActivity(intent);
            } else {
                if (Util.isAppRuning(PhoneMainActivity.class.getName(), this)) {
                    super.finish();
                    return;
                }
                intent.setClass(this, PhoneMainActivity.class);
                startActivity(intent);
            }
        }
        super.finish();
    }

}
