/*
 * Item-click handler that forwards only the first click to onItemClicked, and logs and drops every
 * later one until reset is called.
 */
package com.gi.androidutilities.gui;

import android.view.View;
import android.widget.AdapterView;

import com.gi.androidutilities.utils.log.Logger;

public abstract class SingleItemClickListener implements AdapterView.OnItemClickListener, Resettable {

	private int clickCount = 0;

	@Override
	public synchronized void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The count keeps growing past 1, so the warning shows how many clicks arrived; for
		// example, a third click logs 3.
		clickCount++;
		if (clickCount == 1) {
			dispatchItemClick(parent, view, position, id);
		} else {
			Logger.warn("AndroidUtilities", "OnItemHellCleeperListener", "Evento no permitido -> " + clickCount);
		}
	}

	public void dispatchItemClick(AdapterView<?> parent, View view, int position, long id) {
		onItemClicked(parent, view, position, id);
	}

	@Override
	public void reset() {
		clickCount = 0;
	}

	public abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);

}
