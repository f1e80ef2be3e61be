/*
 * Binds bookshelf rows on the phone, passing each row's container this adapter, the row index and
 * the current edit flag.
 */
package com.galnovik.tbook.phone.bookrack;

import android.view.View;
import android.view.ViewGroup;

import com.galnovik.base.BookRowAdapter;
import com.galnovik.base.BaseActivity;
import com.galnovik.tbook.phone.bookstore.PhoneBookItem;
import com.galnovik.tbook.R;

/**
 * PhoneBookItem rows of PhoneBookRackItemContainer.LINE books each.
 */
public class PhoneBookRackAdapter extends BookRowAdapter<PhoneBookItem> {
	public BaseActivity context;
	/**
	 * Read in every getView, so a change shows on a row only after that row is bound again.
	 */
	public boolean isEdit;

	public PhoneBookRackAdapter(BaseActivity context) {
		this.context = context;
	}

	@Override
	protected int line() {
		return PhoneBookRackItemContainer.LINE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(context, R.layout.phone_rack_adapter_item, convertView, parent);
		PhoneBookRackItemContainer container = (PhoneBookRackItemContainer) convertView.findViewById(R.id.phone_book_rack_item_container);
		container.setData(this, position, isEdit);
		return convertView;
	}
}
