package com.galnovik.tbook.phone.bookstore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.tbook.R;

import java.util.ArrayList;

/**
 * PhoneBookItem rows of PhoneBookStoreItemContainer.LINE books each; setData appends.
 */
public class PhoneBookStoreAdapter extends BaseAdapter {
	public PhoneMainActivity context;
	public ArrayList<PhoneBookItem> arrayList = new ArrayList<PhoneBookItem>();


	public PhoneBookStoreAdapter(PhoneMainActivity context) {
		this.context = context;
	}

	public void setData(ArrayList<PhoneBookItem> data) {
		arrayList.addAll(data);
		notifyDataSetChanged();
	}

	public void clear() {
		arrayList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (arrayList.size() + PhoneBookStoreItemContainer.LINE - 1) / PhoneBookStoreItemContainer.LINE;
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position * PhoneBookStoreItemContainer.LINE);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.phone_book_store_item, parent, false);
		}
		PhoneBookStoreItemContainer container = (PhoneBookStoreItemContainer) convertView.findViewById(R.id.phone_book_store_item_container);
		container.setAdapter(this);
		container.setData(position);
		return convertView;
	}
}
