/*
 * Receives a view that the host should attach for billing.
 */
package com.gi.playtales.store.common.listener;

import android.view.View;

public interface ViewAttachListener {
	
	public void attachView(View view);
}
