/*
 * Amazon variant of SubscriptionPlans that supplies the store name, the Spanish monthly and yearly
 * plan titles and a fixed tier id of 10.
 */
package com.gi.touchyBooks.core.amazon;

import com.gi.touchyBooks.core.SubscriptionPlans;

public class AmazonStoreOption extends SubscriptionPlans {
	
	public final static String className = AmazonStoreOption.class.getSimpleName();
	
		
	@Override
	public String getStoreName(){
		return "Amazon";

	}
	
	@Override
	public String getMonthlyTitle(){

		return "Mensual Amazon";

	}
	

	@Override
	public String getYearlyTitle(){
		
		return "Anual Amazon";

	}


	@Override
	public int getTierId(){
		return 10;

	}

}
