/*
 * Binds book-store rows on the pad: each reused or inflated pad_book_store_item view has its
 * container handed this adapter and the row index.
 */
package com.galnovik.tbook.pad.bookstore;

import android.view.View;
import android.view.ViewGroup;

import com.galnovik.base.BookRowAdapter;
import com.galnovik.base.BaseActivity;
import com.galnovik.tbook.R;

/**
 * PadBookStoreItem rows of PadBookStoreItemContainer.LINE books each.
 */
public class PadBookStoreAdapter extends BookRowAdapter<PadBookStoreItem> {
	public BaseActivity context;

	public PadBookStoreAdapter(BaseActivity context) {
		this.context = context;
	}

	@Override
	protected int line() {
		return PadBookStoreItemContainer.LINE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(context, R.layout.pad_book_store_item, convertView, parent);
		PadBookStoreItemContainer container = (PadBookStoreItemContainer) convertView.findViewById(R.id.pad_book_store_item_container);
		container.setData(this, position);
		return convertView;
	}
}
