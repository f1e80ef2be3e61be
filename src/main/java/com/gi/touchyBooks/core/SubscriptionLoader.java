/*
 * Loads subscription plans in the background for SubscribeNowFragment. It picks the plan class by
 * whether the context implements AmazonBilling, asks SubscriptionOrders for that store's
 * subscription types and fetches the prices for the plan's tier. It then sets both the monthly and
 * the yearly plan only when exactly two types match the plan's titles, in either order. Errors are
 * printed, and the plans come back with their prices unset.
 */
package com.gi.touchyBooks.core;

import android.content.Context;

import com.gi.inapplibrary.amazon.AmazonBilling;
import com.gi.touchyBooks.core.amazon.AmazonStoreOption;
import com.gi.touchyBooks.core.util.PriceFormatter;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.touchyBooks.ws.v3.impl.SubscriptionOrders;
import com.gi.touchyBooks.ws.v3.dto.SubscriptionType;
import com.gi.touchyBooks.ws.v3.dto.SubscriptionTypes;
import com.gi.webservicelibrary.exceptions.WebServiceCallException;
import com.gi.webservicelibrary.exceptions.WebServiceException;

@SuppressWarnings("rawtypes")
public class SubscriptionLoader extends android.support.v4.content.AsyncTaskLoader {

	private Context context;
	
	public SubscriptionLoader(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public Object loadInBackground() {
		// The result is delivered to the fragment's onLoadFinished.
		return loadSubscriptions();	
	}
	
	
	@SuppressWarnings("unchecked")
	public SubscriptionPlans loadSubscriptions() {
		// This object is built before the try block, so it is returned even when a call throws.
		SubscriptionPlans subscriptionPlans = null;
		// The Amazon screens use AmazonStoreOption; the others the Google Play plans.
		if (!(context instanceof AmazonBilling)) {
			subscriptionPlans = new SubscriptionPlans();
		}
		else subscriptionPlans = new AmazonStoreOption();
		try {
			SubscriptionOrders ws = new SubscriptionOrders(context);
			SubscriptionTypes subscriptionTypes = ws.getSubscriptionTypes(subscriptionPlans.getStoreName());
			PriceFormatter.fetchPrices(context, subscriptionPlans.getTierId());	
			
			// Only a list of exactly two types is used. For example [yearly, monthly] takes the
			// second branch below and sets both plans, while [monthly, other] sets nothing.
			if(subscriptionTypes!=null && subscriptionTypes.getSubscriptionTypes()!=null && !subscriptionTypes.getSubscriptionTypes().isEmpty() && subscriptionTypes.getSubscriptionTypes().size() == 2){
				 SubscriptionType type1 = (SubscriptionType) subscriptionTypes.getSubscriptionTypes().get(0);
				 SubscriptionType type2 = (SubscriptionType) subscriptionTypes.getSubscriptionTypes().get(1);
				 if(type1!=null && type2!=null){
					 if(type1.getName().equals(subscriptionPlans.getMonthlyTitle())){
						if(type2.getName().equals(subscriptionPlans.getYearlyTitle())){
							// Each price is formatted from the tier and the raw price of its own
							// type, and each plan keeps that type's store identifier.
							subscriptionPlans.setMonthly(PriceFormatter.formatPrice(type1.getTier().toString(), type1.getPrice()), type1.getStore_identifier());
							subscriptionPlans.setYearly(PriceFormatter.formatPrice(type2.getTier().toString(), type2.getPrice()), type2.getStore_identifier());
						}							
					 } else if(type1.getName().equals(subscriptionPlans.getYearlyTitle()) && type2.getName().equals(subscriptionPlans.getMonthlyTitle())){
						subscriptionPlans.setYearly(PriceFormatter.formatPrice(type1.getTier().toString(), type1.getPrice()), type1.getStore_identifier());
						subscriptionPlans.setMonthly(PriceFormatter.formatPrice(type2.getTier().toString(), type2.getPrice()), type2.getStore_identifier());
					}
				 }
			 }							
		} catch (ProcessingException e) {
			e.printStackTrace();
		} catch (WebServiceCallException e) {
			e.printStackTrace();
		} catch (WebServiceException e) {
			e.printStackTrace();
		}
		// Never null; callers must check getMonthly() and getYearly() instead.
		return subscriptionPlans;
	}
}
