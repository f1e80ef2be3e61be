/*
 * Offers subscription plans and checks a purchase. onActivityCreated starts loader 0.
 * onCreateLoader builds and starts a SubscriptionLoader while a progress view hides the content,
 * and onLoadFinished hands the result to showPrices, which binds each price view to a purchase
 * request. Separately, startPurchase runs a PurchaseTask: it shows dialog 51 on the UI thread,
 * verifies in the background through SubscriptionManager, then either reports to the host and
 * finishes with RESULT_OK, or shows dialog 52.
 */
package com.gi.touchyBooks.core;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gi.androidmarket.billing.BillingHost;
import com.gi.androidmarket.billing.PurchaseListener;
import com.gi.androidutilities.gui.Resettable;
import com.gi.androidutilitiesretro.DialogCallbacks;
import com.gi.compatlibrary.app.ProgressFragment;
import com.gi.touchyBooks.core.util.RestoreTransactions;
import com.gi.touchyBooks.core.util.SubscriptionManager;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.webservicelibrary.exceptions.WebServiceCallException;
import com.gi.webservicelibrary.exceptions.WebServiceException;

/**
 * Shows monthly and yearly prices from SubscriptionLoader, and a tap buys through the host. The
 * host must be a BillingHost and a DialogCallbacks, or the casts below throw
 * ClassCastException.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SubscribeNowFragment extends ProgressFragment implements LoaderManager.LoaderCallbacks{
	
	protected Context appContext;
	
	private TextView monthlyPriceView;
	private TextView yearlyPriceView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the host Activity itself, and the loader and the toasts use it as their Context.
		appContext = this.getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		View contentView = (View)inflater.inflate(AppResources.Layout.pt_subscribe_now, container, false);
		// The price views are kept in fields because showPrices fills them only after the loader
		// returns. Each one is checked for null there.
		monthlyPriceView = (TextView) contentView.findViewById(AppResources.Id.subscribe_now_monthly_price);
		yearlyPriceView = (TextView) contentView.findViewById(AppResources.Id.subscribe_now_yearly_price);
		
		((ImageView) contentView.findViewById(AppResources.Id.subscribeNowCloseIcon)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closing this way finishes the host without setting a result.
				getActivity().finish();
			}
		});
		
		return contentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loader id 0 is the same one findViews restarts, and initLoader reuses an existing loader
		// with its data.
		getLoaderManager().initLoader(0, null, this);
	}

	
	@Override
	public Loader<SubscriptionPlans> onCreateLoader(int id, Bundle args) {	
		SubscriptionLoader loader = new SubscriptionLoader(appContext);
		// SubscriptionLoader does not start itself when the loader starts, so without forceLoad no
		// data would arrive.
		loader.forceLoad();
		// Shows the progress view until showPrices reveals the content, or until the screen is
		// finished.
		setContentShown(false, true);
		return loader;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		showPrices(loader, (SubscriptionPlans)data);
	}
	
	@Override
	public void onLoaderReset(Loader loader) {
		
	}

	public void showPrices(Loader<SubscriptionPlans> loader, final SubscriptionPlans plans) {
		// Both plans must be present. SubscriptionLoader leaves them unset when a call fails or
		// when the server's names don't match, and then this screen closes as canceled.
		if(plans!=null && plans.getMonthly()!=null && plans.getYearly()!=null){
			setContentShown(true, true);
			if(monthlyPriceView != null) {
				monthlyPriceView.setText(plans.getMonthly().getPrice());
				// The listener reads the final plans captured here, so a tap uses the plans of
				// this load.
				monthlyPriceView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Buys a subscription with the plan's store identifier and its title as
						// the product name.
						purchase("subs", plans.getMonthly().getStoreIdentifier(), plans.getMonthlyTitle());
					}
				});
			}
			if(yearlyPriceView != null) {
				yearlyPriceView.setText(plans.getYearly().getPrice());
				yearlyPriceView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						purchase("subs", plans.getYearly().getStoreIdentifier(), plans.getYearlyTitle());
					}
				});
			}
		} else {
			// The result is set before finish so the caller receives RESULT_CANCELED.
			getActivity().setResult(Activity.RESULT_CANCELED);
			getActivity().finish();
			Toast.makeText(appContext, "Unspected error", Toast.LENGTH_SHORT).show();
		}
	 }
	
	protected void purchase(Object type, final String productId, final String productName) {
		((BillingHost)getActivity()).requestPurchase((String)type, productId, productName);
	}
	
	public void refresh() {
		
	}
	
	/** Loads the plans again. */
	public void findViews() {
		getLoaderManager().restartLoader(0, null, this);
	}
	
	// Returns true when the id is handled, so other ids can fall through to other handling. 51
	// shows the progress message, and 52 shows a confirm dialog with the failure title and an OK
	// button.
	public boolean handleDialog(int id) {
		switch (id) {
			case 51:
				((DialogCallbacks)getActivity()).showMessageDialog(null, AppResources.Strings.progress_dialog_message_do_purchase);
				return true;
			case 52:
				((DialogCallbacks)getActivity()).showConfirmDialog(id, null, null, AppResources.Strings.purchaseFailTitle, android.R.string.ok, null, null, null);
				return true;
			default:
			    return false;
		}
	}
	
	/*
	 * PURCHASE TASK
	 */
	
	public void startPurchase(String productId, Integer tierId, String orderId, PurchaseListener purchaseListener) {
		// Passing null means every dialogListener reset in the task is skipped.
		PurchaseTask purchaseTask = new PurchaseTask(null, productId, tierId, orderId, purchaseListener);
		purchaseTask.execute();		
	}
	
	// onPreExecute and onPostExecute run on the UI thread around verifyPurchase, which runs on a
	// worker thread.
	public class PurchaseTask extends AsyncTask<Void, Void, Boolean> {
		private Resettable dialogListener;
		private String productId;
		private Integer tierId;
		private String orderId;
		private PurchaseListener purchaseListener;

		public PurchaseTask(Resettable dialogListener, String productId, Integer tierId, String orderId, PurchaseListener purchaseListener) {
			super();
			this.dialogListener = dialogListener;
			this.productId = productId;
			this.tierId = tierId;
			this.orderId = orderId;
			this.purchaseListener = purchaseListener;
		}

		@Override
		protected void onPreExecute() {
			handleDialog(51);
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			return verifyPurchase(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			finishPurchase(result);
		}
		
		// doInBackground
		protected Boolean verifyPurchase(Void... params) {
			// Stays false when any listed exception is caught, so finishPurchase then takes the
			// failure path. purchaseListener must be non-null because its store name is read here.
			Boolean result = false;
			try {
				result = SubscriptionManager.restorePurchase(SubscribeNowFragment.this.getActivity(), purchaseListener, new PurchaseEntity(productId, purchaseListener.getStoreName()).toString());
			} catch (ProcessingException e) {
				if(dialogListener != null) {
					dialogListener.reset();
				}
			} catch (WebServiceCallException e) {
				if(dialogListener != null) {
					dialogListener.reset();
				}
			} catch (WebServiceException e) {
				if(dialogListener != null) {
					dialogListener.reset();
				}
			}
			return result;
		}
		
		// onPostExecute
		protected void finishPurchase(Boolean result) {
			// The null check guards the unboxing of the Boolean. On success the host records the
			// tier and the order, the dialog closes, the stored restore state is cleared and the
			// screen finishes with RESULT_OK.
			if (result!=null && result) {
				((BillingHost)getActivity()).handleBillingResult(tierId, orderId);
				
				// Cerrar dialog
				((DialogCallbacks)getActivity()).dismissDialog();
				
				Toast.makeText(appContext, AppResources.Strings.toast_message_purchase_ok, Toast.LENGTH_SHORT).show();
				RestoreTransactions.clearRestoreState(appContext);
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			} else {
				// Cerrar dialog
				((DialogCallbacks)getActivity()).dismissDialog();
				
				// Abrir dialog de error
				handleDialog(52);
			}
			// Runs after both the success path and the failure path.
			if (dialogListener != null) {
				dialogListener.reset();
			}			
		}		
	}
	
}
