package com.gi.compatsherlocklibrary.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.gi.androidmarket.billing.BillingResult;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidmarket.billing.market.PurchaseRegistry;
import com.gi.compatlibrary.loader.item.LoaderItem;
import com.gi.marketcompatlibrary.billing.SherlockInAppBilling;
import com.gi.playtales.AdapterListener;
import com.gi.playtales.store.BaseStoreFragment;
import com.gi.touchyBooks.core.billing.PlayTalesBillingService;
import com.gi.touchyBooks.core.billing.store.PlayTalesPurchaseManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * An action-bar activity whose content is one list fragment: the fragment loads its items in the
 * background through a CustomLoader, shows them through a LoaderAdapter and, where its layout has
 * a visible detail container, shows details beside the list (dual pane). It holds the billing of
 * the details shown there.
 */
public abstract class LoaderCustomBase extends SherlockInAppBilling implements AdapterListener {

	/** The details beside the list, which purchase results are for. */
	private BaseStoreFragment details;

	/** The list fragment hands on its adapter at each resume, back from a details screen too. */
	@Override
	public void onAdapterAvailable(BaseAdapter adapter) {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a re-creation the fragment manager restores the list fragment.
		if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, createListFragment()).commit();
		}
	}

	protected abstract LoaderListFragment createListFragment();

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment instanceof BaseStoreFragment) {
			details = (BaseStoreFragment) fragment;
		}
	}

	@Override
	protected BillingService createBillingService() {
		return new PlayTalesBillingService();
	}

	@Override
	public void onPurchaseFinished(String orderId, Integer purchaseState, String signedData, BillingResult result) {
		if (details != null) {
			details.getStoreController().onPurchaseFinished(orderId, purchaseState, signedData, result);
		}
	}

	@Override
	public void onPurchaseCancelled() {
		if (details != null) {
			details.getStoreController().getPurchaseHandler().reset();
		}
	}

	@Override
	public void onRestoreRequested() {
		onPurchaseCancelled();
	}

	@Override
	public void onBillingSupported() {
	}

	@Override
	public void onBillingReady() {
		PurchaseRegistry.register(PlayTalesPurchaseManager.getInstance());
	}

	/**
	 * Tells its loader that the items changed when an intent of its filter arrives; the loader
	 * registers it while it is started.
	 */
	public static abstract class ChangesIntentReceiver extends BroadcastReceiver {
		private final CustomLoader loader;

		public ChangesIntentReceiver(CustomLoader loader) {
			this.loader = loader;
		}

		protected abstract IntentFilter getIntentFilter();

		@Override
		public void onReceive(Context context, Intent intent) {
			loader.onContentChanged();
		}
	}

	/**
	 * Loads the list's items off the main thread (getData) and keeps the last ones for the next
	 * start.
	 */
	public static abstract class CustomLoader extends AsyncTaskLoader<List<LoaderItem>> {
		protected Context context;
		private List<LoaderItem> items;
		private ChangesIntentReceiver receiver;

		public CustomLoader(Context context) {
			super(context);
			this.context = context;
		}

		/** The items, as a List of LoaderItem; called off the main thread. */
		public abstract Object getData();

		/** The receiver that tells this loader of changes, or null for none. */
		protected abstract ChangesIntentReceiver createChangesReceiver(CustomLoader loader);

		@SuppressWarnings("unchecked")
		@Override
		public List<LoaderItem> loadInBackground() {
			return (List<LoaderItem>) getData();
		}

		@Override
		public void deliverResult(List<LoaderItem> data) {
			if (isReset()) {
				return;
			}
			items = data;
			if (isStarted()) {
				super.deliverResult(data);
			}
		}

		@Override
		protected void onStartLoading() {
			if (items != null) {
				deliverResult(items);
			}
			if (receiver == null) {
				receiver = createChangesReceiver(this);
				if (receiver != null) {
					getContext().registerReceiver(receiver, receiver.getIntentFilter());
				}
			}
			if (takeContentChanged() || items == null) {
				forceLoad();
			}
		}

		@Override
		protected void onStopLoading() {
			cancelLoad();
		}

		@Override
		protected void onReset() {
			onStopLoading();
			items = null;
			if (receiver != null) {
				getContext().unregisterReceiver(receiver);
				receiver = null;
			}
		}

		/** Loads the items again (now, if the loader is started, else at its next start). */
		public void reload() {
			onContentChanged();
		}
	}

	/**
	 * The list's items, and the publication ids of the last load. Its position is how many items
	 * are available: each load and each added item move it to the end.
	 */
	public static abstract class LoaderAdapter extends BaseAdapter {
		private List<LoaderItem> data;
		private LinkedList<Long> ids;
		private int position;

		public LoaderAdapter(Context context) {
		}

		@Override
		public Object getItem(int position) {
			return data == null || position < 0 || position >= data.size() ? null : data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return getDataCount();
		}

		public int getDataCount() {
			return data == null ? 0 : data.size();
		}

		/** Null empties the list. */
		public void setData(List<LoaderItem> data) {
			this.data = data == null ? null : new ArrayList<LoaderItem>(data);
			position = getDataCount();
			notifyDataSetChanged();
		}

		public void addItem(Object item) {
			if (data == null) {
				data = new ArrayList<LoaderItem>();
			}
			data.add((LoaderItem) item);
			position = data.size();
			notifyDataSetChanged();
		}

		public void setPublicationIds(LinkedList<Long> ids) {
			this.ids = ids;
		}

		public LinkedList<Long> getIds() {
			return ids;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}
	}

	/**
	 * The list fragment: its layout (getLayoutId) holds a ListView with the id android.R.id.list
	 * and may hold an empty view (android.R.id.empty). It loads with loader 0, hides the list while
	 * loading and remembers the selected row.
	 */
	public static abstract class LoaderListFragment extends SherlockFragment implements LoaderManager.LoaderCallbacks<List<LoaderItem>> {
		protected LoaderAdapter adapter;
		protected boolean dualPane;
		protected int selectedPosition;
		private ListView list;

		protected abstract Integer getLayoutId();

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View root = inflater.inflate(getLayoutId(), container, false);
			list = (ListView) root.findViewById(android.R.id.list);
			View empty = root.findViewById(android.R.id.empty);
			if (empty != null) {
				empty.setBackgroundDrawable(getEmptyDrawable());
				list.setEmptyView(empty);
			}
			return root;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			setHasOptionsMenu(true);
			adapter = createAdapter(getActivity());
			list.setAdapter(adapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					handleListItemClick(list, view, position, id);
				}
			});
			// Dual pane only when the detail container is there and visible.
			View detail = getActivity().findViewById(getDetailContainerId());
			dualPane = detail != null && detail.getVisibility() == View.VISIBLE;
			if (dualPane) {
				list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			}
			if (savedInstanceState != null) {
				selectedPosition = savedInstanceState.getInt("selectedPosition", 0);
			}
			setContentShown(false);
			getLoaderManager().initLoader(0, null, this);
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt("selectedPosition", selectedPosition);
		}

		/** Shows the list, or hides it behind the action bar's progress while items load. */
		public void setContentShown(boolean shown) {
			list.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(!shown);
		}

		public ListView getItemsListView() {
			return list;
		}

		public abstract void handleListItemClick(ListView l, View v, int position, long id);

		@Override
		public Loader<List<LoaderItem>> onCreateLoader(int id, Bundle args) {
			return createLoader(getActivity());
		}

		@Override
		public void onLoadFinished(Loader<List<LoaderItem>> loader, List<LoaderItem> data) {
			onListLoaded(loader, data);
		}

		public void onListLoaded(Loader<List<LoaderItem>> loader, List<LoaderItem> data) {
			adapter.setData(data);
			setContentShown(true);
		}

		@Override
		public void onLoaderReset(Loader<List<LoaderItem>> loader) {
			adapter.setData(null);
		}

		/** The background of the empty view. */
		protected abstract Drawable getEmptyDrawable();

		/** The id of the view that shows details beside the list. */
		protected abstract int getDetailContainerId();

		protected abstract LoaderAdapter createAdapter(FragmentActivity activity);

		/** Whether the rows are the tablet's (several items a row). */
		protected abstract boolean isTabletLayout();

		protected abstract CustomLoader createLoader(FragmentActivity activity);
	}
}
