package com.gi.touchyBooks.core.util;

import android.content.Context;

import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.ws.services.CatalogService;

import org.json.JSONObject;

import java.text.DecimalFormat;

/**
 * Prices by tier: the server's tiers for an account type (fetched into DataCache.deviceTiers) give
 * each tier's price, shown after the currency prefix.
 */
public class PriceFormatter {

	public static String currencyPrefix = "$ ";

	/** Fetches the tiers of the account type; the ones held stay when the server can't answer. */
	public static void fetchPrices(Context context, int accountType) {
		try {
			DataCache.deviceTiers = new CatalogService(context).getDeviceTiers(accountType);
		} catch (Exception e) {
		}
	}

	/** Fetches the tiers of this device's variant. */
	public static void refreshPrices(Context context) {
		fetchPrices(context, AppVariant.getVariantCode(context));
	}

	/** The price of a tier, or null when no tiers are held or the tier isn't among them. */
	public static Double getTierPrice(String tier) {
		if (DataCache.deviceTiers != null && tier != null) {
			for (JSONObject entry : DataCache.deviceTiers.getTiers()) {
				if (tier.equals(entry.optString("tier"))) {
					return entry.optDouble("price");
				}
			}
		}
		return null;
	}

	/** The price, or without one the tier's price, after the currency prefix. */
	public static String formatPrice(String tier, Double price) {
		Double value = price != null ? price : getTierPrice(tier);
		return value != null ? currencyPrefix + new DecimalFormat("0.##").format(value) : "";
	}
}
