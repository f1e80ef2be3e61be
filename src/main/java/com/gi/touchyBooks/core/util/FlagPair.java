package com.gi.touchyBooks.core.util;

/**
 * Two flags kept up to date by a storage watcher (StorageMonitor): the first tells that the
 * external storage can be read, the second that it can be written too.
 */
public class FlagPair {

	private boolean firstFlag;
	private boolean secondFlag;

	public boolean getFirstFlag() {
		return firstFlag;
	}

	public boolean getSecondFlag() {
		return secondFlag;
	}

	public void set(boolean firstFlag, boolean secondFlag) {
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
	}

}
