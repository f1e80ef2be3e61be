package com.gi.touchyBooks.core.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gi.touchyBooks.ws.dto.Publication;

import java.util.LinkedList;

/**
 * Intents that open a publication's details. The details read the extra "detailExtraBundle" with
 * the keys that store.loader.PublicationLoader fills; "detailFromStore" true means the bundle
 * already holds the publication, false that the details fetch it from the catalogue.
 */
public class PublicationIntents {

	/** The details of a listed publication, with the keys the details screen reads. */
	public static Bundle buildDetailBundle(Publication publication, Long publicationId) {
		Bundle extras = new Bundle();
		extras.putLong("publicationId", publicationId);
		extras.putBoolean("detailFromStore", true);
		extras.putInt("order_type", publication.getOrderType() != null ? publication.getOrderType() : -1);
		extras.putBoolean("new", false);
		extras.putString("name", publication.getName());
		extras.putString("language", publication.getLanguage());
		extras.putString("cover", publication.getCover());
		extras.putString("version", publication.getVersion());
		extras.putBoolean("prox", publication.isComingSoon() != null ? publication.isComingSoon() : false);
		extras.putBoolean("free", publication.isFree() != null ? publication.isFree() : false);
		extras.putDouble("price", publication.getPrice() != null ? publication.getPrice() : -1);
		extras.putString("tier", publication.getTier());
		extras.putInt("discount", publication.getDiscount() != null ? publication.getDiscount() : Publication.NO_DISCOUNT);
		extras.putInt("status", publication.getStatus() != null ? publication.getStatus() : Publication.PURCHASED);
		extras.putString("marketInAppId", publication.getAppleId());
		extras.putBoolean("hasSample", publication.isHasSample() != null ? publication.isHasSample() : false);
		extras.putString("description", publication.getDescription());
		extras.putStringArray("screenshots", publication.getScreens() != null
				? publication.getScreens().toArray(new String[0]) : null);
		extras.putInt("userRating", publication.getUserRating() != null ? publication.getUserRating() : 0);
		extras.putInt("age_range", publication.getAgeRange() != null ? publication.getAgeRange() : 0);
		extras.putString("md5", publication.getMd5());
		return extras;
	}

	/**
	 * Opens the details of one publication: from the listed publication when there is one, else
	 * fetched by its id.
	 */
	public static Intent createDetailIntent(boolean fromStore, Context context, Long publicationId,
			Publication publication, Class<?> detailClass, Bundle more) {
		Bundle extras;
		if (fromStore && publication != null) {
			extras = buildDetailBundle(publication, publicationId);
		} else {
			extras = new Bundle();
			extras.putLong("publicationId", publicationId);
			extras.putBoolean("detailFromStore", false);
		}
		Intent intent = new Intent(context, detailClass);
		intent.putExtra("detailExtraBundle", extras);
		if (more != null) {
			intent.putExtras(more);
		}
		return intent;
	}

	/** Opens the details pager on the given publication, swiping through the listed ones. */
	public static Intent createSortedIntent(boolean fromStore, Context context, Long publicationId,
			LinkedList<Long> publicationIds, Class<?> pagerClass, Bundle more) {
		long[] ids = new long[publicationIds.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = publicationIds.get(i);
		}
		Intent intent = new Intent(context, pagerClass);
		intent.putExtra("key_extra_sorted_ids", ids);
		intent.putExtra("key_extra_current_position", Math.max(0, publicationIds.indexOf(publicationId)));
		if (more != null) {
			intent.putExtras(more);
		}
		return intent;
	}
}
