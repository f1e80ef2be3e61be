package com.galnovik.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list of books shown line() books to a row; setData appends (the store pages in).
 */
public abstract class BookRowAdapter<T> extends BaseAdapter {
	public ArrayList<T> arrayList = new ArrayList<T>();

	/** Books in one row. */
	protected abstract int line();

	public void setData(ArrayList<T> data) {
		arrayList.addAll(data);
		notifyDataSetChanged();
	}

	public void clear() {
		arrayList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (arrayList.size() + line() - 1) / line();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position * line());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The row's view: convertView, or the row layout inflated. */
	protected View row(Context context, int layout, View convertView, ViewGroup parent) {
		return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
	}
}
