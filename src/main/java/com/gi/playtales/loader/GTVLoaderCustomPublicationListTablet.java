/*
 * Tablet variant of the publication list, where each list row shows up to three publications
 * instead of one. The list fragment builds a TabletPublicationAdapter, and that adapter renders
 * through a StoreListAdapter controller. The row count is the parent's item count divided by three
 * and rounded up, while row positions are passed on unchanged as data positions.
 */
package com.gi.playtales.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.gi.compatsherlocklibrary.tv.loader.GTVLoaderCustomBase;
import com.gi.playtales.R;
import com.gi.playtales.store.controller.PTSPublicationLoaderController;
import com.gi.playtales.store.controller.StoreListAdapter;
import com.gi.touchyBooks.core.DataCache;

public class GTVLoaderCustomPublicationListTablet extends
		GTVLoaderCustomPublicationList
{

	@Override
	protected GTVLoaderCustomBase.BaseListFragment createListFragment()
	{
		return new TabletPublicationFragment();
	}

	public static class TabletPublicationAdapter extends
			PublicationAdapter
	{

		public TabletPublicationAdapter(Context context)
		{
			super(context);
		}

		@Override
		protected PTSPublicationLoaderController createController()
		{
			return new StoreListAdapter(context, this);
		}

		@Override
		public int getCount()
		{
			// Number of groups of three items, rounded up
			Float floatCount = new Float(super.getCount());
			// Float division keeps the remainder, so the next check can tell whether a partial
			// last row exists.
			Float parts = floatCount / 3;
			int intValue = parts.intValue();
			// Rounds up only when there is a remainder: 7 items give 2.33, truncated to 2 and
			// bumped to 3 rows; 6 items give exactly 2; 0 items give 0.
			if (intValue < parts.floatValue())
			{
				intValue = intValue + 1;
			}
			return intValue;
		}

		@Override
		public int getDataPosition(int position)
		{
			// Row positions are not multiplied by three here, so the controller receives the row
			// index itself.
			return position;
		}

	};

	public static class TabletPublicationFragment extends
			PublicationListFragment
	{

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);

			// Runs after super.onActivityCreated so the list view already exists when the store
			// placeholder background is applied.
			this.getListView().setBackgroundDrawable(
					DataCache.getInstance().loadPlaceholder(getResources(),
							R.drawable.background_store_light_download));
		};

		@Override
		protected GTVLoaderCustomBase.BaseListAdapter createAdapter(FragmentActivity activity)
		{
			return new TabletPublicationAdapter(this.getActivity());
		}

	};

}
