package com.gi.touchyBooks.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gi.androidmarket.billing.PurchaseData;
import com.gi.androidmarket.billing.PurchaseListener;
import com.gi.touchyBooks.core.session.SessionHolder;
import com.gi.touchyBooks.core.state.SubscriptionInfo;
import com.gi.touchyBooks.core.util.dto.SubsInfoBackup;
import com.gi.touchyBooks.core.util.dto.SubsInfoBackupList;
import com.gi.touchyBooks.ws.api.model.Account;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.touchyBooks.ws.services.UserService;
import com.gi.touchyBooks.ws.v3.dto.AddSubscription;
import com.gi.touchyBooks.ws.v3.dto.CheckSubscription;
import com.gi.touchyBooks.ws.v3.impl.SubscriptionOrders;
import com.gi.webservicelibrary.exceptions.WebServiceException;
import com.google.gson.Gson;

/**
 * The user's subscription as the server knows it. A store's purchase counts only once the server
 * has accepted its receipt (restorePurchase); until then it is kept as a backup to send again. The
 * last answer is kept in preferences ("Subscription_Preferences") with the time it was asked.
 */
public class SubscriptionManager {
	private static final String PREFERENCES = "Subscription_Preferences";

	/**
	 * Sends a store's purchase to the server. True when the server added the subscription; the
	 * purchase stays backed up until then.
	 */
	public static boolean restorePurchase(Context context, PurchaseListener purchase, String receipt) throws ProcessingException, WebServiceException {
		SubsInfoBackupList backups = loadBackupList(context);
		SubsInfoBackup backup = null;
		if (purchase instanceof PurchaseData) {
			PurchaseData data = (PurchaseData) purchase;
			backup = new SubsInfoBackup(data.getSku(), data.getPurchaseToken(), data.getPurchaseTime(), receipt);
			removeBackup(backups, receipt);
			backups.getList().add(backup);
			saveBackupList(context, backups);
		}
		Account login = LicenseCache.loadLicense(context, false);
		AddSubscription added = new SubscriptionOrders(context).addSubscription(login, receipt);
		boolean subscribed = added != null && Boolean.TRUE.equals(added.getSubscribed());
		if (subscribed) {
			removeBackup(backups, receipt);
			saveBackupList(context, backups);
			CheckSubscription subscription = new CheckSubscription();
			subscription.setSubscribed(true);
			subscription.setSubscription_data(added.getSubscription_data());
			store(context, subscription);
		}
		return subscribed;
	}

	private static void removeBackup(SubsInfoBackupList backups, String receipt) {
		for (int i = backups.getList().size() - 1; i >= 0; i--) {
			if (backups.getList().get(i).getReceipt().equals(receipt)) {
				backups.getList().remove(i);
			}
		}
	}

	/**
	 * Asks the server whether the licensed user is subscribed and keeps the answer. Null when
	 * there is no licence or the server can't answer.
	 */
	public static CheckSubscription refreshSubscription(Context context) {
		Account login = LicenseCache.loadLicense(context, false);
		if (login == null || login.getUser() == null) {
			return null;
		}
		try {
			CheckSubscription subscription = new CheckSubscription();
			subscription.setSubscribed(new UserService(context).isSubscribed(String.valueOf(login.getUser().getId())));
			store(context, subscription);
			return subscription;
		} catch (Exception e) {
			return null;
		}
	}

	private static void store(Context context, CheckSubscription subscription) {
		preferences(context).edit().putString("subscription", subscription.toString())
				.putString("last_receipt", String.valueOf(System.currentTimeMillis())).commit();
		SessionHolder.getInstance().setSessionState(new SubscriptionInfo(!isSubscriptionValid(subscription) && subscription.getSubscribed()));
	}

	/** The server's last answer, or null. */
	public static CheckSubscription getSubscription(Context context) {
		String json = preferences(context).getString("subscription", null);
		return json == null ? null : new Gson().fromJson(json, CheckSubscription.class);
	}

	/**
	 * True when the answer holds no subscription data, so that it must be asked again; callers
	 * count a subscription as active only when this is false and it is subscribed.
	 */
	public static boolean isSubscriptionValid(CheckSubscription subscription) {
		return subscription.getSubscription_data() == null;
	}

	/** When the server last answered, in milliseconds as text; null before any answer. */
	public static String getLastReceipt(Context context) {
		return preferences(context).getString("last_receipt", null);
	}

	public static SubsInfoBackupList loadBackupList(Context context) {
		String json = preferences(context).getString("backups", null);
		return json == null ? new SubsInfoBackupList() : new Gson().fromJson(json, SubsInfoBackupList.class);
	}

	private static void saveBackupList(Context context, SubsInfoBackupList backups) {
		preferences(context).edit().putString("backups", backups.toString()).commit();
	}

	/**
	 * False when the user may read: the server's answer (asked again when refresh) shows an active
	 * subscription. True otherwise.
	 */
	public static boolean checkAccess(Context context, boolean refresh) {
		CheckSubscription subscription = refresh ? refreshSubscription(context) : getSubscription(context);
		return subscription == null || isSubscriptionValid(subscription) || !Boolean.TRUE.equals(subscription.getSubscribed());
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
