/*
 * Builds a dialog from list_dialog_layout whose ListView is fed by an inner adapter over the
 * current list of DialogListItem rows, each drawn with its icon and label. setData swaps in a new
 * list and redraws it. A tap closes the dialog and passes the row index to the listener's
 * itemClick. The isAddDownLoadNum flag is only stored and handed back for callers.
 */
package com.galnovik.tbook.share;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.tbook.R;

import java.util.ArrayList;

/**
 * A titled list of choices; tapping a row closes the dialog and reports the row's index.
 */
public class DialogList extends Dialog {
	DialogListItemClick listItemClick;
	TextView textView_title;
	ArrayList<DialogListItem> arrayList = new ArrayList<DialogListItem>();
	boolean isAddDownLoadNum;
	/**
	 * The adapter reads the field arrayList on every call, so it follows whichever list setData
	 * last set.
	 */
	BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return arrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when the list has no view to reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_dialog_item, parent, false);
			}
			DialogListItem item = arrayList.get(position);
			((ImageView) convertView.findViewById(R.id.list_dialog_item_img_icon)).setImageResource(item.imgRes);
			((TextView) convertView.findViewById(R.id.list_dialog_item_title)).setText(item.text);
			return convertView;
		}
	};

	public DialogList(Context context, DialogListItemClick listItemClick) {
		super(context, R.style.GalnovikDialog);
		this.listItemClick = listItemClick;
		setContentView(R.layout.list_dialog_layout);
		textView_title = (TextView) findViewById(R.id.dialog_list_title);
		ListView listView = (ListView) findViewById(R.id.dialog_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog is dismissed before the listener runs.
				dismiss();
				DialogList.this.listItemClick.itemClick(position);
			}
		});
	}

	public void setTitle(String title) {
		textView_title.setText(title);
	}

	public void setData(ArrayList<DialogListItem> arrayList) {
		// The caller's list is kept, not copied, so later changes to it show after the next
		// redraw.
		this.arrayList = arrayList;
		adapter.notifyDataSetChanged();
	}

	public void setIsAddDownLoadNum(boolean isAddDownLoadNum) {
		this.isAddDownLoadNum = isAddDownLoadNum;
	}

	public boolean getIsAddDownLoadNum() {
		return isAddDownLoadNum;
	}

	/**
	 * Of these methods, only itemClick is called from this class.
	 */
	public interface DialogListItemClick {
		void oneChoose(int i);

		void moreChoose(ArrayList<Integer> arrayList);

		void itemClick(int i);
	}
}
