/*
 * Wraps a StoreNew in a LoaderItem. toString returns its title, or an empty string when the title
 * is null, and getStoreItem returns the wrapped object.
 */
package com.gi.playtales.store.catalog;

import com.gi.compatlibrary.loader.item.LoaderItem;
import com.gi.touchyBooks.ws.dto.StoreNew;

public class StoreItem extends LoaderItem {
	private StoreNew storeItem;
	
	public StoreItem(StoreNew storeItem) {
		this.storeItem = storeItem;
	}
	
	@Override
	public String toString() {
		return (storeItem.getTitle() != null ? storeItem.getTitle() : "");
	}
	
	public StoreNew getStoreItem() {
		return storeItem;
	}
}
