package com.galnovik.tbook.pad.bookrack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnovik.base.BaseActivity;
import com.galnovik.tbook.pad.bookstore.PadBookStoreItem;
import com.galnovik.tbook.R;

import java.util.ArrayList;

/**
 * PadBookStoreItem rows of PadBookRackItemContainer.LINE books each; setData appends.
 */
public class PadBookRackAdapter extends BaseAdapter {
	public BaseActivity context;
	public ArrayList<PadBookStoreItem> arrayList = new ArrayList<PadBookStoreItem>();
	public boolean isShowDelete;

	public PadBookRackAdapter(BaseActivity context) {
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
		return (arrayList.size() + PadBookRackItemContainer.LINE - 1) / PadBookRackItemContainer.LINE;
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position * PadBookRackItemContainer.LINE);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pad_rack_adapter_item, parent, false);
		}
		PadBookRackItemContainer container = (PadBookRackItemContainer) convertView.findViewById(R.id.pad_rack_adapter_item_container);
		container.setData(this, position);
		return convertView;
	}
}
