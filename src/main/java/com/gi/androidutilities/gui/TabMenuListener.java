/*
 * Tab button click handler that blocks the other listeners in its group while it switches tabs.
 */
package com.gi.androidutilities.gui;

import android.widget.TabHost;

public class TabMenuListener extends SingleClickListener {

	private int tabIndex;
	private TabHost tabHost;
	private ListenerGroup listeners;

	@Override
	public void onClicked() {
		// enableAll sets every count to 1, so their next click is rejected; reset then re-arms
		// this listener.
		listeners.enableAll();
		reset();
		if (tabHost.getCurrentTab() == tabIndex) {
			listeners.resetAll();
		} else {
			tabHost.setCurrentTab(tabIndex);
		}
	}

}
