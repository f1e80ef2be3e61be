package com.galnovik.tbook.pad.bookstore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnovik.base.BaseActivity;
import com.galnovik.tbook.R;

import java.util.ArrayList;

/**
 * PadBookStoreItem rows of PadBookStoreItemContainer.LINE books each; setData appends.
 */
public class PadBookStoreAdapter extends BaseAdapter {
	public BaseActivity context;
	public ArrayList<PadBookStoreItem> arrayList = new ArrayList<PadBookStoreItem>();


	public PadBookStoreAdapter(BaseActivity context) {
		this.context = context;
	}

	public void setData(ArrayList<PadBookStoreItem> data) {
		arrayList.addAll(data);
		notifyDataSetChanged();
	}

	public void clear() {
		arrayList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (arrayList.size() + PadBookStoreItemContainer.LINE - 1) / PadBookStoreItemContainer.LINE;
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position * PadBookStoreItemContainer.LINE);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pad_book_store_item, parent, false);
		}
		PadBookStoreItemContainer container = (PadBookStoreItemContainer) convertView.findViewById(R.id.pad_book_store_item_container);
		container.setData(this, position);
		return convertView;
	}
}
