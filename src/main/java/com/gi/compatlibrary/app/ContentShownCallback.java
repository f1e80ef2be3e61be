package com.gi.compatlibrary.app;

/**
 * Lets a controller show a fragment's content, or hide it behind progress, while data loads.
 */
public interface ContentShownCallback {

	public void setContentShown(boolean shown, boolean animate);

}
