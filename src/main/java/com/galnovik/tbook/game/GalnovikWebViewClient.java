package com.galnovik.tbook.game;

import com.galnovik.webview.StoneWebViewClient;

/**
 * The game's WebView client: the same page callbacks as StoneWebViewClient.
 */
public class GalnovikWebViewClient extends StoneWebViewClient {

	public GalnovikWebViewClient(GalnovikWebViewListener listener) {
		super(listener);
	}
}
