/*
 * Builds the view for the item at an index from a base view.
 */
package com.gi.playtales.store.common.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewFactory {
	public View createItemView(int index, View baseItem, ViewGroup parent);
}
