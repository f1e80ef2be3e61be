package com.gi.androidutilities.cache;

/**
 * An object that holds cached data (bitmaps, lists, a database helper) and is kept in a list of
 * caches. Its owner calls release() to free it, then drops it from the list when isReleased().
 */
public interface Cacheable {

	public void release();

	public boolean isReleased();

}
