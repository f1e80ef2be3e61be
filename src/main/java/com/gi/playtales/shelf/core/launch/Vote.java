/*
 * Rating screen for the current publication. onResume shows the rating stored in PublicationTable.
 * A click starts RatingTask, which shows a progress dialog, sends the rating through UserService
 * off the UI thread, and then on the UI thread saves the returned value, dismisses the dialog and
 * shows a toast. Both the database and the publication id are shared with the task: store from
 * onResume and the static BaseOptionsMenuTabs.publicationId.
 */
package com.gi.playtales.shelf.core.launch;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gi.androidutilities.gui.Resettable;
import com.gi.androidutilities.gui.SingleClickListener;
import com.gi.androidutilitiesretro.CustomFragmentActivity;
import com.gi.playtales.shelf.core.R;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.LicenseCache;
import com.gi.touchyBooks.core.util.PreferenceStore;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.download.exception.DownloadException;
import com.gi.touchyBooks.menu.BaseOptionsMenuTabs;
import com.gi.touchyBooks.ws.AccountService;
import com.gi.touchyBooks.ws.dto.Rating;
import com.gi.touchyBooks.ws.errors.InvalidParametersException;
import com.gi.touchyBooks.ws.services.UserService;
import com.gi.webservicelibrary.exceptions.WebServiceException;

public class Vote extends CustomFragmentActivity {

	private RatingBar ratingBar;
	private DatabaseManager store;
	private PreferenceStore sharedPreferences;
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vote);
		// Sets the inherited context field, which onResume, the services and the toasts all rely
		// on.
		context = this;
		ratingBar = (RatingBar) findViewById(R.id.option_tab_vote_ratingbar);

		TextView options_tab_vote_button = (TextView) findViewById(R.id.options_tab_vote_button);
		options_tab_vote_button.setOnClickListener(new VoteClickListener());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
    	store = DatabaseManager.getInstance(context);
    	try {
			// A DownloadException here leaves the rating bar at its layout default.
			int rating = PublicationTable.getUserRating(store.getDatabase(), BaseOptionsMenuTabs.publicationId);
			ratingBar.setRating(rating);
		} catch (DownloadException e) {
		}  
	}
	
	@Override
	protected void onPause() {
		super.onPause();
    	if (store == null)
    		store = DatabaseManager.getInstance(context);
    	// Closing on pause means the next onResume must fetch the manager again before RatingTask
    	// writes through store.
    	store.close();
    }
	
	private class VoteClickListener extends SingleClickListener {

		@Override
		public void onClicked() {
			// Passes the listener itself as the Resettable, so it is reset after the result is
			// shown, on both success and failure.
			new RatingTask(this).execute();
		}

	}


	/**
	 * Runs in a fixed order: onPreExecute opens the progress dialog, doInBackground submits, and
	 * onPostExecute handles the result.
	 */
	public class RatingTask extends AsyncTask<Void, Object, Rating> {

		private Resettable listener;

		@Override
		protected Rating doInBackground(Void... params) {
			return submitRating(params);

		}

		@Override
		protected void onPostExecute(Rating rating) {
			showResult(rating);
		}

		public RatingTask(Resettable listener) {
			this.listener = listener;
		}

		@Override
		protected void onPreExecute() {
			Vote.this.canShowDialog(0);
		}

		protected Rating submitRating(Void... params) {
			Rating rating = null;
			AccountService accountService = new UserService(Vote.this.context);
			try {
				Vote.this.sharedPreferences = new PreferenceStore(
						Vote.this.context, "Shared_Preferences",
						AppVariant.cachedInt);
				// The bar's float value is truncated to an int, so 3.5 stars is sent as 3.
				// Invalid-parameter and web-service errors leave rating null.
				rating = accountService.rate(
						LicenseCache.getLicense(Vote.this.context),
						Integer.valueOf(AppVariant.getVariantCode(Vote.this.context)),
						BaseOptionsMenuTabs.publicationId,
						new Integer((int) ratingBar.getRating()));
			} catch (InvalidParametersException e) {
			} catch (WebServiceException e) {
			}

			return rating;
		}

		protected void showResult(Rating rating) {
			if (rating != null) {
				ContentValues cv = new ContentValues();
				// Stores the rating the server returned, not the bar value, so the next onResume
				// shows what the service accepted.
				cv.put("userRating", rating.getRating());
				try {
					PublicationTable.updateValues(store.getDatabase(), BaseOptionsMenuTabs.publicationId, cv, Vote.this.context);
				} catch (DownloadException e) {
				}
				Vote.this.dismissDialog();
				Toast.makeText(Vote.this.context,
						R.string.rateSuccessLabel, Toast.LENGTH_SHORT)
						.show();
			} else {
				Vote.this.dismissDialog();
				Toast.makeText(Vote.this.context,
						R.string.toast_message_error_do_rate,
						Toast.LENGTH_SHORT).show();
			}
			// The dialog is dismissed on both paths before the toast appears, and the listener
			// reset runs last.
			if (listener != null)
				listener.reset();
		}
	}

	@Override
	public boolean canShowDialog(int id) {

		boolean show = false;
		// Only id 0 opens the rating progress dialog and returns true. Any other id shows nothing
		// and returns false.
		switch (id) {
		case 0:
			showMessageDialog(
					null,
					Integer.valueOf(R.string.progress_dialog_message_do_rate));
			show = true;
			break;

		default:
			break;
		}
		return show;
	}

}
