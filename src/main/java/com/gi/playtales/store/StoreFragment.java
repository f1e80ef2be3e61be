/*
 * Store fragment whose controller is a PTSFragmentDetails.
 */
package com.gi.playtales.store;

import com.gi.playtales.store.controller.PTSFragmentDetails;

public class StoreFragment extends BaseStoreFragment{

	@Override
	protected void createController() {
		controller = new PTSFragmentDetails(this);
	}
}
