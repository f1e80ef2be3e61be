package com.gi.playtales.store;

import android.os.Bundle;

import com.gi.compatlibrary.app.position.PositionProvider;

public class PositionedStoreFragment extends StoreFragment implements
		PositionProvider {

	/**
	 * Separate from the base class's private position, and reported through PositionProvider. It is
	 * kept in the saved state, so a restored fragment reports the same position.
	 */
	private int position;
	
	public PositionedStoreFragment() {
		super();
	}
	
	public PositionedStoreFragment(int position) {
		super();
		this.position = position;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt("key_position");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("key_position", position);
	}

	@Override
	public int getPosition() {
		return position;
	}
}
