/*
 * Builds a BtUrl from BaseUrl.downLoadNum, adds the given id under the key "id", and asks BtHttp
 * for a JSON response typed as PhoneAdaItems.
 */
package com.galnovik.tbook.help;

import com.galnovik.tbook.phone.bookstore.PhoneAdaItems;
import com.galnovik.toolkit.net.BtHttp;
import com.galnovik.base.BaseUrl;
import com.galnovik.toolkit.net.BtUrl;
import com.galnovik.toolkit.net.http.AjaxCallBack;

public class RefreshDownLoadNum {
	public void sendRefresh(String id){
		BtHttp btHttp = new BtHttp();
		BtUrl btUrl = new BtUrl(BaseUrl.downLoadNum);
		btUrl.put("id", id);
		btHttp.getJson(btUrl.getUrl(), PhoneAdaItems.class, new AjaxCallBack<PhoneAdaItems>(){
			@Override
			public void onSuccess(PhoneAdaItems t) {
				super.onSuccess(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
			
		});
	}
}
