/*
 * Supplies the same social-item base as the ActionBarSherlock variant, but on the support-library
 * Fragment, and talks to its host through DialogCallbacks. onCreate stores the host activity
 * before initItems builds five items from its resources, and subclasses inflate their own layout
 * through getLayoutId. Link items open a URL, share items open a send chooser once an HTML task
 * finishes, and the toggle item swaps two child views of the fragment's root. A bound text field
 * starts a SubscribeTask that shows a progress dialog, calls the user service off the UI thread
 * and then shows a result dialog, so the host must implement DialogCallbacks.
 */
package com.gi.playtales.store;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gi.androidutilities.io.StreamReader;
import com.gi.androidutilitiesretro.DialogCallbacks;
import com.gi.touchyBooks.core.dialog.ExtendedDialogManager;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.ws.errors.InvalidParametersException;
import com.gi.touchyBooks.ws.services.UserService;
import com.gi.webservicelibrary.exceptions.WebServiceException;
import com.gi.androidutilities.net.download.HtmlImageTask;

import java.util.LinkedList;
import java.util.List;

/**
 * Base Social fragment base class.
 */
public abstract class BaseSocialFragment extends Fragment {
	/**
	 * Filled in a fixed order by initItems during onCreate: two link items, the toggle, then two
	 * share items.
	 */
	protected List<SocialItem> socialItems;

	protected SocialItem facebookItem, twitterItem, newsletterItem, shareItem, contactItem;

	/** Database Manager */
	private DatabaseManager storeManager;

	/** Activity */
	protected Context activity;

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be set before initItems, which reads all of its resources through this field.
		activity = getActivity();

		// Init social items
		initItems();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}

	public void onResume() {
		// Re-read on each resume so the shared field follows the activity that hosts the fragment
		// now.
		activity = getActivity();

		// Set db manager
		storeManager = DatabaseManager.getInstance(activity);

		super.onResume();

		ExtendedDialogManager.getInstance().refresh();
	}

	public void onPause() {
		super.onPause();
	}

	/**
	 * Shows the subscription result dialog: 1 for a failure, 2 for a success.
	 */
	public void showResultDialog(final int which) {
		// The value doubles as the dialog id; values other than 1 and 2 show nothing.
		switch (which) {
			case 1:
				((DialogCallbacks) getActivity()).showConfirmDialog(Integer.valueOf(which), null,
						AppResources.Strings.error, AppResources.Strings.connectionFailMessage, AppResources.Strings.ok, null, null,
						null);
			break;

			case 2:
				((DialogCallbacks) getActivity()).showConfirmDialog(Integer.valueOf(which), null,
						AppResources.Strings.subscriptionSuccessTitle, AppResources.Strings.subscriptionSuccessText, AppResources.Strings.ok, null,
						null, null);
			break;
		}
	}

	/**
	 * Init the SocialItems
	 */
	private void initItems() {

		// Every icon, label and message comes from the host's resources, so activity must not be
		// null here.
		Resources res = activity.getResources();

		// Facebook
		facebookItem = new LinkItem(res.getDrawable(AppResources.Drawables.ic_facebook), res.getString(AppResources.Strings.facebook), "http://www.facebook.example/exampleStorybooks");

		// Twitter
		twitterItem = new LinkItem(res.getDrawable(AppResources.Drawables.ic_twitter), res.getString(AppResources.Strings.twitter), "http://twitter.example/#!/ExampleStorybooks");

		// Newsletter
		newsletterItem = new ToggleItem(res.getDrawable(AppResources.Drawables.ic_newsletter), res.getString(AppResources.Strings.newsletter), AppResources.Ids.follow_us_mutant_first, AppResources.Ids.follow_us_mutant_second);

		// Share
		shareItem = new ShareItem(res.getDrawable(AppResources.Drawables.ic_friends), res.getString(AppResources.Strings.shareFriends), null, activity.getResources().getString(AppResources.Strings.mailShareSubject), StreamReader.readStream(activity.getResources().openRawResource(AppResources.Messages.talk_to_friend_message), "UTF-8"));

		// Contact
		contactItem = new ShareItem(res.getDrawable(AppResources.Drawables.ic_contact_us), res.getString(AppResources.Strings.contactUs), activity.getResources().getString(AppResources.Strings.contact_us_email), "", "");

		// A new list on each call; subclasses may use either the fields or the positions in this
		// list.
		socialItems = new LinkedList<SocialItem>();
		socialItems.add(facebookItem);
		socialItems.add(twitterItem);
		socialItems.add(newsletterItem);
		socialItems.add(shareItem);
		socialItems.add(contactItem);
	}

	/**
	 * Abstract representation of a social item
	 */
	protected abstract class SocialItem {
		private Drawable icon;
		private String label;


		public SocialItem(final Drawable icon, final String label) {

			this.icon = icon;
			this.label = label;
		}

		/**
		 * Click handler
		 */
		public abstract void performAction();
	}

	/**
	 * Action share item
	 */
	protected class ShareItem extends SocialItem {
		/**
		 * recipient may be null, which leaves the To field empty; bodyUrl is the input passed to
		 * ShareTask.
		 */
		private String subject, bodyUrl, recipient;


		public ShareItem(final Drawable icon, final String label, final String recipient, final String subject, final String bodyUrl) {
			super(icon, label);
			this.recipient = recipient;
			this.subject = subject;
			this.bodyUrl = bodyUrl;
		}

		@Override
		public void performAction() {
			// The intent is sent later, from onHtmlParsed, after the task has handled bodyUrl.
			new ShareTask().execute(bodyUrl);
		}

		public class ShareTask extends HtmlImageTask {
			@Override
			protected void onHtmlParsed(Spanned result) {
				super.onHtmlParsed(result);

				//Create intent
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/html");
				// Only the contact item carries an address; the share item passes null, so its
				// mail has no recipient.
				if (recipient != null) {
					i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{recipient});
				}
				i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
				// The body text is taken from the task's getText, not from the Spanned argument.
				i.putExtra(android.content.Intent.EXTRA_TEXT, getText());

				//Execute
				activity.startActivity(Intent.createChooser(i, activity.getResources().getString(AppResources.Strings.talk_to_friend_title_bar)));
			}
		}
	}

	/**
	 * Social item containing a link
	 */
	protected class LinkItem extends SocialItem {
		private String url;


		public LinkItem(final Drawable icon, final String label, final String url) {
			super(icon, label);
			this.url = url;
		}

		/**
		 * Click handler
		 */
		@Override
		public void performAction() {
			// Hands the URL to any app that handles ACTION_VIEW for it; startActivity here is the
			// fragment's own.
			Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(i);
		}
	}

	/**
	 * Toggle contents.
	 */
	protected class ToggleItem extends SocialItem {

		private View view;
		/**
		 * showingOn is always either onViewId or offViewId and starts at onViewId.
		 */
		private int showingOn, onViewId, offViewId;


		public ToggleItem(final Drawable icon, final String label, final int onViewId, final int offViewId) {
			super(icon, label);
			this.onViewId = onViewId;
			this.offViewId = offViewId;
			showingOn = onViewId;
		}

		@Override
		public void performAction() {
			// The root view is fetched on every click, so this toggle needs no separate setter and
			// follows a rebuilt layout.
			view = getView();
			// With on id A and off id B, one click hides A and shows B and sets showingOn to B;
			// the next click undoes it.
			if (showingOn == onViewId) {
				view.findViewById(onViewId).setVisibility(View.GONE);
				view.findViewById(offViewId).setVisibility(View.VISIBLE);
				showingOn = offViewId;
			} else {
				view.findViewById(onViewId).setVisibility(View.VISIBLE);
				view.findViewById(offViewId).setVisibility(View.GONE);
				showingOn = onViewId;
			}
		}
	}

	/**
	 * A subscription request starts from any editor action or key-down event on the field. Text is
	 * trimmed first, and blank input sends nothing.
	 */
	protected void bindSearchField(final EditText searchField) {
		searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A null event means an IME action and is accepted; key events count only on
				// ACTION_DOWN, giving one request per key press.
				if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
					return false;
				}
				//Get the filter
				String filter = searchField.getText().toString().trim();
				//Do request
				if (!filter.equals("")) {
					new SubscribeTask().execute(filter);
				}
				// Always false, so the event is never reported as consumed.
				return false;
			}
		});
	}

	// ---[ ASYNC TASKS ]---
	protected class SubscribeTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the request and shows the progress dialog with id 0.
			showSubscribeProgress(0);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Runs off the UI thread; only the first parameter is sent to the service.
			return subscribe(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onSubscribeResult(result);
		}

		protected Boolean subscribe(String... params) {
			UserService userService = new UserService(activity);
			Boolean success;
			try {
				// Both service exceptions map to false, so every failure shows the same
				// connection-failure dialog.
				success = userService.subscribe(params[0]);
			} catch (InvalidParametersException e) {
				success = false;
			} catch (WebServiceException e) {
				success = false;
			}

			return success;
		}

		protected void onSubscribeResult(Boolean result) {
			DialogCallbacks parent = (DialogCallbacks) getActivity();
			// A detached fragment has no activity; the method then returns and shows nothing.
			if (parent == null) {
				return;
			}
			// Closes the progress dialog first, then shows dialog 2 on success or 1 on failure.
			parent.dismissDialog();
			if (result) {
				showResultDialog(2);
			} else {
				showResultDialog(1);
			}
		}
	}

	/**
	 * Shows the progress dialog for dialog id 0; returns whether the id was handled.
	 */
	public boolean showSubscribeProgress(final int whichDialog) {
		boolean handled = false;
		// Only id 0 is handled; any other id returns false without showing a dialog.
		switch (whichDialog) {
		case 0:
			((DialogCallbacks)getActivity()).showMessageDialog(null, AppResources.Strings.progress_dialog_message_do_susbcribe);
			handled = true;
			break;
		}
		return handled;
	}

	/**
	 * Layout resource that onCreateView inflates; subclasses must supply it.
	 */
	protected abstract int getLayoutId();
}
