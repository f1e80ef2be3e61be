package com.gi.touchyBooks.core.util;

import android.app.Activity;

import com.gi.touchyBooks.analytics.NoOpAnalyticsTracker;

/**
 * What a reader does when it opens a book: it reports the opening.
 */
public class LaunchHelper {

	public static void launch(Activity activity, Long publicationId) {
		NoOpAnalyticsTracker.getInstance().trackBookOpened(publicationId);
	}
}
