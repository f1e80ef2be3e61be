package com.gi.compatsherlocklibrary.tv.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gi.androidmarket.billing.BillingResult;
import com.gi.androidmarket.billing.InAppBilling;
import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidmarket.billing.market.PurchaseRegistry;
import com.gi.compatlibrary.CompatIds;
import com.gi.compatlibrary.loader.BaseLoader;
import com.gi.compatlibrary.loader.FragmentLoaderCustomBase;
import com.gi.compatlibrary.loader.item.LoaderItem;
import com.gi.playtales.AdapterListener;
import com.gi.playtales.store.BaseStoreFragment;
import com.gi.touchyBooks.core.billing.PlayTalesBillingService;
import com.gi.touchyBooks.core.billing.store.PlayTalesPurchaseManager;

import java.util.List;

/**
 * The TV screens' list activity (no action bar): a billing activity laid out as
 * FragmentLoaderCustomBase, with its loader (BaseLoader), an adapter that takes the loaded items,
 * and a list fragment that may use its own layout (holding a ListView with the id
 * android.R.id.list). It holds the billing of the details shown beside the list.
 */
public abstract class GTVLoaderCustomBase extends InAppBilling implements AdapterListener {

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
		setContentView(CompatIds.LayoutIds.root);
		FragmentManager fm = getSupportFragmentManager();
		if (fm.findFragmentById(android.R.id.content) == null) {
			fm.beginTransaction().add(android.R.id.content, createListFragment()).commit();
		}
	}

	protected abstract BaseListFragment createListFragment();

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

	public static abstract class ChangesIntentReceiver extends BaseLoader.ChangesIntentReceiver {
	}

	/**
	 * A BaseLoader built with its context, which it also keeps as data.
	 */
	public static abstract class BaseListLoader extends BaseLoader {
		protected Context data;

		public BaseListLoader(Context context) {
			super(context);
			data = context;
		}

		@Override
		protected BaseLoader.ChangesIntentReceiver createReceiver(BaseLoader loaderBase) {
			return createReceiver((BaseListLoader) loaderBase);
		}

		/** The receiver that tells this loader of changes, or null for none. */
		protected abstract ChangesIntentReceiver createReceiver(BaseListLoader loaderBase);
	}

	/**
	 * The list's items, set by each load. Its position is how many items are available: each load
	 * and each appended item move it to the end.
	 */
	public static abstract class BaseListAdapter extends FragmentLoaderCustomBase.FragmentLoaderAdapter {
		private int position;

		public BaseListAdapter(Context context) {
			this.context = context;
		}

		public int getDataCount() {
			return items.size();
		}

		/** Null empties the list. */
		public void setData(List<LoaderItem> data) {
			items.clear();
			if (data != null) {
				items.addAll(data);
			}
			position = items.size();
			notifyDataSetChanged();
		}

		public void append(Object item) {
			items.add((LoaderItem) item);
			position = items.size();
			notifyDataSetChanged();
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}
	}

	/**
	 * FragmentLoaderCustomBase's list fragment, fed by loader 0 through onListLoaded.
	 */
	public static abstract class BaseListFragment extends FragmentLoaderCustomBase.BaseListFragment {

		/** The fragment's own layout, or null for the plain list with its progress. */
		protected Integer getLayoutRes() {
			return null;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			Integer layout = getLayoutRes();
			return layout != null ? inflater.inflate(layout, container, false) : super.onCreateView(inflater, container, savedInstanceState);
		}

		/** With its own layout, the list hides while the activity's progress shows. */
		@Override
		public void setListShown(boolean shown) {
			if (getLayoutRes() == null) {
				super.setListShown(shown);
				return;
			}
			getListView().setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
			getActivity().setProgressBarIndeterminateVisibility(!shown);
		}

		@Override
		public Loader<List<LoaderItem>> onCreateLoader(int id, Bundle args) {
			return createLoader(getActivity());
		}

		@Override
		public void onLoadFinished(Loader<List<LoaderItem>> loader, List<LoaderItem> data) {
			onListLoaded(loader, data);
		}

		public void onListLoaded(Loader<List<LoaderItem>> loader, List<LoaderItem> data) {
			((BaseListAdapter) adapter).setData(data);
			setListShown(true);
		}

		@Override
		public void onLoaderReset(Loader<List<LoaderItem>> loader) {
			((BaseListAdapter) adapter).setData(null);
		}

		@Override
		protected abstract BaseListAdapter createAdapter(FragmentActivity activity);

		protected abstract BaseListLoader createLoader(FragmentActivity activity);
	}
}
