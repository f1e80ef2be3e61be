/*
 * Binds bookshelf rows on the pad: each row view is reused or inflated from pad_rack_adapter_item,
 * and its container is handed this adapter and the row index.
 */
package com.galnovik.tbook.pad.bookrack;

import android.view.View;
import android.view.ViewGroup;

import com.galnovik.base.BookRowAdapter;
import com.galnovik.base.BaseActivity;
import com.galnovik.tbook.pad.bookstore.PadBookStoreItem;
import com.galnovik.tbook.R;

/**
 * PadBookStoreItem rows of PadBookRackItemContainer.LINE books each.
 */
public class PadBookRackAdapter extends BookRowAdapter<PadBookStoreItem> {
	public BaseActivity context;
	/**
	 * A public flag kept for the row containers; the adapter itself never reads it.
	 */
	public boolean isShowDelete;

	public PadBookRackAdapter(BaseActivity context) {
		this.context = context;
	}

	@Override
	protected int line() {
		return PadBookRackItemContainer.LINE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(context, R.layout.pad_rack_adapter_item, convertView, parent);
		PadBookRackItemContainer container = (PadBookRackItemContainer) convertView.findViewById(R.id.pad_rack_adapter_item_container);
		container.setData(this, position);
		return convertView;
	}
}
