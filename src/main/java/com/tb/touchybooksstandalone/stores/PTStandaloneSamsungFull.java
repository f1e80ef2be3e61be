/*
 * Samsung variant of the standalone screen. It reports SAMSUNG as its store and, on each resume
 * after the parent's resume, calls setupStore with itself when the reported store is SAMSUNG.
 */
package com.tb.touchybooksstandalone.stores;

import com.tb.touchybooksstandalone.stores.manager.StoreManager.StoreType;
import com.tb.touchybooksstandalone.stores.screen.PTStandaloneScreenState;

public abstract class PTStandaloneSamsungFull extends PTStandaloneScreenState {
	
	@SuppressWarnings("ConstantConditions")
	@Override
	public void onResume() {
		super.onResume();
		// True unless a subclass overrides getStore.
		if (getStore() == StoreType.SAMSUNG) {
			setupStore(this);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected StoreType getStore() {
		return StoreType.SAMSUNG;
	}
	
}
