/*
 * Runs the tablet "more" screen, sending the about-us, share, feedback, update-check and back
 * controls through one onClick switch and showing the app version from BtAPP. The about dialog and
 * the update checker are created on first tap and reused after that. The activity registers itself
 * as the checker's finish listener, so checkFinish closes the loading indicator that onClick opens
 * right after starting a check.
 */
package com.galnovik.tbook.pad.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galnovik.app.BtAPP;
import com.galnovik.base.PadBaseActivity;
import com.galnovik.tbook.R;
import com.galnovik.tbook.phone.more.PhoneDialogAboutUs;
import com.galnovik.tbook.phone.more.PhoneFeedBackActivity;
import com.galnovik.update.GalnovikUpdate;

public class PadMoreActivity extends PadBaseActivity implements View.OnClickListener,GalnovikUpdate.CheckFinishListener{
	/**
	 * textIds and textViews are parallel arrays: init stores the view found for textIds[i] at
	 * textViews[i], so both must keep the same length and order.
	 */
	int[] textIds = new int[]{R.id.pad_more_about_us,R.id.pad_more_share
			,R.id.pad_more_feed_back};
	
	TextView[] textViews = new TextView[textIds.length];
	
	PhoneDialogAboutUs dialogAboutUs;
	
	GalnovikUpdate galnovikUpdate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pad_more_layout);
		init();
	}
	
	void init(){
		for(int i = 0; i < textIds.length;i++){
			textViews[i] = (TextView) findViewById(textIds[i]);
			textViews[i].setOnClickListener(this);
		}
		
		findViewById(R.id.pad_more_update).setOnClickListener(this);
		((TextView)findViewById(R.id.pad_more_version)).setText(BtAPP.getInstance().GetVersion());
		
		findViewById(R.id.pad_more_back).setOnClickListener(this);
	}	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.pad_more_back:
			this.finish();
			break;
		case R.id.pad_more_about_us:
			if(dialogAboutUs == null)
				dialogAboutUs = new PhoneDialogAboutUs(this);
			dialogAboutUs.show();
			break;
		case R.id.pad_more_share:
			// dialogShare is inherited from the base activity; the download count is switched off
			// for this share.
			dialogShare.setTitle("分享到");
			dialogShare.setIsAddDownLoadNum(false);
			dialogShare.show();
			break;
		case R.id.pad_more_feed_back:
			startActivity(new Intent().setClass(this, PhoneFeedBackActivity.class));
			break;
		case R.id.pad_more_update:
			if(galnovikUpdate == null){
				galnovikUpdate = new GalnovikUpdate(this);
				galnovikUpdate.setCheckFinishListener(this);
			}
				
			// The check is started before showCheckUpdate, and its matching dismissal arrives
			// later in checkFinish.
			galnovikUpdate.checkUpdate();
			
			showCheckUpdate();
			break;
		default:
			break;
		}
	}

	@Override
	public void checkFinish(int result) {
		dialogLoadingDismiss();
		// Only a result of 1 gives visible feedback; any other result just closes the loading
		// indicator.
		if(result == 1){
			showToast("当前已是最新版本");
		}
	}
}
