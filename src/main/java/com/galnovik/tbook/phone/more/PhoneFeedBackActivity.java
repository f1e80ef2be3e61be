/*
 * Collects a contact and a feedback message and submits both to the feedback endpoint. Tapping
 * confirm first checks that neither field is empty and shows a prompt for the first empty one.
 * sendData then puts both values on the URL as query parameters and requests JSON asynchronously.
 * A non-null result thanks the user and closes the screen. A failure hands the error code and
 * message to the shared error display.
 */
package com.galnovik.tbook.phone.more;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.base.BaseActivity;
import com.galnovik.base.Util;
import com.galnovik.tbook.R;
import com.galnovik.toolkit.json.BaseJsonObject;
import com.galnovik.toolkit.net.BtHttp;
import com.galnovik.base.BaseUrl;
import com.galnovik.toolkit.net.BtUrl;
import com.galnovik.toolkit.net.http.AjaxCallBack;

public class PhoneFeedBackActivity extends BaseActivity implements View.OnClickListener{

	EditText editText_contact;
	EditText editText_content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_feed_back_layout);
		init();
	}
	void init(){
		((TextView)findViewById(R.id.top_title_text)).setText("意见反馈");
		findViewById(R.id.top_title_back_btn).setOnClickListener(this);
		
		findViewById(R.id.phone_feed_back_img_yes).setOnClickListener(this);
		
		editText_contact=(EditText)findViewById(R.id.phone_feed_back_edit_contact);
		editText_content=(EditText)findViewById(R.id.phone_feed_back_edit_content);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_btn:
			finish();
			break;
		case R.id.phone_feed_back_img_yes:
			String contact=editText_contact.getText().toString();
			String content=editText_content.getText().toString();
			// Contact is checked before content, so when both are empty only the contact prompt
			// appears.
			if(Util.IsEmpty(contact)){
				showToast("请输入联系方式");
				return;
			}
			if(Util.IsEmpty(content)){
				showToast("请输入内容");
				return;
			}
			sendData(contact, content);
			break;

		}
	}
	void sendData(String contact,String msg){
		showFeedBacking();
		BtHttp btHttp = new BtHttp();
		BtUrl btUrl = new BtUrl(BaseUrl.feedBack);
		btUrl.put("contact", contact);
		btUrl.put("msg", msg);
		// The response is parsed into a BaseJsonObject, and the callbacks run when the request
		// completes, after this method has returned.
		btHttp.getJson(btUrl.getUrl(), BaseJsonObject.class,
				new AjaxCallBack<BaseJsonObject>() {
					@Override
					public void onSuccess(BaseJsonObject result) {
						super.onSuccess(result);
						// Both callbacks call dialogLoadingDismiss before doing anything else, so
						// it runs however the request ends.
						dialogLoadingDismiss();
						// A null result dismisses the loading dialog but shows nothing and keeps
						// the screen open, so the user can send again.
						if(result!=null){
							showToast("您的反馈我们已经收到,谢谢您的支持.");
							finish();
						}
					}
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						dialogLoadingDismiss();
						Util.ShowError(PhoneFeedBackActivity.this, errorNo,
								strMsg);
					}
				});
	}
}
