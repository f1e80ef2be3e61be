package com.gi.compatsherlocklibrary.app;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gi.compatlibrary.pager.ArgsPagerAdapter;
import com.gi.marketcompatlibrary.billing.SherlockInAppBilling;

/**
 * A billing activity whose content is a pager of fragments: the subclass gives the adapter and
 * the page to start on.
 */
public abstract class FragmentStatePagerInApp extends SherlockInAppBilling {

	protected ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pager = new ViewPager(this);
		pager.setId(View.generateViewId());
		setContentView(pager);
		pager.setAdapter(createAdapter(getSupportFragmentManager()));
		pager.setCurrentItem(getStartPosition());
	}

	protected abstract ArgsPagerAdapter createAdapter(FragmentManager fm);

	protected abstract int getStartPosition();
}
