/*
 * Holds the current store type in one lazily created shared instance. The type stays null until
 * setStoreType is called, and the options menu's rate tab treats null as no known store.
 */
package com.tb.touchybooksstandalone.stores.manager;

public class StoreManager {
	
	private static StoreManager instance = null;
	
	public static StoreManager getInstance () {
		// Created on the first call; later calls return the same object, so a store type set once
		// is seen by every reader.
		if (instance == null) {
			instance = new StoreManager();
		}
		return instance;
	}
	
//	Fields ----------------------------------------------------------------
	private StoreType storeType = null;

//	Accessors -------------------------------------------------------------
	public StoreType getStoreType() {
		return storeType;
	}

	public void setStoreType(StoreType storeType) {
		this.storeType = storeType;
	}
	
//	SubClasses ------------------------------------------------------------
	public static enum StoreType {
		GOOGLE, AMAZON, NOOK, SAMSUNG, OTHERS;
	}	
	
}
