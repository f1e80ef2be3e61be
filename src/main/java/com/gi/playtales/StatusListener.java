/*
 * Callbacks reporting that the item with a given id started downloading or was paused.
 */
package com.gi.playtales;

public abstract interface StatusListener
{
  public abstract void onItemDownloading(long id);

  public abstract void onItemPaused(long id);
}
