package com.gi.playtales.store;

import com.gi.playtales.store.controller.PTSDetailsCallbacks;

/**
 * The TV details screen's fragment: the details on the TV base, whose controller the billing
 * activity GTVPublicationDetails hands the purchase results to.
 */
public class GTVPublicationDetailsFragment extends PtsDetailsFragment {

	public PTSDetailsCallbacks getStoreController() {
		return getController();
	}
}
