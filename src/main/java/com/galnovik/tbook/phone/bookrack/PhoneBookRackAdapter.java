package com.galnovik.tbook.phone.bookrack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnovik.base.BaseActivity;
import com.galnovik.tbook.phone.bookstore.PhoneBookItem;
import com.galnovik.tbook.R;

import java.util.ArrayList;

/**
 * PhoneBookItem rows of PhoneBookRackItemContainer.LINE books each; setData appends.
 */
public class PhoneBookRackAdapter extends BaseAdapter {
	public BaseActivity context;
	public ArrayList<PhoneBookItem> arrayList = new ArrayList<PhoneBookItem>();
	public boolean isEdit;

	public PhoneBookRackAdapter(BaseActivity context) {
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
		return (arrayList.size() + PhoneBookRackItemContainer.LINE - 1) / PhoneBookRackItemContainer.LINE;
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position * PhoneBookRackItemContainer.LINE);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.phone_rack_adapter_item, parent, false);
		}
		PhoneBookRackItemContainer container = (PhoneBookRackItemContainer) convertView.findViewById(R.id.phone_book_rack_item_container);
		container.setData(this, position, isEdit);
		return convertView;
	}
}
