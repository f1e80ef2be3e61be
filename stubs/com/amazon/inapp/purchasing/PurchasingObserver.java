/*
 * Stand-in for the Amazon in-app purchasing SDK's observer (see PurchasingManager).
 */
package com.amazon.inapp.purchasing;

public interface PurchasingObserver {

	void onPurchaseResponse(PurchaseResponse response);
}
