/*
 * Lets a controller ask whether billing is available.
 */
package com.gi.playtales.store.common.listener;

public interface BillingAvailability {

	public boolean isBillingAvailable();

}
