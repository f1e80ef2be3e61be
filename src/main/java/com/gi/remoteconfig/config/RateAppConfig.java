package com.gi.remoteconfig.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings for the rate dialog: whether it is on, the store page to rate at, every how many
 * launches it shows and whether it repeats. The launch count is kept in the app's preferences;
 * -1 means the user rated or declined.
 */
public class RateAppConfig {
	private static final String PREFERENCES = "rate_app_preferences";
	private static final String LAUNCH_COUNT = "launch_count";

	private boolean enabled = false;
	private String storeUrl = null;
	private Integer launchInterval = null;
	private Boolean repeating = null;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getStoreUrl() {
		return storeUrl;
	}

	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}

	public Integer getLaunchInterval() {
		return launchInterval;
	}

	public void setLaunchInterval(Integer launchInterval) {
		this.launchInterval = launchInterval;
	}

	public Boolean isRepeating() {
		return repeating;
	}

	public void setRepeating(Boolean repeating) {
		this.repeating = repeating;
	}

	public int getLaunchCount(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(LAUNCH_COUNT, 0);
	}

	public void setLaunchCount(Context context, int count) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.putInt(LAUNCH_COUNT, count);
		editor.commit();
	}
}
