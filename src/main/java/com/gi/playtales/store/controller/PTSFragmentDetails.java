/*
 * Supplies the details base class with extras taken from the arguments of its held fragment.
 */
package com.gi.playtales.store.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class PTSFragmentDetails extends BasePTSDetailsFragment {

	public PTSFragmentDetails(Fragment ptsFragment) {
		super(ptsFragment);
	}

	@Override
	protected Bundle getDetailExtras() {
		return fragment.getArguments();
	}

}
