/*
 * Decides whether a book type can be opened, based on its type number. Types above nowMiniType are
 * refused, and the user gets a dialog offering to open the update page through an ACTION_VIEW
 * intent. The dialog builder is created on the first refusal and reused for later ones.
 */
package com.galnovik.tbook.help;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class CheckType {
	Context context;
	final int nowMiniType = 1;
	AlertDialog.Builder builder;
	final String downLoadUrl = "http://tbook.example/m/show.php";
	
	public CheckType(Context context) {
		this.context = context;
	}
	
	public boolean isCanPlay(int type){
		// With nowMiniType at 1, types 0 and 1 return true; type 2 shows the dialog and returns
		// false.
		if(type>nowMiniType){
			showDialog();
			return false;
		}
		return true;
	}

	private void showDialog() {
		if(builder==null){
			builder = new AlertDialog.Builder(context);
			builder.setTitle("温馨提示");
			builder.setMessage("你的版本太低,还无法打开本书籍,确定更新?");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ToDownLoad();
				}
			});
		}
		builder.show();
		
	}
	
	private void ToDownLoad(){
		// The intent is started from the stored context, so whichever activity handles ACTION_VIEW
		// for this URI opens the page.
		Uri uri = Uri.parse(downLoadUrl);
        Intent it  = new Intent(Intent.ACTION_VIEW, uri); 
        context.startActivity( it );   		
	}
	
}
