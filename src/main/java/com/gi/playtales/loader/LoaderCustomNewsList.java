/*
 * Shows the store news list, loaded from the shared StoreListCache, and opens the publication
 * behind a tapped entry. NewsListLoader wraps each cached StoreNew in a StoreItem. NewsListAdapter
 * hands each row to a PTSStoreNewsLoaderController, which is started when data arrives and stopped
 * when data is cleared or the fragment pauses. NewsListFragment routes taps by layout. On a
 * dual-pane tablet it swaps a detail fragment into the saironstar container. On a phone it starts
 * a detail activity. Entries whose publication id is -1 show a network error toast and make the
 * loader invalidate the cache and reload.
 */
package com.gi.playtales.loader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.compatlibrary.app.position.PositionProvider;
import com.gi.compatlibrary.loader.item.LoaderItem;
import com.gi.compatsherlocklibrary.loader.LoaderCustomBase;
import com.gi.playtales.AdapterListener;
import com.gi.playtales.PlayTales;
import com.gi.playtales.R;
import com.gi.playtales.StatusListener;
import com.gi.playtales.store.PositionedStoreFragment;
import com.gi.playtales.store.PtPublicationDetails;
import com.gi.playtales.store.loader.PublicationSource;
import com.gi.playtales.store.catalog.StoreItem;
import com.gi.playtales.store.catalog.StoreListCache;
import com.gi.playtales.store.controller.PTSStoreNewsLoaderController;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.util.PublicationIntents;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;
import com.gi.touchyBooks.ws.dto.StoreNew;

import java.util.LinkedList;
import java.util.List;

public class LoaderCustomNewsList extends
		LoaderCustomBase
{

	public static final String LOG_TAG = LoaderCustomNewsList.class
			.getSimpleName();

	protected LoaderCustomBase.LoaderListFragment createListFragment()
	{
		return new NewsListFragment();
	}

	public static class NewsListFragment extends
			LoaderCustomBase.LoaderListFragment implements StatusListener
	{

		protected static final String LOG_TAG = NewsListFragment.class
				.getSimpleName();

		/**
		 * Set only by createLoader; the click, scroll and load callbacks all reach the cache
		 * through it, so they depend on createLoader having run first.
		 */
		private NewsListLoader loader;

		protected LinearLayout contentLayout;

		/**
		 * Cleared after the first automatic detail load, so scrolling does not keep replacing the
		 * detail pane.
		 */
		boolean autoLoad = true;

		protected Integer getLayoutId()
		{
			return R.layout.ly_store_news_list;
		};

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);

			// Tablets are locked to landscape and phones to portrait.
			if (ScreenLayoutUtils.isTabletLayout(this.getActivity()))
			{
				this.getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			else
			{
				this.getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			this.getSherlockActivity().invalidateOptionsMenu();
			this.contentLayout = (LinearLayout) this.getView().findViewById(
					R.id.ly_store_news_content);
			// Tapping the content area hides the list and clears the cache, which forces a full
			// reload.
			this.contentLayout.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					NewsListFragment.this.setContentShown(false);
					loader.resetCache();
				}
			});
			this.getItemsListView().setOnScrollListener(new AbsListView.OnScrollListener()
			{

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState)
				{

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount)
				{
					Logger.debug(LOG_TAG, "firstVisibleItem ->" + firstVisibleItem
							+ ", visibleItemCount -> " + visibleItemCount
							+ ", totalItemCount ->" + totalItemCount);
					// Open the first visible item once in dual pane mode
					if (NewsListFragment.this.autoLoad
							&& NewsListFragment.this.dualPane && visibleItemCount > 0)
					{
						NewsListFragment.this.autoLoad = false;
						NewsListFragment.this.showDetailFragment(firstVisibleItem);
					}
				}
			});

		}

		/**
		 * Non-dual-pane tablets react only to rows tagged with Long -1, which are treated as
		 * network-error rows. Any other tap on such a layout does nothing.
		 */
		public void handleListItemClick(ListView l, View v, int position, long id)
		{
			Log.i("LoaderCustom", "Item clicked: " + id);
			this.selectedPosition = position;

			if (ScreenLayoutUtils.isTabletLayout(this.getActivity()))
			{
				if (this.dualPane)
				{
					this.showDetailFragment(position);
				}
				else if (v.getTag() != null && v.getTag().equals(new Long(-1)))
				{
					// Skipped while the cache is already refreshing, so repeated taps do not stack
					// invalidations or toasts.
					if (!loader.getCache().isRefreshing())
					{
						Toast.makeText(this.getActivity(),
								R.string.networkErrorStore, Toast.LENGTH_SHORT)
								.show();
						loader.invalidate();
					}
				}
			}
			else
			{
				this.openPublicationActivity(position);
			}
		}

		@Override
		public void onResume()
		{
			super.onResume();
			((AdapterListener) this.getActivity()).onAdapterAvailable(adapter);
		}

		@Override
		public void onPause()
		{
			((NewsListAdapter) adapter).getController().stop();
			super.onPause();
		}

		@Override
		public void onListLoaded(Loader<List<LoaderItem>> loader, List<LoaderItem> items)
		{
			super.onListLoaded(loader, items);
			// Publication ids are pushed to the adapter after the base class has applied the
			// items, and then the refreshing flag is cleared, which lets taps on error entries
			// trigger an invalidate again.
			adapter.setPublicationIds(this.loader.getCache().getStoreIds());
			this.loader.getCache().setRefreshing(false);
		}

		@Override
		public void onLoaderReset(Loader<List<LoaderItem>> loader)
		{
			super.onLoaderReset(loader);
			// Clears the shared cache when the loader's data is discarded.
			this.loader.getCache().reset();
		}

		protected Drawable getEmptyDrawable()
		{
			return DataCache.getInstance().loadPlaceholder(getResources(),
					R.drawable.background_store_light_download);
		};

		protected int getDetailContainerId()
		{
			return R.id.saironstar;
		}

		protected LoaderCustomBase.LoaderAdapter createAdapter(FragmentActivity activity)
		{
			return new NewsListAdapter(this.getActivity());
		}

		protected boolean isTabletLayout()
		{
			return false;
		}

		/**
		 * The loader is kept in the field as well as returned, because the other handlers use that
		 * field rather than the Loader passed to callbacks.
		 */
		protected LoaderCustomBase.CustomLoader createLoader(FragmentActivity activity)
		{
			if (this.getArguments() != null)
			{
				loader = new NewsListLoader(this.getActivity());
			}
			else
			{
				loader = new NewsListLoader(this.getActivity());
			}

			return loader;
		}

		@Override
		public void onItemDownloading(long position)
		{
			// Acts only when the adapter is a PublicationListAdapter; otherwise download state
			// changes are ignored.
			if (adapter instanceof LoaderCustomPublicationList.PublicationListAdapter)
			{
				((LoaderCustomPublicationList.PublicationListAdapter) adapter)
						.markDownloading(position);
			}
		}

		@Override
		public void onItemPaused(long position)
		{
			if (adapter instanceof LoaderCustomPublicationList.PublicationListAdapter)
			{
				((LoaderCustomPublicationList.PublicationListAdapter) adapter)
						.markFinished(position);
			}
		}

		protected void showDetailFragment(int position)
		{
			// Reads the row through the list view's adapter at the raw position. A null row or a
			// missing publication ends the method without any change.
			StoreItem row = (StoreItem) getItemsListView().getAdapter().getItem(position);
			StoreNew content = row != null ? row.getStoreItem() : null;
			if (content == null || content.getPublication() == null)
			{
				return;
			}

			if (content.getPublication().getId().equals(new Long(-1)))
			{
				if (!loader.getCache().isRefreshing())
				{
					Toast.makeText(this.getActivity(),
							R.string.networkErrorStore, Toast.LENGTH_SHORT)
							.show();
					loader.invalidate();
				}
			}
			else
			{
				this.getItemsListView().setItemChecked(position, true);
				boolean showFragment = true;

				// If the fragment already in the detail container reports this same position, it
				// is kept, so tapping the selected row again does not rebuild it.
				Fragment curFragment = this.getFragmentManager()
						.findFragmentById(R.id.saironstar);
				if (curFragment != null)
				{
					if (curFragment instanceof PositionProvider)
					{
						PositionProvider pp = (PositionProvider) curFragment;
						if (pp.getPosition() == position)
						{
							showFragment = false;
						}
					}
				}
				if (showFragment)
				{
					// The fragment carries its list position, which the check above reads back
					// through PositionProvider.
					Fragment fragment = new PositionedStoreFragment(position);

					Bundle bundleArgumentos = PublicationIntents
							.buildDetailBundle(content.getPublication(), content
									.getPublication().getId());
					fragment.setArguments(bundleArgumentos);

					FragmentTransaction ft = this.getFragmentManager()
							.beginTransaction();
					ft.replace(R.id.saironstar, fragment);
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					ft.commit();
				}
			}
		}

		protected void openPublicationActivity(int position)
		{
			// The list view's adapter must implement PublicationSource for this cast to succeed;
			// NewsListAdapter does.
			PublicationSource source = (PublicationSource) getItemsListView().getAdapter();
			// Goes through getDataPosition, which is the identity in NewsListAdapter.
			StoreItem row = (StoreItem) source.getLoaderItem(source.getDataPosition(position));
			StoreNew content = row != null ? row.getStoreItem() : null;
			if (content == null || content.getPublication() == null)
			{
				return;
			}

			if (content.getPublication().getId().equals(new Long(-1)))
			{
				if (!loader.getCache().isRefreshing())
				{
					Toast.makeText(this.getActivity(),
							R.string.networkErrorStore, Toast.LENGTH_SHORT)
							.show();
					loader.invalidate();
				}
			}
			else
			{
				// The cached publication from DataCache is passed when the static map exists;
				// otherwise null is passed.
				Intent intent = PublicationIntents.createDetailIntent(true,
						this.getActivity(), content.getPublication().getId(),
						DataCache.publications != null ? DataCache.publications
								.get(content.getPublication().getId()) : null,
						PtPublicationDetails.class, null);

				// Started for a result with request code 1 from the hosting activity, so the
				// activity receives the result.
				this.getActivity().startActivityForResult(intent, 1);
			}
		}

	};

	public static class NewsListAdapter extends
			LoaderCustomBase.LoaderAdapter implements
			PublicationSource
	{

		private String title;
		private PTSStoreNewsLoaderController controller;
		protected Context context;

		/**
		 * context is assigned before createController because the controller is built from that
		 * field.
		 */
		public NewsListAdapter(Context context)
		{
			super(context);
			this.context = context;
			controller = createController();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Each row's StoreItem is unwrapped to its StoreNew, and the controller renders it,
			// reusing convertView.
			return controller.getView(position,
					((StoreItem) this.getItem(getDataPosition(position)))
							.getStoreItem(), convertView, parent);
		}

		@Override
		public int getDataPosition(int position)
		{
			return position;
		}

		protected Integer getEmptyId()
		{
			return null;
		}

		@Override
		public void setData(List<LoaderItem> items)
		{
			// A non-null list starts the controller and null stops it, both before the base
			// adapter stores the items.
			if (items != null)
			{
				controller.start();
			}
			else
			{
				controller.stop();
			}
			super.setData(items);
		}

		@Override
		public int getCount()
		{
			return super.getCount();
		}

		@Override
		public LoaderItem getLoaderItem(int position)
		{
			return (LoaderItem) this.getItem(position);
		}

		@Override
		public void setDataListener(LoaderItem item)
		{
			// Appends the item to the adapter's data instead of replacing it.
			addItem((Object) item);
		}

		protected PTSStoreNewsLoaderController createController()
		{
			Logger.debug(PlayTales.DEBUG,
					LoaderCustomNewsList.LOG_TAG,
					"Instanciando el PTSStoreNewsLoaderControllerFeatured");
			return new PTSStoreNewsLoaderController(context, this);
		}

		@Override
		public String getTitle()
		{
			return title;
		}

		public PTSStoreNewsLoaderController getController()
		{
			return controller;
		}

	};

	/**
	 * Reads news straight from the StoreListCache singleton for the given context, so every
	 * fragment using this loader shares one cache.
	 */
	public static class NewsListLoader extends
			LoaderCustomBase.CustomLoader
	{

		private StoreListCache storeCache;

		public NewsListLoader(Context context)
		{
			super(context);

			storeCache = StoreListCache.getInstance(context);
		}

		public Object getData()
		{
			return this.loadItems();
		}

		/**
		 * Never returns null: a null or empty cache gives an empty list. Otherwise the list keeps
		 * the cache order, with one StoreItem per StoreNew.
		 */
		public List<LoaderItem> loadItems()
		{
			LinkedList<LoaderItem> items = new LinkedList<LoaderItem>();

			List<StoreNew> publications = storeCache.getStoreItems();
			if (publications != null && !publications.isEmpty())
			{
				for (StoreNew next : publications)
				{
					StoreItem storeItem = new StoreItem(next);
					items.add(storeItem);
				}
			}
			else
			{
				return items;
			}

			return items;
		}

		/**
		 * Invalidates the cache and then reloads. Synchronized with resetCache so the two cannot
		 * overlap on this loader.
		 */
		public synchronized void invalidate()
		{
			storeCache.invalidate();
			reload();
		}

		/**
		 * Resets the cache instead of invalidating it, and then reloads.
		 */
		public synchronized void resetCache()
		{
			storeCache.reset();
			reload();
		}

		public StoreListCache getCache()
		{
			return storeCache;
		}

		protected LoaderCustomBase.ChangesIntentReceiver createChangesReceiver(
				LoaderCustomBase.CustomLoader loader)
		{
			return null;
		}

	};

}
