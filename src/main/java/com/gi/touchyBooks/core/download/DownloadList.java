/*
 * Rebuilds a column of titles and horizontal progress bars from the inherited downloadsById map,
 * one pair per download. When a download ends, the list is redrawn first and then the
 * publication's new status is written to the database.
 */
package com.gi.touchyBooks.core.download;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.gi.touchyBooks.core.AppResources;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.download.exception.DownloadException;
import com.gi.touchyBooks.ws.dto.Publication;

/**
 * The download list that the test hub opens: each download of the service with its title and a
 * progress bar. A finished download sets its publication's status to 3, a failed one to 7.
 */
public class DownloadList extends DownloadManager {

	@Override
	public boolean canShowDialog(int dialogId) {
		return false;
	}

	@Override
	protected void refreshView() {
		LinearLayout bars = (LinearLayout) findViewById(AppResources.Id.progress_bars);
		// Every refresh starts from an empty container, so each download appears once rather than
		// piling up with each call.
		bars.removeAllViews();
		for (Download download : downloadsById.values()) {
			TextView title = new TextView(this);
			// A download with no title is labelled by its id instead.
			title.setText(download.getTitle() != null ? download.getTitle() : String.valueOf(download.getDownloadId()));
			bars.addView(title);
			// The horizontal style draws a determinate bar, so the progress set below is visible.
			DownloadProgessBar bar = new DownloadProgessBar(this, null, android.R.attr.progressBarStyleHorizontal);
			bar.setListener(download);
			bar.setProgress(download.getProgress().intValue());
			bars.addView(bar);
		}
	}

	@Override
	protected void onDownloadFinished(Long publicationId) {
		setStatus(publicationId, Publication.DOWNLOADED);
	}

	@Override
	protected void onDownloadError(Long publicationId) {
		setStatus(publicationId, Publication.DOWNLOAD_ERROR);
	}

	private void setStatus(Long publicationId, int status) {
		// The redraw comes before the database write.
		refreshView();
		try {
			PublicationTable.updateStatus(DatabaseManager.getInstance(this).getDatabase(), publicationId, status);
		} catch (DownloadException e) {
		}
	}
}
