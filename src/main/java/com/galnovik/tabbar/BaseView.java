/*
 * Base for tab pages: the constructor inflates getViewId()'s layout and tags its root with this
 * object, so ViewContainer can fetch it back to call onViewShow/onViewHide.
 */
package com.galnovik.tabbar;

import android.view.LayoutInflater;
import android.view.View;

import com.galnovik.base.BaseActivity;

public abstract class BaseView {

	public BaseActivity context;
	
	View view;
	
	public BaseView(BaseActivity context) {
		this.context = context;
		// Runs before subclass fields are set, so getViewId must not read them.
		view = LayoutInflater.from(context).inflate(getViewId(), null);
		view.setTag(this);
		
	}
	
	public View getView(){
		return view;
	}
	
	public abstract int  getViewId();
	public abstract void onViewShow();
	public abstract void onViewHide();
	
	public View findViewById(int resourceId){
		if (view==null) {
			throw new NullPointerException("view is null");			
		}
		return view.findViewById(resourceId);
	}
}
