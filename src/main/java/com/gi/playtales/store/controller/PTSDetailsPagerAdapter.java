/*
 * Builds one StoreFragment per publication id, in array order, so a pager can page through details
 * screens. Each fragment's arguments come from the cached publication when DataCache holds that
 * id. Otherwise the fragment gets a bundle holding only the id, with detailFromStore set to false.
 */
package com.gi.playtales.store.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.gi.compatlibrary.pager.ArgsPagerAdapter;
import com.gi.playtales.store.StoreFragment;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.util.PublicationIntents;
import com.gi.touchyBooks.ws.dto.Publication;

public class PTSDetailsPagerAdapter extends ArgsPagerAdapter {

	/**
	 * Kept by reference, not copied; getCount and each new page read it directly.
	 */
	private long[] publicationIds;

	public PTSDetailsPagerAdapter(FragmentManager fm, long[] publicationIds) {
		super(fm);

		this.publicationIds = publicationIds;
	}

	@Override
	protected Fragment createFragment(int position) {
	    Fragment fragment = new StoreFragment();
	    
		// position must lie between 0 and length-1.
		long publicationId = publicationIds[position];
		if (DataCache.publications != null && DataCache.publications.containsKey(publicationId)) {
			Publication publication = DataCache.publications.get(publicationId);
			final Bundle detailBundle = PublicationIntents.buildDetailBundle(publication, publicationId);
			fragment.setArguments(detailBundle);
		} else {
			Bundle detailBundle = new Bundle();
			detailBundle.putBoolean("detailFromStore", false);
			detailBundle.putLong("publicationId", publicationId);
			fragment.setArguments(detailBundle);
		}
		
		return fragment;
	}

	@Override
	public int getCount() {
		return publicationIds.length;
	}

}
