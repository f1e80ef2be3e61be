/*
 * Tablet variant of the publication list: its fragment swaps in an adapter whose row count groups
 * publications in threes, which renders through a StoreListAdapter controller and uses list
 * positions without the phone offset.
 */
package com.gi.playtales.loader;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.playtales.PlayTales;
import com.gi.playtales.store.controller.PTSPublicationLoaderController;
import com.gi.playtales.store.controller.StoreListAdapter;

public class LoaderCustomPublicationListTablet extends LoaderCustomPublicationList {

	@Override
	protected LoaderListFragment createListFragment() {
		return new TabletPublicationListFragment();
	}

	public static class TabletPublicationListAdapter extends PublicationListAdapter {

		public TabletPublicationListAdapter(Context context) {
			super(context);
		}

		// Rounds count / 3 up
		@Override
		public int getCount() {
			Float count = new Float(super.getCount())/3;
			// For example, 7 items give 2.33, whose integer part 2 is smaller, so 3 rows; 6 items
			// give exactly 2 rows.
			int result = count.intValue()<count?count.intValue()+1:count.intValue();
			Logger.debug(PlayTales.LOG_TAG, TAG, "Instanciando -> getCount -> "+result);
			return result;
		}
		
		@Override
		public int getDataPosition(int position) {
			// No offset here: row positions reach the controller unchanged.
			return position;
		}
		
		@Override
		protected PTSPublicationLoaderController createLoaderController() {
			Logger.debug(PlayTales.LOG_TAG, TAG, "Instanciando el PTSPublicationTabletLoaderControllerFeatured");
			return new StoreListAdapter(context, this);
		}
	}
	
	public static class TabletPublicationListFragment extends PublicationListFragment {
		
		@Override
		protected LoaderAdapter createAdapter(FragmentActivity activity) {
			// Only the adapter differs from the phone fragment; the loader, menus and click
			// handling are inherited.
			return new TabletPublicationListAdapter(getActivity());
		}
	}
}
