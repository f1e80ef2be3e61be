/*
 * Stand-in for the Amazon in-app purchasing SDK's subscription period (see PurchasingManager).
 */
package com.amazon.inapp.purchasing;

import java.util.Date;

public class SubscriptionPeriod {

	private final Date startDate;

	public SubscriptionPeriod(Date startDate) {
		this.startDate = startDate;
	}

	public Date getStartDate() {
		return startDate;
	}
}
