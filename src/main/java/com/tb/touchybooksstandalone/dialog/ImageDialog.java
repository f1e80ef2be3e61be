/*
 * Shows a bitmap in a plain dialog, posting the work to the activity's UI thread so that any
 * thread can call it.
 */
package com.tb.touchybooksstandalone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageDialog {
	public static void showBitmapDialog(final Activity activity, final Bitmap bitmap) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Dialog d = new Dialog(activity);
				ImageView iv = new ImageView(activity);
				// A red background shows through transparent pixels.
				iv.setBackgroundColor(0xffff0000);
				iv.setImageBitmap(bitmap);
				d.setContentView(iv);
				d.show();
			}
		});
	}
}
