/*
 * Sends a title, text and URL to QZONE, WEIXIN_CIRCLE, WEIXIN or QQ through SocialShare, with
 * itself registered as the listener. When a share completes successfully while the earn-downloads
 * flag is set, it raises the stored download limit by ten and clears the flag.
 */
package com.galnovik.tbook.share;

import com.galnovik.base.BaseActivity;
import com.galnovik.localinfo.LocalInfo;
import com.umeng.socialize.SocialShare;

/**
 * Shares the app to one platform; a share made to earn downloads raises the download limit.
 */
public class GalnovikShare implements SocialShare.ShareListener {
	//每次分享增加的下载数
	final int addDownLoadNum = 10;
	BaseActivity context;
	boolean isAddDownLoadNum;

	public GalnovikShare(BaseActivity context) {
		this.context = context;
	}

	public void setAddDownLoadNum(boolean isAddDownLoadNum) {
		this.isAddDownLoadNum = isAddDownLoadNum;
	}

	public void shareToQQZone(String title, String text, String url) {
		SocialShare.share(context, SocialShare.QZONE, title, text, url, this);
	}

	public void shareToWeiXinCircle(String title, String text, String url) {
		SocialShare.share(context, SocialShare.WEIXIN_CIRCLE, title, text, url, this);
	}

	public void shareToWeiXinFriend(String title, String text, String url) {
		SocialShare.share(context, SocialShare.WEIXIN, title, text, url, this);
	}

	public void shareToQQFriend(String title, String text, String url) {
		SocialShare.share(context, SocialShare.QQ, title, text, url, this);
	}

	@Override
	public void onComplete(String platform, boolean success) {
		if (success && isAddDownLoadNum) {
			LocalInfo info = LocalInfo.getinstance();
			info.setMaxNumBook(info.getMaxNumBook() + addDownLoadNum);
			// Clearing the flag means one flagged share raises the limit once, e.g. from 20 to 30;
			// a failed share leaves the flag set for the next try.
			isAddDownLoadNum = false;
		}
	}
}
