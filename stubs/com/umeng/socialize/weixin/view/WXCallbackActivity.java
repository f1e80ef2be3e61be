/*
 * Stand-in for the umeng social SDK's WeChat callback screen: WeChat can't be reached here, so it
 * only closes itself when started.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
