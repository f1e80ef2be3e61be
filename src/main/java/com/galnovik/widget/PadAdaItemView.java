/*
 * Wraps one inflated tile layout. setData fills the tile's title, rating text, star row and
 * picture from an item, and the picture goes through the shared Universal Image Loader instance.
 */
package com.galnovik.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.base.BaseActivity;
import com.galnovik.tbook.R;
import com.galnovik.tbook.pad.bookstore.PadAdaitem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One ad tile of the pad store's head: picture, title and stars; null leaves the slot empty.
 */
public class PadAdaItemView {
	View view;

	public PadAdaItemView(BaseActivity context) {
		// Inflated with no parent, so the caller has to add getView() to its own layout.
		view = LayoutInflater.from(context).inflate(R.layout.pad_ada_item_layout, null);
	}

	public View getView() {
		return view;
	}

	public void setData(PadAdaitem item) {
		if (item == null) {
			// INVISIBLE rather than GONE keeps the tile's space, so the tiles around it stay in
			// place.
			view.setVisibility(View.INVISIBLE);
			return;
		}
		view.setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.pad_ada_text_title)).setText(item.title);
		((TextView) view.findViewById(R.id.pad_ada_text_num)).setText(item.star + "+");
		((GalnovikRatingBarView) view.findViewById(R.id.pad_ada_star)).setNum(item.star);
		ImageLoader.getInstance().displayImage(item.img, (ImageView) view.findViewById(R.id.pad_ada_img));
	}
}
