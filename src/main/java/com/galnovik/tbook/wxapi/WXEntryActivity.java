package com.galnovik.tbook.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * @description 微信分享接收Activity
 */
public class WXEntryActivity extends WXCallbackActivity{
	
	
}
