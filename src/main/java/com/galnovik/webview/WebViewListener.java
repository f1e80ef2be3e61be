/*
 * Callbacks for the start and end of a web page load.
 */
package com.galnovik.webview;

public interface WebViewListener{
    /**
     * 网页开始加载
     */
    public void loadStart();
    
    /**
     * 网页加载完成
     */
    public void loadFinish();
}
