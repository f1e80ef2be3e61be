/*
 * Builds each page's fragment through createFragment and stores its page index under
 * key_args_position in the fragment's arguments.
 */
package com.gi.compatlibrary.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public abstract class ArgsPagerAdapter extends FragmentStatePagerAdapter  {
	public ArgsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment f = createFragment(position);
		// Arguments already set by createFragment are kept; the position is added to them.
		Bundle args = f.getArguments();
		if (args == null){
			args = new Bundle();
		}
		args.putInt("key_args_position", position);
		f.setArguments(args);
		return f;
	}

	protected abstract Fragment createFragment(int position);

}
