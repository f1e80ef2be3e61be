package com.gi.touchyBooks.core.state;

/**
 * The session's subscription, as the server last reported it. The server's subscription types
 * name no plans, so an active subscription holds every plan and enables HD and standard books.
 */
public class SubscriptionInfo {

	private final boolean active;

	public SubscriptionInfo(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public boolean hasHdPlan() {
		return active;
	}

	public boolean hasDownloadPlan() {
		return active;
	}

	public boolean hasOfflinePlan() {
		return active;
	}

	public boolean isHdEnabled() {
		return active;
	}

	public boolean isStandardEnabled() {
		return active;
	}
}
