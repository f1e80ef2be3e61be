package com.gi.compatlibrary.tabs.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter over a list of items that can be narrowed by a text filter: an item stays when its text
 * (toString) contains the query, ignoring case. A null or empty query shows them all again.
 */
public abstract class ItemAdapterBase<T> extends BaseAdapter implements Filterable {

	protected Context context;
	protected int resource;
	/** Every item; subclasses fill it. */
	protected List<T> items = new ArrayList<T>();
	private List<T> shown;

	public ItemAdapterBase(Context context, int resource) {
		this.context = context;
		this.resource = resource;
	}

	private List<T> shownItems() {
		return shown != null ? shown : items;
	}

	@Override
	public int getCount() {
		return shownItems().size();
	}

	@Override
	public T getItem(int position) {
		return shownItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				List<T> found = null;
				if (constraint != null && constraint.length() > 0) {
					String query = constraint.toString().toLowerCase(Locale.getDefault());
					found = new ArrayList<T>();
					for (T item : new ArrayList<T>(items)) {
						if (String.valueOf(item).toLowerCase(Locale.getDefault()).contains(query)) {
							found.add(item);
						}
					}
				}
				results.values = found;
				results.count = found == null ? items.size() : found.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				shown = (List<T>) results.values;
				notifyDataSetChanged();
			}
		};
	}

}
