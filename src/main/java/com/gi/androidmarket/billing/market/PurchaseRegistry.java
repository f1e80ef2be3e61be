package com.gi.androidmarket.billing.market;

import com.gi.androidmarket.billing.market.manager.BillingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing managers that handle the purchases the market reports; billing screens register
 * theirs once billing is ready.
 */
public class PurchaseRegistry {
	private static final List<BillingManager> managers = new ArrayList<BillingManager>();

	public static synchronized void register(BillingManager manager) {
		if (manager != null && !managers.contains(manager)) {
			managers.add(manager);
		}
	}
}
