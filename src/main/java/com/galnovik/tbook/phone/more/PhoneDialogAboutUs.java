/*
 * Builds a modal "about us" dialog that inflates its own layout, shows a fixed introduction text
 * and sizes its window to a square. On phones the side is 6/7 of the screen width. On tablets it
 * is a third of the width plus 100 pixels, and the title and body text are enlarged. Once the
 * window has focus and the views have measured sizes, the text block's bottom margin and padding
 * are derived from the image height. Tapping the image closes the dialog.
 */
package com.galnovik.tbook.phone.more;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.base.Util;
import com.galnovik.tbook.R;

public class PhoneDialogAboutUs extends Dialog implements android.view.View.OnClickListener{

	Context context;
	View view_root;
	Window window;
	WindowManager.LayoutParams windowlayoutParams;
	ImageView imageView;
	LinearLayout layout;
	final String introduce="    小泥人动画书是由示例工作室开发的一款针对儿童阅读的产品, " +
			"在于帮助儿童爱上读书 , 爱上看书! 会说的书, 会动的书, 让孩子爱上故事书 ! \n" +
			"    欢迎加入小泥人动画书QQ交流群100000000 , 一起参与讨论~";
	public PhoneDialogAboutUs(Context context) {
		super(context, R.style.GalnovikDialog);
		this.context=context;
		init();
	}
	void init(){
		view_root=LayoutInflater.from(context).inflate(R.layout.phone_dialog_about_us_layout, null);
		setContentView(view_root);
		window = getWindow();
		windowlayoutParams = window.getAttributes();
		// Division happens before multiplication, so a 1080-pixel-wide screen gives 1080/7 = 154,
		// then 154*6 = 924, slightly under the exact 925.7.
		windowlayoutParams.width=Util.GetScreenWidth(context)/7*6;
		// Height copies width, so the window is square.
		windowlayoutParams.height=windowlayoutParams.width;
		windowlayoutParams.alpha=1f;
		TextView textView=(TextView)view_root.findViewById(R.id.phone_dialog_about_us_text);
		textView.setText(introduce);
		imageView=(ImageView)view_root.findViewById(R.id.phone_dialog_about_us_img);
		imageView.setOnClickListener(this);
		layout=(LinearLayout)view_root.findViewById(R.id.phone_about_us_dialog_text_layout);
		
		// The tablet branch overwrites the phone size computed above: a 1200-pixel-wide screen
		// gives 400 + 100 = 500 pixels per side.
		if(Util.isTabletDevice(context)){
			windowlayoutParams.width=Util.GetScreenWidth(context)/3+100;
			windowlayoutParams.height=windowlayoutParams.width;
			textView.setTextSize(30);
			((TextView)view_root.findViewById(R.id.phone_dialog_about_us_title)).setTextSize(30);
		}
		// The edited attributes only take effect once written back, so this must come after the
		// tablet override.
		window.setAttributes(windowlayoutParams);

	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int img_w=imageView.getWidth();
		int img_h=imageView.getHeight();
		int layout_w=layout.getWidth();
		int layout_h=layout.getHeight();
		
		// The cast requires the text layout's parent to be a RelativeLayout; any other parent
		// throws ClassCastException.
		RelativeLayout.LayoutParams layoutParams=(android.widget.RelativeLayout.LayoutParams)layout.getLayoutParams();
		layoutParams.bottomMargin=img_h/2;
		layout.setLayoutParams(layoutParams);
		
		// An 80-pixel image gives a 40-pixel bottom margin and 43 pixels of padding on every side.
		layout.setPadding(img_h/2+3, img_h/2+3, img_h/2+3, img_h/2+3);
	
	
	}
	@Override
	public void onClick(View v) {
		dismiss();
		
	}

}
