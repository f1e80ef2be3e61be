/*
 * Maps a numeric download state to the matching button image on an ImageView.
 */
package com.galnovik.tbook.help;

import android.widget.ImageView;

import com.galnovik.tbook.R;

public class ButtonState {
	
	public void autoPhoneState(ImageView view,int state){
		// States 0, 3 and 5 all show the download image; any state not listed here leaves the
		// view's current image unchanged.
		if (state == 0 || state == 3 || state == 5)
			view.setImageResource(R.drawable.phone_btn_download_selector);
		else if (state == 4) // 已下载
			view.setImageResource(R.drawable.phone_btn_open_selector);
		else if (state == 1) // 下载中
			view.setImageResource(R.drawable.phone_btn_downloading_selector);
		else if (state == 6) // 等待中
			view.setImageResource(R.drawable.phone_btn_wait_selector);
	}
}
