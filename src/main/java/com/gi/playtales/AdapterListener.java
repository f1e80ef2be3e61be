/*
 * Callback through which a fragment hands its list adapter to another component.
 */
package com.gi.playtales;

import android.widget.BaseAdapter;

public abstract interface AdapterListener
{
  public abstract void onAdapterAvailable(BaseAdapter adapter);
}
