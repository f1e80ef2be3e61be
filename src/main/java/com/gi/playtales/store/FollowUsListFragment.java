/*
 * Lists the inherited socialItems in a ListView through an adapter that has two row layouts.
 * ToggleItems get a layout with newsletter controls, and other items get a plain icon-and-label
 * row. A recycled row is reused only when its holder class matches the item type; otherwise a new
 * row is inflated. For each email field, the adapter records the watcher it added so that
 * rebinding replaces that watcher instead of stacking listeners.
 */
package com.gi.playtales.store;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gi.androidutilities.utils.log.Logger;

import java.util.Map;
import java.util.WeakHashMap;

public class FollowUsListFragment extends BaseSherlockSocialFragment{
	/**
	 * Created in onCreate, so rows can only be built after that point.
	 */
	private LayoutInflater inflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getLayoutId() {
		return AppResources.Layouts.follow_us_list;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FollowUsAdapter adapter = new FollowUsAdapter();
		ListView list = (ListView) this.getView().findViewById(AppResources.Ids.follow_us_list);
		list.setAdapter(adapter);
	}
	
	private class FollowUsAdapter extends BaseAdapter{
		/**
		 * Maps each email EditText to the watcher this adapter last attached to it, so a recycled
		 * row can have that watcher removed before a new one is added.
		 */
		private final Map<EditText, TextWatcher> emailWatchers = new WeakHashMap<EditText, TextWatcher>();

		@Override
		public int getCount() {
			return socialItems.size();
		}

		@Override
		public Object getItem(int position) {
			return socialItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Logger.debug("PlayTalesStore","FollowUs","Solicitada la posición: " + position);
			final SocialItem item = socialItems.get(position);
			
			ContactViewHolder holder;
			// For a fresh row, createView chooses the layout from the item type and tags the row
			// with the matching holder.
			if(convertView == null){
				convertView = createView(item, convertView);
				holder = (ContactViewHolder) convertView.getTag();
			}else{
				// a recycled view may carry the holder of the other item type
				holder = (ContactViewHolder) convertView.getTag();
				// The adapter keeps the default single view type, so the ListView may hand back
				// either kind of row. For example, a plain row recycled for a ToggleItem carries a
				// ContactViewHolder, fails the MutantViewHolder check and is replaced by a new
				// mutant row.
				if(item instanceof ToggleItem){
					if( !(holder instanceof MutantViewHolder) ){
						convertView = createView(item, convertView);
						holder = (MutantViewHolder) convertView.getTag();
					}
				}else{
					if( holder instanceof MutantViewHolder){
						convertView = createView(item, convertView);
						holder = (ContactViewHolder) convertView.getTag();
					}
				}
			}
			
			// Both holder classes provide icon and info, so this applies to either kind of row.
			holder.icon.setImageDrawable(item.getIcon());
			holder.info.setText(item.getLabel());
			
			if( item instanceof ToggleItem){
				((ToggleItem) item).setView(convertView);
				// Each optional sub-view is wired only if findViewById found it in the inflated
				// layout.
				if( ((MutantViewHolder)holder).mutantFirst != null)
					((MutantViewHolder)holder).mutantFirst.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Listeners are replaced on every bind, so a recycled row acts for the
							// position it was last bound to.
							socialItems.get(position).performAction();
						}
					});
				if( ((MutantViewHolder)holder).newsletterBack != null)
					((MutantViewHolder)holder).newsletterBack.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							socialItems.get(position).performAction();
						}
					});
				if(((MutantViewHolder)holder).emailText != null &&
						((MutantViewHolder)holder).deleteInput != null){
					// The watcher is added first, and the clear button's click then empties the
					// field through it.
					this.bindEmailWatcher(((MutantViewHolder)holder).emailText, ((MutantViewHolder)holder).deleteInput);
					this.bindClearButton(((MutantViewHolder)holder).emailText, ((MutantViewHolder)holder).deleteInput);
				}
			}else
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						socialItems.get(position).performAction();
					}
				});
			
			return convertView;
		}
		
		/**
		 * Inflates a new row for the item's type and tags it with a holder of the matching class,
		 * which getView later checks when deciding whether a recycled row fits.
		 */
		private View createView(SocialItem item, View itemView){
			ContactViewHolder holder;
			if( item instanceof ToggleItem){
				// A ToggleItem is given the new view and its saved state is restored into it
				// before the holder is filled.
				itemView = inflater.inflate(AppResources.Layouts.follow_us_list_mutant_item, null);
				((ToggleItem)item).setView(itemView);
				((ToggleItem)item).restoreState();
				holder = new MutantViewHolder();
				((MutantViewHolder)holder).icon = (ImageView) itemView.findViewById(AppResources.Ids.follow_us_contact_ic);
				((MutantViewHolder)holder).info = (TextView) itemView.findViewById(AppResources.Ids.follow_us_contact_info);
				((MutantViewHolder)holder).mutantFirst = itemView.findViewById(AppResources.Ids.follow_us_mutant_first);
				((MutantViewHolder)holder).newsletterBack = itemView.findViewById(AppResources.Ids.newsletterBack);
				((MutantViewHolder)holder).emailText = (EditText) itemView.findViewById(AppResources.Ids.newsletterEmailText);
				((MutantViewHolder)holder).deleteInput = itemView.findViewById(AppResources.Ids.newsletterDeleteInput);
			}else{
				itemView = inflater.inflate(AppResources.Layouts.follow_us_list_item, null);
				holder = new ContactViewHolder();
				holder.icon = (ImageView) itemView.findViewById(AppResources.Ids.follow_us_contact_ic);
				holder.info = (TextView) itemView.findViewById(AppResources.Ids.follow_us_contact_info);
			}
			itemView.setTag(holder);
			return itemView;
		}
		
		class ContactViewHolder{
			ImageView icon;
			TextView info;
		}
		
		/**
		 * Extending the plain holder lets getView set icon and label without checking which kind
		 * of row it has.
		 */
		class MutantViewHolder extends ContactViewHolder{
			View mutantFirst;
			View newsletterBack;
			EditText emailText;
			View deleteInput;
		}
		
		/**
		 * Shows the delete button on any edit and hides it when the trimmed text is empty. For
		 * example, typing "a" shows it, while erasing back to "" or "  " hides it, because
		 * afterTextChanged runs after onTextChanged.
		 */
		private void bindEmailWatcher(EditText editText, final View deleteButton){
			bindSearchField(editText);
			TextWatcher previous = emailWatchers.get(editText);
			if( previous != null )
				editText.removeTextChangedListener(previous);
			TextWatcher watcher = new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					deleteButton.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if( s.toString().trim().equals("") )
						deleteButton.setVisibility(View.INVISIBLE);
				}
			};
			editText.addTextChangedListener(watcher);
			// Overwrites any earlier entry, so each field keeps exactly one watcher from this
			// adapter.
			emailWatchers.put(editText, watcher);
		}
		
		private void bindClearButton(final EditText editText, View clearButton){
			clearButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Emptying the text fires the watcher, which then hides this button.
					editText.setText("");
				}
			});
		}
	}
}
