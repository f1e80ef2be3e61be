/*
 * Customises a tablet publication list so that, when the source holds more than one item, row 0
 * becomes a swipeable banner gallery built from the leading loaded publications. The header bar is
 * shown on the first regular row. Rows before highlightedPosition + 3 get a "new" badge on their
 * cover. BannerAdapter tags each banner image with its publication id, and the gallery's click
 * listener reads that tag back to open the matching details screen.
 */
package com.gi.playtales.store.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import com.gi.androidutilities.gui.gallery.InfiniteGallery;
import com.gi.androidutilities.gui.gallery.adapter.GalleryAdapter;
import com.gi.androidutilities.utils.device.DeviceInfo;
import com.gi.playtales.store.AppResources;
import com.gi.playtales.store.GTVPublicationDetails;
import com.gi.playtales.store.PtPublicationDetails;
import com.gi.playtales.store.loader.PublicationSource;
import com.gi.playtales.store.catalog.PublicationItem;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.util.PublicationIntents;
import com.gi.touchyBooks.ws.dto.Publication;

public class StoreListAdapter extends PTSTabletPublicationController{

	public StoreListAdapter(Context context, PublicationSource publications) {
		super(context, publications);
	}
	
	@Override
	public boolean hideCover(int position, ImageView iconView){
		boolean hide;
		
		// With highlightedPosition 0, positions 0, 1 and 2 show the badge and return true;
		// position 3 and later hide the icon view and return false.
		if(position < this.highlightedPosition + 3){
			hide = true;
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(AppResources.Drawables.new_icon);
			
		}
		else {
			hide = false;
			iconView.setVisibility(View.GONE);
		}
		
		return hide;
	}

	@Override
	protected void bindRowHeader(int position, TabletRowHolder holder, PublicationSource publications){
		// The header goes on row 1 when row 0 holds the banner (count > 1), otherwise on row 0;
		// for example, count 5 gives row 1 and count 1 gives row 0.
		if((publications.getCount() > 1 && position == 1) || (publications.getCount() <= 1 && position == 0)){
			holder.headerContainer.setVisibility(View.VISIBLE);
			View title = (View) holder.headerContainer.findViewById(AppResources.Ids.pt_store_header_bar_title);
			// When either the view or the title is missing, the header keeps whatever text its
			// layout already has.
			if(title != null && publications.getTitle() != null){
				((TextView) title).setText(publications.getTitle());
			}
		}
		else{
			holder.headerContainer.setVisibility(View.GONE);			
		}
	}
	
	@Override
	public View getCustomView(int position, View vi){
		View bannerView = null;
		// Every position other than 0, and every position when the source has one item or none,
		// returns null.
		if(storeData.getCount() > 1){
			if(position == 0){
				bannerView = inflater.inflate(AppResources.Layouts.pt_featured_banners, null);
				InfiniteGallery gallery = (InfiniteGallery) bannerView.findViewById(AppResources.Ids.featured_banners_gallery);
				int banners = 0;
				// Counts the leading items that have a loaded publication, stopping at three or at
				// the first gap; for example, items 0 and 1 loaded and item 2 null gives banners =
				// 2.
				while (banners < Math.min(3, storeData.getCount()) && storeData.getLoaderItem(banners) != null
						&& ((PublicationItem) storeData.getLoaderItem(banners)).getPublication() != null)
					banners++;
				// copyOf trims {0, 1, 2} to the first banners entries, so the gallery only gets
				// indexes whose publications were just checked.
				gallery.setGalleryAdapter(new BannerAdapter(context, Arrays.copyOf(new int[]{0, 1, 2}, banners), storeData));
				storeData.getIds();
				gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition, long itemId) {
						Intent intent;
						// banner views carry the publication id as their tag
						if (DeviceInfo.isGoogleTv(context)) {
							Long publicationId;
							// The tag is set by BannerAdapter.loadImage; an untagged view falls
							// back to id 0, and the cast requires the tag to be a Long.
							if (itemView.getTag() != null) {
								publicationId = (Long) itemView.getTag();
							} else {
								publicationId = Long.valueOf(0L);
							}
							// On Google TV the GTV details activity opens, and the cached
							// publication is passed only when DataCache.publications exists.
							intent = PublicationIntents.createDetailIntent(true, context, publicationId,
									DataCache.publications != null ? DataCache.publications.get(publicationId) : null,
									GTVPublicationDetails.class, null);
						} else {
							Long publicationId;
							if (itemView.getTag() != null) {
								publicationId = (Long) itemView.getTag();
							} else {
								publicationId = Long.valueOf(0L);
							}
							intent = PublicationIntents.createDetailIntent(true, context, publicationId,
									DataCache.publications != null ? DataCache.publications.get(publicationId) : null,
									PtPublicationDetails.class, null);
						}
						((Activity) context).startActivityForResult(intent, 1);
					}
				});
			}
			else{
				position++;
			}
		}
		return bannerView;
	}
	
	private class BannerAdapter extends GalleryAdapter{
		private PublicationSource publications;
		
		public BannerAdapter(Context c, int[] sampleImgs, PublicationSource publications) {
			super(c, sampleImgs, AppResources.Dimens.store_list_banner_width, AppResources.Dimens.store_list_banner_height);
			this.publications = publications;
		}

		@Override
		protected ImageView loadImage(int position, ImageView imageView) {
			// Assumes the item at this position holds a loaded publication, which getCustomView
			// checks before building the adapter.
			Publication pub = ((PublicationItem) this.publications.getLoaderItem(position)).getPublication();
			StoreListAdapter.this.loadBanner(pub, imageView);
			// The click listener in getCustomView reads this id back.
			imageView.setTag(pub.getId());
			return imageView;
		}
	}
	

}
