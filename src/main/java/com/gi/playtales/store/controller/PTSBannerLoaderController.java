/*
 * Supplies a gallery header for list position 0 when the source holds more than three items, and
 * decides which covers show the new icon. The header's InfiniteGallery gets an adapter, built over
 * image items 0, 1 and 2, that draws each source publication's banner and tags the image with its
 * id. A tap reads that tag back and opens the details screen for it. Building the header sets the
 * inherited highlightedPosition to 3, which is the base hideCover counts from.
 */
package com.gi.playtales.store.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.gi.androidutilities.gui.gallery.InfiniteGallery;
import com.gi.androidutilities.gui.gallery.adapter.GalleryAdapter;
import com.gi.playtales.store.AppResources;
import com.gi.playtales.store.PtPublicationDetails;
import com.gi.playtales.store.loader.PublicationSource;
import com.gi.playtales.store.catalog.PublicationItem;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.util.PublicationIntents;
import com.gi.touchyBooks.ws.dto.Publication;

public class PTSBannerLoaderController extends PTSPublicationLoaderController {
	
	public PTSBannerLoaderController(Context context, PublicationSource items) {
        super(context, items);
    }

	@Override
	public boolean hideCover(int position, ImageView newIcon) {
		boolean hidden = false;
		// Positions below highlightedPosition+3 show the new icon and return true, which the
		// tablet controller stores as the publication's new flag; with highlightedPosition 3,
		// positions 0 to 5 qualify and 6 onward hide the icon.
		if (position >= highlightedPosition+3) {
			newIcon.setVisibility(View.GONE);
		} else {
			newIcon.setVisibility(View.VISIBLE);
			newIcon.setImageResource(AppResources.Drawables.new_icon);
			hidden = true;
		}
		return hidden;
	}
	
	private class BannerGalleryAdapter extends GalleryAdapter {
		private PublicationSource items;

		public BannerGalleryAdapter(Context context, int imageItems[], PublicationSource items) {
			super(context, imageItems, AppResources.Dimens.store_list_banner_width, AppResources.Dimens.store_list_banner_height);
			this.items = items;
		}

		@Override
		protected ImageView loadImage(int position, ImageView image) {
			PublicationItem publicationItem = (PublicationItem)items.getLoaderItem(position);
			Publication publication = publicationItem.getPublication();
			loadBanner(publication, image);
			// This id tag is what the gallery click listener reads back to choose the publication.
			image.setTag(publication.getId());
			return image;
		}

	}  

	@Override
    public View getCustomView(int position, View row) {
		View header = null;

		// Three or fewer items, or any position other than 0, leaves the result null so the caller
		// builds a normal row.
		if (storeData.getDataCount() > 3) {
			if (position == 0) {
			    highlightedPosition = 3;
				header = inflater.inflate(AppResources.Layouts.pt_featured_banners, null);

				InfiniteGallery bannerGallery = (InfiniteGallery) header.findViewById(AppResources.Ids.featured_banners_gallery);
				bannerGallery.setGalleryAdapter(new BannerGalleryAdapter(context, new int[]{0,1,2}, storeData));

				storeData.getIds();

				bannerGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> gallery, View image, int position, long index) {

						Long pubId = null;

						// An untagged image falls back to id 0.
						if (image.getTag() != null) {
							pubId = (Long) image.getTag();
						} else {
							pubId = new Long(0);
						}
						// The cached publication is passed only when the cache map exists;
						// otherwise null goes along with the id, and the screen opens with request
						// code 1.
						Intent intentDetail = PublicationIntents.createDetailIntent(true, context, pubId, (DataCache.publications!=null)? DataCache.publications.get(pubId) : null, PtPublicationDetails.class, null);
						((Activity)context).startActivityForResult(intentDetail, 1);

					}					
				});
			} else {
				position = position+2; 
			}
		}

		return header;
    }
	
}
