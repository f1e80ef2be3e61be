/*
 * Starts the book viewer activity for a publication opened from an external-storage zip path
 * rather than the app's assets, and reports whether the device counts as a tablet.
 */
package com.galnovik.tbook.tools;

import android.content.Context;
import android.content.Intent;

import com.galnovik.tbook.BtBookViewActivity;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;

public class PlayerAgent {

	 public static void OpenBooks(Context context,Boolean isdemo,String publicationName,String zippath) {

		Intent newIntent = new Intent(context,BtBookViewActivity.class);
		// The cast makes this extra a long rather than an int, so the receiver must read it as a
		// long.
		newIntent.putExtra("publicationId",(long)-1);        
		newIntent.putExtra("is_demo",false);
		newIntent.putExtra("publicationName",publicationName);
		newIntent.putExtra("isInAsset",false);
		newIntent.putExtra("externalStoragePath", zippath);
		context.startActivity(newIntent);
	}
	 
	 public static boolean isTablet(Context context){
		 return ScreenLayoutUtils.isTabletDevice(context);
	 }
}
