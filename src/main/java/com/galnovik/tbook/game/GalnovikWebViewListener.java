package com.galnovik.tbook.game;

/**
 * Page-load callbacks passed to GalnovikWebViewClient; GameActivity leaves both empty.
 */
public interface GalnovikWebViewListener extends com.galnovik.webview.WebViewListener {
	public void loadStart();
	public void loadFinish();
}
