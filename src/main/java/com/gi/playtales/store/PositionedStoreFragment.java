package com.gi.playtales.store;

import com.gi.compatlibrary.app.position.PositionProvider;

public class PositionedStoreFragment extends StoreFragment implements
		PositionProvider {

	/**
	 * Separate from the base class's private position, and reported through PositionProvider.
	 */
	private int position;
	
	public PositionedStoreFragment(int position) {
		super();
		this.position = position;
	}

	@Override
	public int getPosition() {
		return position;
	}
}
