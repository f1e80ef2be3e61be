/*
 * Subscription fragment for the Amazon store: purchase starts an Amazon purchase request for the
 * product and reports the returned request id, with the product id, to the host activity.
 */
package com.gi.touchyBooks.core.amazon;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.gi.inapplibrary.amazon.PurchaseRequestListener;
import com.gi.touchyBooks.core.SubscribeNowFragment;

public class AmazonPurchaseFragment extends SubscribeNowFragment {
	
	
	public final static String fragmentClassName = AmazonPurchaseFragment.class.getSimpleName();

	
	/**
	 * The host activity must implement PurchaseRequestListener, or the cast throws.
	 */
	@Override
    protected void purchase(Object service, String productId, String deviceId) {

		//Inicia la compra del producto seleccionado
		String requestId = PurchasingManager.initiatePurchaseRequest(productId);
		((PurchaseRequestListener)getActivity()).onPurchaseRequest(requestId, productId);
		

	}
	
}
