/*
 * Lays out the tablet store list as rows of three publication cells. createItemView first offers
 * each position to getCustomView; if that returns null, list position p shows source items 3p,
 * 3p+1 and 3p+2 in a recycled TabletRowHolder of three TabletItemHolder cells. bindItem fills each
 * cell from the source, or hands it to an ItemViewBinder when one is set. A filled cell shows
 * name, age icon, reads, rating, and price or purchase status, and a click on it opens the details
 * screen. Its cover view is recorded in pendingViews before loadCover is called. Position 0 shows
 * the source title header, and the position equal to storeData.getCount()-1 shows the foot.
 */
package com.gi.playtales.store.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.utils.device.DeviceInfo;
import com.gi.playtales.store.AppResources;
import com.gi.playtales.store.GTVPublicationDetails;
import com.gi.playtales.store.PtPublicationDetails;
import com.gi.playtales.store.common.StoreConstants;
import com.gi.playtales.store.loader.PublicationSource;
import com.gi.playtales.store.catalog.PublicationItem;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.util.PriceFormatter;
import com.gi.touchyBooks.core.util.PublicationIntents;
import com.gi.touchyBooks.ws.dto.Publication;

public class PTSTabletPublicationController extends
		PTSPublicationLoaderController {

	private static final String TAG = null;

	/**
	 * Set to 3 at each createItemView call; the row-to-item mapping and the right-cell check both
	 * read it.
	 */
	protected int columnCount;
	/**
	 * When non-null, bindItem delegates every cell to it and skips all default filling, including
	 * hiding cells past the loaded range.
	 */
	protected ItemViewBinder itemListener;
	

	/**
	 * Adds the containers that hideItem and showItem toggle; the remaining cell views come from
	 * PublicationItemHolder.
	 */
	public static class TabletItemHolder extends PublicationItemHolder {
		public View itemView;
		public RelativeLayout coverContainer;
		public LinearLayout voteContainer;
		public LinearLayout priceContainer;
	}

	/**
	 * Tag of a three-cell row; left, middle and right hold items 3p, 3p+1 and 3p+2 of list
	 * position p.
	 */
	public static class TabletRowHolder {
		public LinearLayout headerContainer;
		public LinearLayout footContainer;
		public TabletItemHolder leftItem;
		public TabletItemHolder middleItem;
		public TabletItemHolder rightItem;
	}

	public PTSTabletPublicationController(Context context,
			PublicationSource items) {
		super(context, items);
	}

	/**
	 * position is the absolute source index, not the list row.
	 */
	protected void bindItem(int position, PublicationSource items, TabletItemHolder itemView) {
		if (itemListener != null) {
			itemListener.bindItem(position, itemView);
		} else {
			// Only indexes below items.getPosition() are bound; any later index hides the cell.
			if (position < items.getPosition()) {
				PublicationItem item = (PublicationItem) items.getLoaderItem(position);
				Publication publication = item.getPublication();

				if (publication == null || publication.getId() == null) {
					hideItem(itemView);
				} else {
					// An id of -1 hides the cell and also clears the source's data listener.
					if ((publication.getId() != null) && (publication.getId().equals(new Long(-1)))) {
						items.setDataListener(null);
						hideItem(itemView);
					} else {
						showItem(itemView);
						itemView.publicationId = publication.getId();
						
						itemView.cover.setImageBitmap(defaultCover);
						// hideCover sets the new icon's visibility, and its boolean is stored on
						// the publication as its new flag.
						publication.setIsNew(hideCover(position, itemView.newIcon));

						itemView.name.setText(publication.getName());
						// The age range indexes ageRangeIcons directly, so it must be a valid
						// index; null maps to index 0.
						int icon = BasePTSDetailsFragment.ageRangeIcons[publication.getAgeRange()!=null ? publication.getAgeRange().intValue() : 0];
						itemView.ageRangeIcon.setImageResource(icon);

						// Null or zero readings show "--".
						String reads = ((publication.getReadings() != null) && (publication.getReadings().intValue() != 0)) ? publication.getReadings().toString() : "--";
						itemView.numReads.setText(reads);

						// A positive rating shows the bar, truncated to an int (e.g. 3.7 becomes
						// 3), in place of the not-enough-ratings text.
						if ((publication.getRating() != null) && (publication.getRating().getRating() != null) && (publication.getRating().getRating() > 0d)) {
							itemView.ratingBar.setVisibility(View.VISIBLE);
							itemView.ratingBar.setRating(publication.getRating().getRating().intValue());
							itemView.votes.setVisibility(View.GONE);
						} else {
							itemView.ratingBar.setVisibility(View.GONE);
							itemView.votes.setVisibility(View.VISIBLE);
							itemView.votes.setText(AppResources.Strings.NotEnoughRatings);
						}
						
						// Coming soon wins over free, and free applies only when there is no order
						// type; otherwise an order type that is null or 1 shows a price, and any
						// other order type shows a status text.
						if (publication.isComingSoon()) {
							itemView.priceOff.setVisibility(View.GONE);
							itemView.price.setText(AppResources.Strings.comming);
							itemView.price.setBackgroundDrawable(comingSoonBackground);
						} else if (publication.isFree() && (publication.getOrderType() == null)) {
							itemView.priceOff.setVisibility(View.GONE);
							itemView.price.setText(AppResources.Strings.free);
							itemView.price.setBackgroundDrawable(freeBackground);
						} else {
							if ((publication.getOrderType() == null) || (publication.getOrderType().intValue() == 1)) {
								// A tier price known to PriceFormatter is preferred; without one,
								// the raw price is shown with a "$ " prefix.
								Double price = PriceFormatter.getTierPrice(publication.getTier());
								if (price != null) {
									itemView.price.setText(PriceFormatter.currencyPrefix+priceFormat.format(price));
								} else {
									itemView.price.setText("$ "+priceFormat.format(publication.getPrice()));
								}
								
								itemView.price.setBackgroundDrawable(priceBackground);
								if ((publication.getDiscount() != null) && (publication.getDiscount() != Publication.NO_DISCOUNT)) {
									itemView.priceOff.setVisibility(View.VISIBLE);
									// The discount value indexes discountResources directly.
									itemView.priceOff.setImageResource(discountResources[publication.getDiscount().intValue()]);
								} else {
									itemView.priceOff.setVisibility(View.GONE);
								}								
							} else {
								itemView.priceOff.setVisibility(View.GONE);
								if (publication.getStatus() != null) {
									// Status codes outside the cases below set no text.
									switch (publication.getStatus().intValue()) {
									case 2:
									case 8:
										itemView.price.setText(AppResources.Strings.downloading);
										break;
									case 3:
										itemView.price.setText(AppResources.Strings.downloaded);
										break;
									case 4:
										itemView.price.setText(AppResources.Strings.installing);
										break;
									case 5:
										itemView.price.setText(AppResources.Strings.installed);
										break;
									case 1:
									case 6:
									case 7:
										itemView.price.setText(AppResources.Strings.purchased);
										break;
									default:
										break;
									}
								}
								itemView.price.setBackgroundResource(AppResources.Drawables.list_item_free_selector_background);
							}
						}

						// The id is copied into a final value so the click listener keeps this
						// publication even after the holder is rebound.
						final long pubId = publication.getId();
						items.getIds();
						final Long publicationId = new Long(pubId);
						itemView.itemView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								Intent intentDetail;
								// Google TV devices get the GTV details screen, others the
								// standard one; both are started with request code 1.
								if (DeviceInfo.isGoogleTv(context)) {
									intentDetail = PublicationIntents.createDetailIntent(true, context, publicationId, (DataCache.publications!=null)? DataCache.publications.get(publicationId) : null, GTVPublicationDetails.class, null);
								} else {
									intentDetail = PublicationIntents.createDetailIntent(true, context, publicationId, (DataCache.publications!=null)? DataCache.publications.get(publicationId) : null, PtPublicationDetails.class, null);
								}
								((Activity)context).startActivityForResult(intentDetail, 1);
							}
						});

						// The cover view is recorded under the publication id before loadCover;
						// createItemView removes the cell's previous id before rebinding.
						pendingViews .put(itemView.publicationId, itemView.cover);

						loadCover(publication, itemView.cover);
					} 
				}
			} else {
				hideItem(itemView);
			}
		}
	}

	protected void bindRowHeader(int position, TabletRowHolder row,	PublicationSource items) {
		// Only position 0 shows the header, with the source title when both the view and the title
		// exist; other rows hide it, so a recycled row does not carry it.
		if (position == 0) {
			row.headerContainer.setVisibility(View.VISIBLE);
			View title = row.headerContainer.findViewById(AppResources.Ids.pt_store_header_bar_title);
			if (title!=null && items.getTitle() != null) {
				((TextView)title).setText(items.getTitle());
			}
		} else {
			row.headerContainer.setVisibility(View.GONE);
		}		
	}

	@Override
	public View createItemView(int position, Publication publication,
			View row, ViewGroup parent) {
		
		Logger.info(StoreConstants.TAG, TAG, "Creando el item: "+position);

    	columnCount = 3;
    	
		// A non-null view from getCustomView replaces the whole row.
		View customRow = getCustomView(position, row);
		
		if (customRow == null) {
			// Row p starts at item p*3, e.g. row 4 covers items 12, 13 and 14.
			PublicationItem item = (PublicationItem) storeData.getLoaderItem(position*columnCount);
			Publication tmp_publication = null;
			if(item!=null) {
				tmp_publication = item.getPublication();
			}
			// Ask the source for this row until its first item is available
			while(tmp_publication == null) {
				// Each pass moves the source to the row's first index and reads again; the loop
				// exits only once a publication is returned.
				storeData.setPosition(position*columnCount);
				item = (PublicationItem) storeData.getLoaderItem(position*columnCount);	
				if(item!=null) {
					tmp_publication = item.getPublication();
				} else {
					tmp_publication = null;
				}
			}			
			publication = tmp_publication;
	
			// The -1 marker row is tagged with -1, so it is never taken as a TabletRowHolder on
			// reuse.
			if((publication!=null)&&(publication.getId()!=null)&&(publication.getId().equals(new Long(-1)))) {
				row = inflater.inflate(AppResources.Layouts.pt_more_result, null);
				row.setTag(new Long(-1));
			} else {
				TabletRowHolder rowHolder = null;

				// Only rows tagged with a TabletRowHolder are reused; others are inflated and
				// their three cells looked up afresh.
				if (row == null || (row != null && ( row.getTag() == null || !(row.getTag() instanceof TabletRowHolder)))) {
					row = inflater.inflate(AppResources.Layouts.pt_store_list_item, null);
					rowHolder = new TabletRowHolder();
					rowHolder.headerContainer = (LinearLayout) row.findViewById(AppResources.Ids.pt_tablet_store_item_header);
					rowHolder.footContainer = (LinearLayout) row.findViewById(AppResources.Ids.pt_tablet_store_item_foot);
					
					View itemRow = row.findViewById(AppResources.Ids.pt_store_list_tablet_item_1);
					rowHolder.leftItem = createItemHolder(itemRow);

					itemRow = row.findViewById(AppResources.Ids.pt_store_list_tablet_item_2);
					rowHolder.middleItem = createItemHolder(itemRow);

					itemRow = row.findViewById(AppResources.Ids.pt_store_list_tablet_item_3);
					rowHolder.rightItem = createItemHolder(itemRow);
					
					row.setTag(rowHolder);
				} else {
					rowHolder = (TabletRowHolder) row.getTag();
				}

				if (rowHolder.leftItem != null) {
					// The old id is removed first so it no longer points at this reused cover
					// view.
					if (rowHolder.leftItem.publicationId != null) pendingViews.remove(rowHolder.leftItem.publicationId);
					bindItem(position*columnCount, storeData, rowHolder.leftItem);
				}
				
				if (rowHolder.middleItem != null) {
					if (rowHolder.middleItem.publicationId != null) pendingViews.remove(rowHolder.middleItem.publicationId);
					bindItem(position*columnCount+1, storeData, rowHolder.middleItem);
				}

				if (rowHolder.rightItem != null) {
					if (rowHolder.rightItem.publicationId != null) pendingViews.remove(rowHolder.rightItem.publicationId);
					// With columnCount at 3, as set above, the right cell is shown and bound to
					// item 3p+2.
					if (columnCount == 3) {
						rowHolder.rightItem.itemView.setVisibility(View.VISIBLE);
						bindItem(position*columnCount+2, storeData, rowHolder.rightItem);
					} else {
						rowHolder.rightItem.itemView.setVisibility(View.GONE);
					}
				}
				
				bindRowHeader(position, rowHolder, storeData);
								
				// The foot is shown only on the position equal to storeData.getCount()-1 and
				// hidden elsewhere, so recycled rows do not keep it.
				if (position == storeData.getCount()-1) {
					rowHolder.footContainer.setVisibility(View.VISIBLE);
				} else {
					rowHolder.footContainer.setVisibility(View.GONE);
				}
				
			}
		} else {
			row = customRow;
		}
		return row;
	}

	protected TabletItemHolder createItemHolder(View itemView) {
		TabletItemHolder holder = new TabletItemHolder();
		holder.itemView = itemView;
		// Looks up the four containers that hideItem and showItem toggle; the other holder views
		// are left to the inherited bindHolder.
		holder.coverContainer = (RelativeLayout) itemView.findViewById(AppResources.Ids.cover_container);
		holder.voteContainer = (LinearLayout) itemView.findViewById(AppResources.Ids.vote_container);
		holder.readsContainer = (LinearLayout) itemView.findViewById(AppResources.Ids.reads_container);
		holder.priceContainer = (LinearLayout) itemView.findViewById(AppResources.Ids.price_container);

        bindHolder(itemView, holder);

		return holder;
	}

	/**
	 * INVISIBLE keeps each cell's space so the remaining columns stay aligned. Content already set
	 * is left in place; only the cell's click listener is cleared.
	 */
	public void hideItem(TabletItemHolder itemView) {
		itemView.itemView.setOnClickListener(null);
		itemView.name.setVisibility(View.INVISIBLE);
		itemView.coverContainer.setVisibility(View.INVISIBLE);
		itemView.voteContainer.setVisibility(View.INVISIBLE);
		itemView.readsContainer.setVisibility(View.INVISIBLE);
		itemView.priceContainer.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Reverses hideItem's visibility changes; the click listener is set again by bindItem, not
	 * here.
	 */
	public void showItem(TabletItemHolder itemView) {
		itemView.name.setVisibility(View.VISIBLE);
		itemView.coverContainer.setVisibility(View.VISIBLE);
		itemView.voteContainer.setVisibility(View.VISIBLE);
		itemView.readsContainer.setVisibility(View.VISIBLE);
		itemView.priceContainer.setVisibility(View.VISIBLE);
	}
}
