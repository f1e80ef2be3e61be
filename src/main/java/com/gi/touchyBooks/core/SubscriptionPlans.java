/*
 * Describes the Google Play plans: the fixed store name, tier id and titles that
 * SubscriptionLoader uses to match the server's types, plus the monthly and yearly details it
 * fills in. Each setter replaces the earlier details, and both getters return null until they are
 * set.
 */
package com.gi.touchyBooks.core;

public class SubscriptionPlans {
	
	private PlanDetails monthly;
	private PlanDetails yearly;
	
	public void setMonthly(String description, String identifier) {
		this.monthly = new PlanDetails(description, identifier);
	}
	public void setYearly(String description, String identifier) {
		this.yearly = new PlanDetails(description, identifier);
	}
	
	public String getStoreName() {
		return "GooglePlay";
	}
	public int getTierId() {
		return 5;
	}
	public String getMonthlyTitle() {
		return "Mensual Google Play";
	}
	public String getYearlyTitle() {
		return "Anual Google Play";
	}
	
	public class PlanDetails {
		private String price;
		private String storeIdentifier;
					
		public PlanDetails(String description, String identifier) {
			super();
			// The formatted description is stored as the price that the fragment shows.
			this.price = description;
			this.storeIdentifier = identifier;
		}

		public String getPrice() {
			return price;
		}
		
		public String getStoreIdentifier() {
			return storeIdentifier;
		}
	}
	
	public PlanDetails getMonthly() {
		return monthly;
	}
	public PlanDetails getYearly() {
		return yearly;
	}
}
