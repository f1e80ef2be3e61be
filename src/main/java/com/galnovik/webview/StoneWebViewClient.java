package com.galnovik.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps pages in the WebView and tells the listener when a page starts and finishes loading.
 */
public class StoneWebViewClient extends WebViewClient {
	WebViewListener listener;

	public StoneWebViewClient(WebViewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		listener.loadStart();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		listener.loadFinish();
	}
}
