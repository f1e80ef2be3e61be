/*
 * Abstract base that keeps an enabled flag, off by default, and leaves the availability check to
 * each subclass.
 */
package com.gi.ad.base;

public abstract class BaseAdapter2 {
	
	@SuppressWarnings("unused")
	private static final String TAG = BaseAdapter2.class.getSimpleName();
	
	protected boolean enabled = false;
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public abstract boolean isAvailable();
}
