package com.gi.playtales.store.loader;

import java.util.LinkedList;

import com.gi.compatlibrary.loader.item.LoaderItem;

/**
 * Source of publication items addressed by position, which also keeps a settable current position.
 * A list row reads the item at getDataPosition(row).
 */
public interface PublicationSource {

	public String getTitle();

	public void setDataListener(LoaderItem loader);

	public int getCount();

	/** The number of items, which a row count may differ from. */
	public int getDataCount();

	public LinkedList<Long> getIds();

	public LoaderItem getLoaderItem(int position);

	public int getDataPosition(int position);

	public int getPosition();

	public void setPosition(int position);
}
