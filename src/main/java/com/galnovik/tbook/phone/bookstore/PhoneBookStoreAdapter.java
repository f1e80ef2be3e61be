/*
 * Binds book-store rows on the phone: each reused or inflated phone_book_store_item view gets its
 * container wired to this adapter and then told its row index.
 */
package com.galnovik.tbook.phone.bookstore;

import android.view.View;
import android.view.ViewGroup;

import com.galnovik.base.BookRowAdapter;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.tbook.R;

/**
 * PhoneBookItem rows of PhoneBookStoreItemContainer.LINE books each.
 */
public class PhoneBookStoreAdapter extends BookRowAdapter<PhoneBookItem> {
	public PhoneMainActivity context;

	public PhoneBookStoreAdapter(PhoneMainActivity context) {
		this.context = context;
	}

	@Override
	protected int line() {
		return PhoneBookStoreItemContainer.LINE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(context, R.layout.phone_book_store_item, convertView, parent);
		PhoneBookStoreItemContainer container = (PhoneBookStoreItemContainer) convertView.findViewById(R.id.phone_book_store_item_container);
		// Both calls repeat on every bind, because a reused row view may have shown a different
		// row before.
		container.setAdapter(this);
		container.setData(position);
		return convertView;
	}
}
