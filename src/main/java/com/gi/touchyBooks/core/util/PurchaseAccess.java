/*
 * Answers whether the session's subscription grants each kind of access. Every check first needs
 * SubscriptionManager.checkAccess(context, false) to be false and the session state to be non-null
 * and active. Each plan check then adds its own conditions.
 */
package com.gi.touchyBooks.core.util;

import android.content.Context;

import com.gi.touchyBooks.core.session.SessionHolder;
import com.gi.touchyBooks.core.state.SubscriptionInfo;

public class PurchaseAccess {


	public static boolean hasAnyPlan(Context context) {
		SubscriptionInfo suscription = SessionHolder.getInstance().getSessionState();
		// Any one of the three plans is enough, and no enabled flag is checked.
		return !SubscriptionManager.checkAccess(context, false) && suscription != null && suscription.isActive() && (suscription.hasHdPlan() || suscription.hasDownloadPlan() || suscription.hasOfflinePlan());
	}
	
	
	public static boolean hasHdAccess(Context context) {
		SubscriptionInfo suscription = SessionHolder.getInstance().getSessionState();
		// HD access needs both the HD enabled flag and an HD plan.
		return !SubscriptionManager.checkAccess(context, false) && suscription != null && suscription.isActive() && suscription.isHdEnabled() && suscription.hasHdPlan();
	}
	
	
	public static boolean hasDownloadAccess(Context context) {
		SubscriptionInfo suscription = SessionHolder.getInstance().getSessionState();
		// Download and offline access share the standard enabled flag and differ only in the plan
		// they require.
		return !SubscriptionManager.checkAccess(context, false) && suscription != null && suscription.isActive() && suscription.isStandardEnabled() && suscription.hasDownloadPlan();
	}
	
	
	public static boolean hasOfflineAccess(Context context) {
		SubscriptionInfo suscription = SessionHolder.getInstance().getSessionState();
		return !SubscriptionManager.checkAccess(context, false) && suscription != null && suscription.isActive() && suscription.isStandardEnabled() && suscription.hasOfflinePlan();
	}	
	
}
