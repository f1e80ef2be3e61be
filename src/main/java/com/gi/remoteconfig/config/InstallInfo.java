package com.gi.remoteconfig.config;

/**
 * Settings for install tracking: whether it is on, and the tracker's id and key.
 */
public class InstallInfo {
	private boolean trackingEnabled = false;
	private String trackerId = null;
	private String trackerKey = null;

	public boolean isTrackingEnabled() {
		return trackingEnabled;
	}

	public void setTrackingEnabled(boolean trackingEnabled) {
		this.trackingEnabled = trackingEnabled;
	}

	public String getTrackerId() {
		return trackerId;
	}

	public void setTrackerId(String trackerId) {
		this.trackerId = trackerId;
	}

	public String getTrackerKey() {
		return trackerKey;
	}

	public void setTrackerKey(String trackerKey) {
		this.trackerKey = trackerKey;
	}
}
