/*
 * Runs a store detail page for one publication on behalf of a hosting support Fragment, which
 * forwards its lifecycle calls here. A loader built from the activity intent's detail bundle
 * yields a SessionState. bindDetails copies that state's extras into fields and picks the price
 * button's action (purchase, free order, install, or disabled) from the coming-soon, free, order
 * type and download status values. Clicks start AsyncTasks that call the order and user web
 * services, write results into the local publication table and hand a result Intent back to the
 * activity before finishing it. Cover and screenshot bitmaps are looked up in a shared in-memory
 * map, then on storage, and otherwise requested from DownloadCoverService, whose broadcasts reach
 * receivers registered in onResume and removed in onPause.
 */
package com.gi.playtales.store.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gi.androidmarket.billing.BillingResult;
import com.gi.androidutilities.gui.Resettable;
import com.gi.androidutilities.gui.SingleClickListener;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.network.NetworkUtils;
import com.gi.androidutilities.utils.bitmap.BitmapLoader;
import com.gi.androidutilities.utils.storage.StorageMonitor;
import com.gi.androidutilitiesretro.DialogCallbacks;
import com.gi.compatlibrary.app.ContentShownCallback;
import com.gi.playtales.store.AppResources;
import com.gi.playtales.store.common.StoreConstants;
import com.gi.playtales.store.common.listener.BillingAvailability;
import com.gi.playtales.store.common.listener.PurchaseListener;
import com.gi.playtales.store.common.listener.PurchaseResultListener;
import com.gi.playtales.store.common.listener.ViewAttachListener;
import com.gi.playtales.store.loader.PublicationLoader;
import com.gi.playtales.store.session.SessionState;
import com.gi.touchyBooks.analytics.AnalyticsTracker;
import com.gi.touchyBooks.core.services.DownloadCoverService;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.FlagPair;
import com.gi.touchyBooks.core.util.PriceFormatter;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.download.exception.DownloadException;
import com.gi.touchyBooks.download.exception.DownloadStatusException;
import com.gi.touchyBooks.ws.AccountService;
import com.gi.touchyBooks.ws.PurchaseService;
import com.gi.touchyBooks.ws.dto.Login;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.dto.Purchase;
import com.gi.touchyBooks.ws.dto.Rating;
import com.gi.touchyBooks.ws.errors.ApiResponseException;
import com.gi.touchyBooks.ws.errors.InvalidParametersException;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.touchyBooks.ws.services.OrdersService;
import com.gi.touchyBooks.ws.services.UserService;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.io.File;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Not a Fragment itself: it implements the SessionState loader callbacks and the
 * PTSDetailsCallbacks contract, and reaches the activity, loader manager and root view through the
 * wrapped fragment.
 */
public class BasePTSDetailsFragment implements LoaderManager.LoaderCallbacks<SessionState>, PTSDetailsCallbacks {

	/************************** CONSTANTS ******************************************/
	/* Icons for discounts */
	public static final Integer[] discountIcons = { null, AppResources.Drawables.des_25, AppResources.Drawables.des_50,
			AppResources.Drawables.des_75 };

	/* Icons and texts for age ranges */
	public static final Integer[] ageRangeIcons = { AppResources.Drawables.pt_gold_age_range_1,
			AppResources.Drawables.pt_gold_age_range_3, AppResources.Drawables.pt_gold_age_range_6,
			AppResources.Drawables.pt_gold_age_range_8 };
	/**
	 * Indexed by the same age range value as ageRangeIcons, 0 through 3; readExtras defaults that
	 * value to 0, so a missing age range shows the first entry of both arrays.
	 */
	protected static final Integer[] ageRangeTexts = { AppResources.Strings.ageRange1, AppResources.Strings.ageRange3,
			AppResources.Strings.ageRange6, AppResources.Strings.ageRange8 };

	/************************** PARAMETERS ******************************************/
	/* Hosting fragment */
	protected Fragment fragment;

	/* Context */
	private Context context;

	/* DatabaseManager */
	private DatabaseManager dbManager;

	/* Publication id and login */
	public Long publicationId;
	/**
	 * Both are copied from the SessionState in readExtras and sent with every purchase, rating and
	 * download URL request.
	 */
	public Login login;

	/* Image cache */
	private StorageMonitor imageCache;
	/**
	 * Filled by the StorageMonitor built in onCreate; when its first flag is set, cover and
	 * screenshot files are found by path alone, otherwise through the activity.
	 */
	private FlagPair storageFlags;

	/* Bitmap cache */
	private HashMap<Integer, Bitmap> bitmapCache;
	/**
	 * CoverDownloadedReceiver adds each broadcast's coverId here. loadCover and loadScreenshot
	 * send a new request for a listed key even when bitmapCache already holds an entry for it, and
	 * they remove the key when they do.
	 */
	private LinkedList<Integer> pendingCovers;

	/* Cache with cover views */
	public HashMap<String, ImageView> coverViews;

	/* Cover dimensions */
	private int coverWidth;
	/**
	 * Pixel sizes read once in onCreate. Covers are decoded to coverWidth by coverHeight and
	 * screenshots to the screenshot pair, both by loaders and by the download receiver.
	 */
	private int coverHeight;

	/* Screenshot dimensions */
	private int screenshotWidth;
	private int screenshotHeight;

	/* Different views */
	public TextView priceView;
	/**
	 * Set only by setupPurchaseClick and returned by getPurchaseHandler; it stays null when the
	 * price view got the free or install action instead.
	 */
	private SingleClickListener priceClickListener;
	private TextView rateButton;
	public TextView sampleButton;
	public TextView nameView;
	public TextView descriptionView;

	/* Cover & icons */
	public ImageView coverView;
	public ImageView newIcon;
	public ImageView discountIcon;
	public ImageView ageRangeIcon;
	public TextView ageRangeText;
	/**
	 * Decoded in createView as the cover placeholder and recycled in onDestroyView.
	 */
	private Bitmap defaultCover;

	/* Screenshot gallery */
	public Gallery screenshotGallery;

	/* Rating bar */
	public RatingBar ratingBar;

	/* Session state */
	private SessionState sessionState;

	/* Publication data */
	private String name;
	private Boolean isComingSoon;
	private Boolean isFree;
	private Double price;
	private Integer orderType;
	private Integer status;
	private String tier;
	/**
	 * Label sent with analytics events: empty from onCreate, "free" for free titles, otherwise the
	 * formatted price or "~".
	 */
	public String priceText;
	private String coverUrl;
	private Boolean isNew;
	private String description;
	private String[] screenshots;
	private String cover;
	private String language;
	private Integer discount;
	private Boolean hasSample;
	/**
	 * Returned by getMarketInAppId and stored in the marketId column when a purchase completes.
	 */
	public String marketInAppId;
	private Integer ageRange;
	private Integer userRating;
	private String version;
	private ViewAttachListener viewAttachListener;
	private PurchaseListener purchaseListener;
	private PurchaseResultListener purchaseResultListener;
	/**
	 * Must be set before bindDetails reaches its purchase branch, which asks it whether to enable
	 * the price view.
	 */
	public BillingAvailability billingAvailability;

	/* Cover update receivers */
	private CoverDownloadedReceiver coverDownloadedReceiver;
	/**
	 * A new set of receivers is created in each onResume and unregistered in onPause, so those two
	 * calls must alternate.
	 */
	private CoverNotDownloadedReceiver coverNotDownloadedReceiver;
	private DownloadFinishedReceiver downloadFinishedReceiver;
	private DownloadErrorReceiver downloadErrorReceiver;

	/************************** CALLBACKS ******************************************/
	@Override
	public void onLoadFinished(Loader<SessionState> loader, SessionState sessionState) {
		// Every loader delivery rebinds the whole page; a null state closes the activity.
		this.bindDetails(loader, sessionState);
	}

	public BasePTSDetailsFragment(Fragment fragment) {
		this.fragment = fragment;
		// Captures the activity once, so the fragment must already be attached when this object is
		// built.
		context = fragment.getActivity();
	}

	/************************** LIFECYCLE ******************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Starts empty so analytics calls have a label before bindDetails sets one.
		priceText = "";

		/* Image cache */
		storageFlags = new FlagPair();
		imageCache = new StorageMonitor(context, storageFlags);
		// The monitor writes into storageFlags; it is registered here and registered again in each
		// onResume.
		imageCache.register();

		/* Bitmap cache */
		bitmapCache = new HashMap<Integer, Bitmap>();
		pendingCovers = new LinkedList<Integer>();

		/* Initialize cache of coverViews */
		coverViews = new HashMap<String, ImageView>();

		/* Initialize dimensions */
		coverWidth = new Float(context.getResources().getDimension(AppResources.Dimens.publication_detail_cover_width)).intValue();
		// getDimension returns pixels as a float and intValue truncates, so 150.75 becomes 150.
		coverHeight = new Float(context.getResources().getDimension(AppResources.Dimens.publication_detail_cover_height)).intValue();
		screenshotWidth = new Float(context.getResources().getDimension(AppResources.Dimens.publication_detail_screenshot_width))
				.intValue();
		screenshotHeight = new Float(context.getResources().getDimension(AppResources.Dimens.publication_detail_screenshot_height))
				.intValue();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Initialize layout
		View view = inflater.inflate(AppResources.Layouts.pt_publication_deatils, container, false);

		// Initialize views
		coverView = (ImageView) view.findViewById(AppResources.Ids.detail_cover);
		newIcon = (ImageView) view.findViewById(AppResources.Ids.detail_new_icon);
		nameView = (TextView) view.findViewById(AppResources.Ids.detail_name);
		priceView = (TextView) view.findViewById(AppResources.Ids.detail_price);
		discountIcon = (ImageView) view.findViewById(AppResources.Ids.detail_discount_icon);
		sampleButton = (TextView) view.findViewById(AppResources.Ids.detail_sample);
		descriptionView = (TextView) view.findViewById(AppResources.Ids.description);
		screenshotGallery = (Gallery) view.findViewById(AppResources.Ids.detail_gallery);
		ratingBar = (RatingBar) view.findViewById(AppResources.Ids.detail_ratingbar);
		ageRangeIcon = (ImageView) view.findViewById(AppResources.Ids.age_range_icon);
		ageRangeText = (TextView) view.findViewById(AppResources.Ids.age_range_description);
		rateButton = (TextView) view.findViewById(AppResources.Ids.detail_rate_it);

		// onDestroyView sets bitmapCache to null, so a view recreated for the same object gets a
		// fresh map here.
		if (bitmapCache == null) {
			bitmapCache = new HashMap<Integer, Bitmap>();
		}

		// Default cover placeholder
		defaultCover = BitmapFactory.decodeResource(context.getResources(), AppResources.Drawables.default_cover);
		// The placeholder stays until loadCover finds a cached or stored cover, or until the
		// download broadcast arrives.
		coverView.setImageBitmap(defaultCover);

		// Only a listener set before createView is given the price view; one set later is not told
		// about it.
		if (this.viewAttachListener != null) {
			this.viewAttachListener.attachView(priceView);

		}

		return view;
	}

	@Override
	public void saveState(Bundle outState) {
		// Starts loader 0 with this object as callbacks. On first use this leads to
		// onCreateLoader; if loader 0 already exists, it is reused and its last result is
		// delivered again.
		fragment.getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<SessionState> onCreateLoader(int id, Bundle args) {
		PublicationLoader loader = new PublicationLoader(context, getDetailExtras());
		// The load starts at once, and the content stays hidden behind the progress indicator
		// until bindDetails calls setContentShown(true, true).
		loader.forceLoad();
		((ContentShownCallback) fragment).setContentShown(false, true);
		return loader;
	}

	@Override
	public void onResume() {
		/* Instantiate DatabaseManager */
		dbManager = DatabaseManager.getInstance(context);

		/* Register image cache */
		if (imageCache != null) {
			imageCache.register();
		}

		/* Register cover receivers */
		IntentFilter coverDownloadedFilter = new IntentFilter("Detail_Cover_Downloaded");
		// These action names match the Cover_Downloaded and Cover_Not_Downloaded extras that
		// loadCover and loadScreenshot pass to DownloadCoverService, which is how its broadcasts
		// reach these receivers.
		coverDownloadedReceiver = new CoverDownloadedReceiver();
		context.registerReceiver(coverDownloadedReceiver, coverDownloadedFilter);
		IntentFilter coverNotDownloadedFilter = new IntentFilter("Detail_Cover_Not_Downloaded");
		coverNotDownloadedReceiver = new CoverNotDownloadedReceiver();
		context.registerReceiver(coverNotDownloadedReceiver, coverNotDownloadedFilter);
		// The finished and error broadcasts write status 3 or 7 into the publication table;
		// bindDetails later shows 3 as installed and 7 as install.
		IntentFilter downloadFinishedFilter = new IntentFilter("Download_Finished");
		downloadFinishedReceiver = new DownloadFinishedReceiver();
		context.registerReceiver(downloadFinishedReceiver, downloadFinishedFilter);
		IntentFilter downloadErrorFilter = new IntentFilter("Download_Error");
		downloadErrorReceiver = new DownloadErrorReceiver();
		context.registerReceiver(downloadErrorReceiver, downloadErrorFilter);

		// Runs on every resume, so a store lock turned on while the page was hidden disables the
		// price view.
		checkParentalLock();

	}

	@Override
	public void onStop() {
		AnalyticsTracker.getInstance().startSession(context);
	}

	@Override
	public void onPause() {
		/* Unregister image cache */
		if (imageCache != null) {
			imageCache.unregister();
		}

		/* Unregister cover receivers */
		context.unregisterReceiver(coverDownloadedReceiver);
		// Each unregister pairs with the registration in onResume; unregistering a receiver that
		// is not registered throws IllegalArgumentException.
		context.unregisterReceiver(coverNotDownloadedReceiver);
		context.unregisterReceiver(downloadFinishedReceiver);
		context.unregisterReceiver(downloadErrorReceiver);

	}

	@Override
	public void refresh() {
		// Restarts the analytics session with the variant code; nothing on the page is reloaded.
		AnalyticsTracker.getInstance().startSessionWithCode(context, AppVariant.variantMode);
	}

	@Override
	public void onDestroyView() {
		/* Recycle default cover */
		if (defaultCover != null && !defaultCover.isRecycled()) {
			defaultCover.recycle();
			// Cleared after recycling, so a second call skips it.
			defaultCover = null;
		}

		/* Free screenshots gallery */
		if (screenshotGallery != null && screenshotGallery.getAdapter() != null) {
			// Releases the placeholder bitmaps held by the gallery adapter; screenshots and covers
			// in bitmapCache are recycled next.
			Logger.debug(StoreConstants.TAG, "BasePublicationDetails", "Limpiamos las imagenes en la gallery");
			((GalleryAdapter) screenshotGallery.getAdapter()).recycle();
		}

		/* Free bitmap cache */
		if (bitmapCache != null) {
			if (!bitmapCache.isEmpty()) {
				// Null values are markers for downloads in flight and are skipped.
				for (Bitmap bitmap : bitmapCache.values()) {
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
			bitmapCache.clear();
			// Nulled so the next createView builds a new map; loadCover and loadScreenshot need it
			// to be non-null.
			bitmapCache = null;
		}

	}

	/************************* DIALOG CALLBACKS **********************************/
	public boolean showProgress(int dialogCode) {
		// Maps dialog codes to a message dialog on the activity, which must implement
		// DialogCallbacks: 3 for rating, 4 for purchase and download URL requests, 7 for
		// recovering info. Any other code shows nothing and returns false.
		boolean isManaged = false;
		switch (dialogCode) {
		case 3:
			((DialogCallbacks) fragment.getActivity()).showMessageDialog(null,
					AppResources.Strings.progress_dialog_message_do_rate);
			isManaged = true;
			break;
		case 4:
			((DialogCallbacks) fragment.getActivity()).showMessageDialog(null,
					AppResources.Strings.progress_dialog_message_do_purchase);
			isManaged = true;
			break;
		case 7:
			((DialogCallbacks) fragment.getActivity()).showMessageDialog(null,
					AppResources.Strings.progress_dialog_message_recover_info);
			isManaged = true;
			break;
		default:
			break;
		}
		return isManaged;
	}

	@Override
	public void onPurchaseFinished(String productId, Integer resultCode, String resultMessage,
			BillingResult billingListener) {
		// Completion of the billing flow records the order as type 0 with no Resettable.
		// resultCode and resultMessage reach purchaseResultListener only if the server order
		// succeeds.
		new PurchaseTask(null, productId, resultCode, resultMessage, billingListener).execute(0);
	}

	/************************* TASK ******************************************/

	/* PurchaseTask - Purchases the publication */
	public class PurchaseTask extends AsyncTask<Integer, Void, Purchase> {

		/**
		 * Listener to reset when the task ends; it is null when the task was started from the
		 * billing callback.
		 */
		private Resettable resettable;
		private String productId;
		private String resultMessage;
		private Integer resultCode;
		private BillingResult billingListener;

		public PurchaseTask(Resettable resettable, String productId, Integer resultCode, String resultMsg,
				BillingResult billingListener) {
			this.resettable = resettable;
			this.productId = productId;
			this.resultCode = resultCode;
			this.resultMessage = resultMsg;
			this.billingListener = billingListener;
		}

		@Override
		protected void onPreExecute() {
			// Shows the purchase message dialog; handlePurchase dismisses it on both outcomes.
			showProgress(4);
		}

		@Override
		protected Purchase doInBackground(Integer... orderTypes) {
			return requestPurchase(orderTypes);
		}

		protected Purchase requestPurchase(Integer... orderTypes) {
			PurchaseService purchaseService = new OrdersService(context);
			Purchase purchase = null;
			try {
				// orderTypes[0] is the value given to execute: 0 from the free and billing paths,
				// 1 from the sample button.
				purchase = purchaseService.createPurchase(login, publicationId, null, orderTypes[0], productId,
						AppVariant.getVariantCode(context));
				URL downloadUrl = null;
				try {
					// A failure here is tolerated: the purchase still counts, with a null URL that
					// is later stored and returned as an empty string.
					downloadUrl = purchaseService.getDownloadUrl(login, publicationId, AppVariant.getVariantCode(context));
				} catch (ProcessingException e) {

				} catch (WebServiceException e) {
				}
				purchase.setOrderType(orderTypes[0]);
				purchase.setDownloadUrl(downloadUrl);
			} catch (WebServiceException e) {
				// Any service failure leaves purchase null, which handlePurchase turns into dialog
				// 5.
				if (resettable != null) {
					resettable.reset();
				}
			} catch (ProcessingException e) {
				if (resettable != null) {
					resettable.reset();
				}
			} catch (ApiResponseException e) {
				if (resettable != null) {
					resettable.reset();
				}
			}
			return purchase;
		}

		@Override
		protected void onPostExecute(Purchase purchase) {
			handlePurchase(purchase);
		}

		protected void handlePurchase(Purchase purchase) {
			if (purchase != null) {
				// Row values come from the session extras rather than the fields set by
				// readExtras; price falls back to -1 when absent.
				ContentValues values = new ContentValues();
				values.put("_id", publicationId);
				values.put("marketId", marketInAppId);
				values.put("name", sessionState.extras.getString("name"));
				values.put("language", sessionState.extras.getString("language"));
				values.put("price", sessionState.extras.getDouble("price", new Double(-1)));
				values.put("cover", sessionState.extras.getString("cover"));
				values.put("version", sessionState.extras.getString("version"));
				values.put("orderDate", System.currentTimeMillis());
				values.put("downloadUrl", purchase.getDownloadUrl() != null ? purchase.getDownloadUrl().toString() : "");
				values.put("free", sessionState.extras.getString("free"));
				values.put("description", sessionState.extras.getString("description"));
				values.put("md5", purchase.getMd5());
				values.put("orderType", purchase.getOrderType());
				// Status 1 puts the title in the install group when bindDetails next runs.
				values.put("status", 1);
				try {
					// An existing row is updated and a missing one is inserted. For order type 0
					// on an existing row, the screen is tracked, plus an error event when the
					// table already marks the title as owned.
					if (PublicationTable.exists(dbManager.getDatabase(), publicationId)) {
						if (purchase.getOrderType().intValue() == 0) {
							AnalyticsTracker.getInstance().trackScreenForBook(sessionState.extras.getString("name"), publicationId,
									priceText);
							if (PublicationTable.isOwned(dbManager.getDatabase(), publicationId)) {
								AnalyticsTracker.getInstance().trackErrorForBook(sessionState.extras.getString("name"), publicationId);
							}
						}
						PublicationTable.updateValues(dbManager.getDatabase(), publicationId, values, context);
					} else {
						try {
							PublicationTable.insertValues(dbManager.getDatabase(), values, context);
						} catch (DownloadStatusException ex) {
							ex.printStackTrace();
						}
					}
				} catch (DownloadException ex) {
				}

				// setPurchaseResultListener must have been called before any purchase completes;
				// for free and sample orders, both values passed here are null.
				purchaseResultListener.onBillingResult(resultCode, resultMessage);

				// Disable sample
				sampleButton.setEnabled(false);

				// Dismiss dialog
				((DialogCallbacks) fragment.getActivity()).dismissDialog();

				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(context, AppResources.Strings.toast_message_purchase_ok, 0).show();

				// Return downloadUrl and everything back to activity
				Intent intent = new Intent();
				intent.putExtra("publicationId", publicationId);
				intent.putExtra("version", sessionState.extras.getString("version"));
				intent.putExtra("order_type", purchase.getOrderType());
				intent.putExtra("userRating", ratingBar.getRating());
				intent.putExtra("downloadUrl", purchase.getDownloadUrl() != null ? purchase.getDownloadUrl().toString() : "");
				intent.putExtra("status", 1);
				intent.putExtra("name", sessionState.extras.getString("name"));
				// Result code 1 with this Intent tells the calling activity a purchase was made;
				// UrlTask uses code 2 instead.
				fragment.getActivity().setResult(1, intent);
				trackBookClosed();
				fragment.getActivity().finish();
			} else {
				((DialogCallbacks) fragment.getActivity()).dismissDialog();
				// Failure keeps the activity open and shows its managed dialog 5.
				fragment.getActivity().showDialog(5);
			}
			// Reset runs on both outcomes, so the clicked view is usable again.
			if (resettable != null) {
				resettable.reset();
			}
		}
	}

	/* RatingTask - Rates the publication */
	public class RatingTask extends AsyncTask<Void, Void, Rating> {

		private Resettable resettable;

		public RatingTask(Resettable resettable) {
			super();
			this.resettable = resettable;
		}

		@Override
		protected void onPreExecute() {
			showProgress(3);
		}

		@Override
		protected Rating doInBackground(Void... params) {
			return requestRating(params);
		}

		protected Rating requestRating(Void... params) {
			AccountService accountService = new UserService(context);
			Rating rating = null;
			try {
				// The bar's float rating is truncated to an int, so 3.5 stars is sent as 3.
				rating = accountService.getRating(login, AppVariant.getVariantCode(context), publicationId, new Integer(
						(int) ratingBar.getRating()));
			} catch (InvalidParametersException ex) {
			} catch (WebServiceException e) {
			}
			return rating;
		}

		@Override
		protected void onPostExecute(Rating rating) {
			handleRating(rating);
		}

		protected void handleRating(Rating rating) {
			if (rating != null) {
				// The server's value replaces the local one, both on the bar and in the userRating
				// column.
				ratingBar.setRating(rating.getRating().floatValue());
				ContentValues values = new ContentValues();
				values.put("userRating", rating.getRating());
				try {
					PublicationTable.updateValues(dbManager.getDatabase(), publicationId, values, context);
				} catch (DownloadException ex) {
				}
				((DialogCallbacks) fragment.getActivity()).dismissDialog();
				Toast.makeText(context, AppResources.Strings.rateSuccessLabel, 0).show();
			} else {
				((DialogCallbacks) fragment.getActivity()).dismissDialog();
				// Any service failure arrives here as a null rating.
				Toast.makeText(context, AppResources.Strings.toast_message_error_do_rate, 0).show();
			}
			if (resettable != null) {
				resettable.reset();
			}
		}
	}

	/* UrlTask - Requests the download url of the publication */
	public class UrlTask extends AsyncTask<Void, Void, URL> {

		private Resettable resettable;

		public UrlTask(Resettable resettable) {
			this.resettable = resettable;
		}

		@Override
		protected void onPreExecute() {
			showProgress(4);
		}

		@Override
		protected URL doInBackground(Void... orderTypes) {
			return requestUrl(orderTypes);
		}

		protected URL requestUrl(Void... orderTypes) {
			PurchaseService purchaseService = new OrdersService(context);
			URL downloadUrl = null;
			try {
				// Any service failure leaves downloadUrl null.
				downloadUrl = purchaseService.getDownloadUrl(login, publicationId, AppVariant.getVariantCode(context));
			} catch (ProcessingException e) {

			} catch (WebServiceException e) {
			}
			return downloadUrl;
		}

		@Override
		protected void onPostExecute(URL downloadUrl) {
			handleUrl(downloadUrl);
		}

		protected void handleUrl(URL downloadUrl) {
			// Return downloadUrl and everything back to activity
			Intent intent = new Intent();
			intent.putExtra("publicationId", publicationId);
			// A null URL is sent as an empty string; the activity is finished with result code 2
			// either way.
			intent.putExtra("downloadUrl", downloadUrl != null ? downloadUrl.toString() : "");
			intent.putExtra("name", sessionState.extras.getString("name"));
			fragment.getActivity().setResult(2, intent);

			((DialogCallbacks) fragment.getActivity()).dismissDialog();

			if (resettable != null) {
				resettable.reset();
			}

			trackBookClosed();

			fragment.getActivity().finish();
		}
	}

	/* DescriptionTask - Do a fancy animation with the publication description */
	public class DescriptionTask extends AsyncTask<Void, Integer, Void> {

		private TextView textView;
		private SpannableString text;

		public DescriptionTask(TextView textView, SpannableString text) {
			super();
			this.textView = textView;
			this.text = text;
		}

		@Override
		protected Void doInBackground(Void... params) {
			return animateText(params);
		}

		/**
		 * Emits the text in 100-character chunks, 100 ms apart. For 250 characters the loop
		 * publishes 0–0, 0–100 and 100–200, and the final call adds 200–250.
		 */
		protected Void animateText(Void... params) {
			int left = 0;
			// Characters appended per step
			int step = 100;

			for (int i = 0; i < text.length(); i = i + step) {

				try {
					Thread.sleep(100L);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}

				// Publishes the range from the previous index to the current one; the first pass
				// publishes the empty range 0 to 0.
				publishProgress(left, i);
				left = i;
			}

			// Forzamos aqui el ultimo scroll
			if (left < text.length()) {
				// Adds the tail the loop leaves out whenever the length is not a multiple of the
				// step.
				publishProgress(left, text.length());
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			appendText(values);
		}

		protected void appendText(Integer... values) {
			super.onProgressUpdate(values);
			// Appends onto the view's existing text, so the view must start empty for the
			// description to appear once.
			textView.setText(TextUtils.concat(textView.getText(), text.subSequence(values[0], values[1])));
		}
	}

	/************************* ADAPTERS ******************************************/
	public class GalleryAdapter extends BaseAdapter {

		private Context context;
		private String[] screenshots;
		/**
		 * Holds one entry per screenshot, each the same placeholder bitmap, so getCount equals
		 * screenshots.length.
		 */
		private LinkedList<Bitmap> bitmaps;
		private Bitmap placeholder;
		private int itemWidth;
		private int itemHeight;

		public GalleryAdapter(Context context, String[] screenshots) {
			this.context = context;
			this.screenshots = screenshots;
			itemWidth = (int) context.getResources().getDimension(AppResources.Dimens.pub_detail_gallery_item_width);
			itemHeight = (int) context.getResources().getDimension(AppResources.Dimens.pub_detail_gallery_item_height);
			loadPlaceholders();
		}

		public void loadPlaceholders() {
			// Load placeholder
			if (placeholder == null) {
				placeholder = BitmapLoader.decodeResource(context.getResources(), AppResources.Drawables.default_screenshot,
						itemWidth, itemHeight);
			}
			// Load placeholders
			if (bitmaps == null) {
				bitmaps = new LinkedList<Bitmap>();
				for (int i = 0; i < screenshots.length; i++) {
					bitmaps.add(placeholder);
				}
			}
		}

		public void recycle() {
			// Recycle placeholder
			if (placeholder != null) {
				// Recycling the shared placeholder first means the list entries below are already
				// recycled; recycle on a recycled Bitmap does nothing.
				placeholder.recycle();
				placeholder = null;
			}
			// Recycle placeholders
			if (bitmaps != null && !bitmaps.isEmpty()) {
				for (Bitmap placeholder : bitmaps) {
					placeholder.recycle();
				}
				bitmaps.clear();
				// After this, bitmaps is null, so the adapter must not be asked for items again.
				bitmaps = null;
			}

		}

		public int getCount() {
			return bitmaps.size();
		}

		public Object getItem(int position) {
			return bitmaps.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Instantiate imageView
			ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(context);
			} else {
				imageView = (ImageView) convertView;
			}

			// Set imageView attributes
			imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The placeholder is set first and loadScreenshot replaces it when a cached or stored
			// bitmap exists; otherwise the receiver fills the view later through coverViews.
			imageView.setImageBitmap(bitmaps.get(position));
			loadScreenshot(publicationId.intValue(), position, screenshots[position], imageView);

			// Add imageView to the cache
			coverViews.put(publicationId + "_" + position, imageView);

			return imageView;
		}

		private void loadScreenshot(Integer publicationId, Integer position, String screenshotUrl, ImageView view) {
			// CHECK IF EXISTS IN MEMORY
			if (bitmapCache.containsKey(position) && bitmapCache.get(position) != null) {
				view.setImageBitmap(bitmapCache.get(position));
			} else {
				// CHECK IF EXISTS IN STORE
				File file = null;
				// The suffix runs from the URL's last dot, so "shot.png" gives ".png"; a URL with
				// no dot makes substring(-1) throw.
				String suffix = screenshotUrl.substring(screenshotUrl.lastIndexOf('.'));
				if (storageFlags.getFirstFlag()) {
					file = BitmapLoader.findFile("/.BTbook/screenshots", publicationId + "_" + position + suffix);
				} else {
					file = BitmapLoader.findFile(fragment.getActivity(), "/.BTbook/screenshots", publicationId + "_" + position
							+ suffix);
				}
				if (file != null) {
					Bitmap bitmap = BitmapLoader.decodeScaled(BasePTSDetailsFragment.this.context, file.getAbsolutePath(),
							screenshotWidth, screenshotHeight);
					if (bitmap != null) {
						view.setImageBitmap(bitmap);
						bitmapCache.put(position, bitmap);
					} else {
						// An undecodable file is deleted and its entry removed, so the next call
						// finds neither and requests a new download.
						file.delete();
						bitmapCache.remove(position);
					}
				}
				// ASK SERVICE
				else if (!bitmapCache.containsKey(position) || pendingCovers.contains(position)) {
					pendingCovers.remove(position);
					Intent intent = new Intent(BasePTSDetailsFragment.this.context, DownloadCoverService.class);
					intent.putExtra("Cover_Downloaded", "Detail_Cover_Downloaded");
					intent.putExtra("Cover_Not_Downloaded", "Detail_Cover_Not_Downloaded");
					intent.putExtra("coverUrl", screenshotUrl);
					intent.putExtra("coverId", new Long(publicationId).longValue());
					intent.putExtra("coverName", publicationId + "_" + position);
					intent.putExtra("coverPath", "/.BTbook/screenshots");
					BasePTSDetailsFragment.this.context.startService(intent);
					bitmapCache.put(position, null);
				}
			}
		}
	}

	/************************* OPERATIONS ***********************************/
	protected Bundle getDetailExtras() {
		// Requires the activity intent to carry extras holding a "detailExtraBundle" bundle;
		// without extras, getExtras() returns null and this throws.
		return fragment.getActivity().getIntent().getExtras().getBundle("detailExtraBundle");
	}

	/**
	 * Defaults keep missing keys usable by bindDetails: order type -1 means not ordered, status
	 * defaults to 1, price -1 is shown as "~", and age range defaults to 0.
	 */
	private void readExtras() {
		/* Get information */
		publicationId = sessionState.publicationId;
		login = sessionState.login;

		/* Get downloaded stuff */
		Bundle publicationLibraryData = sessionState.extras;
		orderType = publicationLibraryData.getInt("order_type", -1);
		cover = publicationLibraryData.getString("cover");
		isNew = publicationLibraryData.getBoolean("new", false);
		name = publicationLibraryData.getString("name");
		language = publicationLibraryData.getString("language");
		coverUrl = publicationLibraryData.getString("cover");
		version = publicationLibraryData.getString("version");
		isComingSoon = publicationLibraryData.getBoolean("prox", false);
		isFree = publicationLibraryData.getBoolean("free", false);
		price = publicationLibraryData.getDouble("price", new Double(-1));
		tier = publicationLibraryData.getString("tier");
		discount = publicationLibraryData.getInt("discount", Publication.NO_DISCOUNT);
		status = publicationLibraryData.getInt("status", 1);
		marketInAppId = publicationLibraryData.getString("marketInAppId");
		hasSample = publicationLibraryData.getBoolean("hasSample", false);
		description = publicationLibraryData.getString("description");
		screenshots = publicationLibraryData.getStringArray("screenshots");
		userRating = publicationLibraryData.getInt("userRating", 0);
		ageRange = publicationLibraryData.getInt("age_range", 0);
	}

	public void checkParentalLock() {
		// Disables the price view, and shows the toast, only when the lock preference is set and
		// createView has already run.
		if (context.getSharedPreferences("com.gi.touchyBooks.phone_preferences", AppVariant.cachedInt).getBoolean(
				"lock_store", false)) {
			if (priceView != null) {
				priceView.setEnabled(false);
				Toast.makeText(context, AppResources.Strings.parentalControlMessage, 0).show();
			}
		}
	}

	public void bindDetails(Loader<SessionState> loader, SessionState sessionState) {

		/* Check if sessionState is null */
		if (sessionState == null) {
			// A null state closes the activity and nothing else is bound.
			fragment.getActivity().finish();
		} else {

			// Show the content of the detail page
			((ContentShownCallback) fragment).setContentShown(true, true);

			// Save sessionState and read sessionState data
			this.sessionState = sessionState;
			// Must run first: every later step reads the fields it sets.
			readExtras();

			/* Load cover */
			loadCover(publicationId.intValue(), this.cover, coverView);
			// Registered under the plain id so CoverDownloadedReceiver, which looks views up by
			// coverName, can update this view.
			coverViews.put(publicationId.toString(), coverView);

			/* New icon */
			newIcon.setVisibility(isNew.booleanValue() ? View.VISIBLE : View.GONE);
			newIcon.setImageResource(AppResources.Drawables.new_icon);

			/* Name */
			nameView.setText(name);
			// Coming soon takes priority, free applies only when not ordered, and any order type
			// other than -1 or 1 counts as already ordered. Order type 1, written by the sample
			// button, falls through to the purchase branch.
			if (isComingSoon) {
				priceView.setText(AppResources.Strings.comming);
				priceView.setBackgroundResource(AppResources.Drawables.list_item_prox_selector_background);
			} else if (isFree && orderType == -1) {
				priceView.setText(AppResources.Strings.free);
				priceView.setBackgroundResource(AppResources.Drawables.list_item_free_selector_background);
				priceText = "free";
				setupFreeClick();
			} else if (orderType != -1 && orderType != 1) {
				/* Already ordered: the action depends on the download status */
				switch (status) {
				// Statuses 0, 1 and 7 offer install (7 comes from DownloadErrorReceiver), 2 and 8
				// show downloading, and 3 to 5 show installed (3 comes from
				// DownloadFinishedReceiver). Other values keep the current text.
				case 0:
				case 1:
				case 7:
					priceView.setText(AppResources.Strings.install);
					setupInstallClick();
					break;
				case 2:
				case 8:
					priceView.setText(AppResources.Strings.downloading);
					priceView.setEnabled(false);
					break;
				case 3:
				case 4:
				case 5:
					priceView.setText(AppResources.Strings.installed);
					priceView.setEnabled(false);
					priceView.setBackgroundResource(AppResources.Drawables.list_item_price_selector_background);
					break;
				default:
					priceView.setBackgroundResource(AppResources.Drawables.list_item_price_selector_background);
					break;
				}
			} else {
				// No order or buy order
				if (price.doubleValue() == -1) {
					priceView.setText("~");
				}
				DecimalFormat df = new DecimalFormat("0.##");

				Double tierPrice = PriceFormatter.getTierPrice(tier);
				if (tierPrice != null && !tierPrice.equals("")) {
					// A tier price uses PriceFormatter's currency prefix. Otherwise price 2.5
					// gives "$ 2.5" and 3.0 gives "$ 3", because "0.##" drops zero decimals.
					priceText = PriceFormatter.currencyPrefix + df.format(tierPrice);
				} else {
					priceText = price.doubleValue() == -1 ? "~" : "$ " + df.format(price);
				}

				priceView.setText(priceText);
				priceView.setBackgroundResource(AppResources.Drawables.list_item_price_selector_background);

				// Enabled by billing availability first; checkParentalLock then runs and may
				// disable it again, so the lock wins.
				priceView.setEnabled(billingAvailability.isBillingAvailable());

				checkParentalLock();

				setupPurchaseClick();

				/* Discount icon */
				if (discount != null && discount != Publication.NO_DISCOUNT) {
					discountIcon.setVisibility(View.VISIBLE);
					discountIcon.setImageResource(discountIcons[discount]);
				} else {
					discountIcon.setVisibility(View.GONE);
				}
			}

			/* Sample button */
			if (hasSample && !isComingSoon && !isFree && orderType != 0 && orderType != 3) {
				if (orderType == -1 || status == 0 || status == 1 || status == 6) {
					sampleButton.setEnabled(true);
					setupSampleClick();
				} else {
					sampleButton.setEnabled(false);
				}
			} else {
				hideView(sampleButton);
			}

			/* Description animation */
			Spanned descriptionSpanned = Html.fromHtml(description != null ? description : "");
			SpannableString spannableString = new SpannableString(descriptionSpanned);
			// The chunked animation runs only with a network connection; offline, the full text is
			// set at once.
			if (NetworkUtils.isConnected(context)) {
				new DescriptionTask(descriptionView, spannableString).execute();
			} else {
				descriptionView.setText(spannableString);
			}

			/* Screenshot gallery */
			if (screenshots == null) {
				hideView(screenshotGallery);
			} else {
				// Each bind creates a new adapter; onDestroyView recycles whichever adapter is
				// current.
				screenshotGallery.setAdapter(new GalleryAdapter(context, screenshots));
				screenshotGallery.setSpacing(10);

				// Para que la galeria empiece con focus en la imagen central
				if (screenshots != null && screenshots.length > 1) {
					// Starts on the second screenshot when there are at least two.
					screenshotGallery.setSelection(1);
				}

				screenshotGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					}
				});
			}

			/* Rating stars */
			if (orderType == 0) {
				// Rating is offered only for order type 0. Otherwise the rating zone is hidden,
				// which needs the fragment's root view to exist.
				ratingBar.setRating((float) userRating);
				setupRatingClick();
			} else {
				hideView((LinearLayout) fragment.getView().findViewById(AppResources.Ids.rating_zone));
			}

			/* Age range */
			if (ageRange != null) {
				if (ageRangeIcon != null) {
					// ageRange indexes both arrays, so it must fall in 0 to 3.
					ageRangeIcon.setImageResource(ageRangeIcons[ageRange]);
				}
				if (ageRangeText != null) {
					ageRangeText.setText(ageRangeTexts[ageRange]);
				}
			}

			// Hook for subclasses, called after binding and before the analytics event.
			onDetailsShown();

			AnalyticsTracker.getInstance().trackEventForBook(name, publicationId, priceText);
		}
	}

	@Override
	public String getMarketInAppId() {
		return marketInAppId;
	}

	@Override
	public String getPurchasePayload() {
		// The payload is the id as decimal text, so 42 gives "42"; a null id gives "null".
		return String.valueOf(publicationId);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setViewAttachListener(ViewAttachListener listener) {
		this.viewAttachListener = listener;

	}

	@Override
	public void setPurchaseListener(PurchaseListener listener) {
		this.purchaseListener = listener;
	}

	@Override
	public void setPurchaseResultListener(PurchaseResultListener listener) {
		this.purchaseResultListener = listener;

	}

	@Override
	public void setBillingAvailability(BillingAvailability availability) {
		this.billingAvailability = availability;
	}

	public void hideView(View view) {
		view.setVisibility(View.GONE);
	}

	public void setupPurchaseClick() {
		// onClicked hands off to purchaseListener and disables the price view, and reset
		// re-enables it; with no purchase listener set, a click does nothing.
		this.priceClickListener = new SingleClickListener() {

			@Override
			public void onClicked() {
				if (purchaseListener != null) {
					purchaseListener.startPurchase();
					priceView.setEnabled(false);
				}
			}

			@Override
			public void reset() {
				super.reset();
				priceView.setEnabled(true);
			}
		};
		priceView.setOnClickListener(priceClickListener);
	}

	public void setupFreeClick() {
		// Set onClick for price
		priceView.setOnClickListener(new SingleClickListener() {
			public void onClicked() {
				// The listener itself is the Resettable, so handlePurchase re-enables it whatever
				// the outcome; the order type is 0 and the product id is empty.
				new PurchaseTask(this, "", null, null, null).execute(0);
			}
		});
	}

	public void setupSampleClick() {
		// Set onClick for sample button
		sampleButton.setOnClickListener(new SingleClickListener() {
			public void onClicked() {
				// Order type 1 marks a sample order, which bindDetails later routes to the
				// purchase branch.
				new PurchaseTask(this, "", null, null, null).execute(1);
			}
		});
	}

	public void setupInstallClick() {
		// Set onClick for price
		priceView.setOnClickListener(new SingleClickListener() {
			public void onClicked() {
				// Fetches a fresh download URL and returns it to the activity with result code 2.
				new UrlTask(this).execute();
			}
		});
	}

	public void setupRatingClick() {
		// Set onClick for rate button
		rateButton.setOnClickListener(new SingleClickListener() {
			public void onClicked() {
				// Sends the bar's current rating and resets this listener when the server replies.
				new RatingTask(this).execute();
			}
		});
	}

	public void onDetailsShown() {
		// Hook method
	}

	/**
	 * Looks in memory, then storage, then asks the download service. On the first call with no
	 * file, a null marker is stored; a repeat call before the broadcast does nothing; after
	 * CoverDownloadedReceiver decodes the file, the bitmap is served from memory.
	 */
	public void loadCover(Integer publicationId, String coverUrl, ImageView view) {
		Bitmap bitmap;
		// CHECK IF EXISTS IN MEMORY
		if (bitmapCache.containsKey(publicationId) && bitmapCache.get(publicationId) != null) {
			view.setImageBitmap(bitmapCache.get(publicationId));
		} else {
			// CHECK IF EXISTS IN STORE
			String extension;
			if (NetworkUtils.isConnected(context)) {
				// The file size variant depends on connectivity, and the same extension goes to
				// the service so the receiver looks for the matching file name.
				extension = ".172x214";
			} else {
				extension = ".120x150";
			}

			File file = null;
			if (storageFlags.getFirstFlag()) {
				file = BitmapLoader.findFile("/.BTbook/covers/mini", publicationId + extension);
			} else {
				file = BitmapLoader.findFile(fragment.getActivity(), "/.BTbook/covers/mini", publicationId + extension);
			}
			if (file != null) {
				bitmap = BitmapLoader.decodeScaled(context, file.getAbsolutePath(), coverWidth, coverHeight);
				if (bitmap != null) {
					view.setImageBitmap(bitmap);
					bitmapCache.put(publicationId, bitmap);
				} else {
					// An undecodable file is deleted and the entry removed, so the next call
					// requests a new download.
					file.delete();
					bitmapCache.remove(publicationId);
				}
			}
			// Si no existe en almacenamiento interno o no existe en memoria, se pide por servicio.
			// O se ha dejado en la cache viejas cartulas pendientes.
			else if (!bitmapCache.containsKey(publicationId) || pendingCovers.contains(publicationId)) {
				pendingCovers.remove(publicationId);
				Intent intent = new Intent(context, DownloadCoverService.class);
				intent.putExtra("Cover_Downloaded", "Detail_Cover_Downloaded");
				intent.putExtra("Cover_Not_Downloaded", "Detail_Cover_Not_Downloaded");
				intent.putExtra("coverUrl", coverUrl);
				intent.putExtra("coverId", new Long(publicationId).longValue());
				intent.putExtra("coverName", publicationId.toString());
				intent.putExtra("coverPath", "/.BTbook/covers/mini");
				intent.putExtra("coverExtension", extension);
				context.startService(intent);
				// The null value marks the request as in flight until a broadcast changes it.
				bitmapCache.put(publicationId, null);
			}
		}
	}

	@Override
	public SingleClickListener getPurchaseHandler() {
		return priceClickListener;
	}

	/************************* RECEIVERS ******************************************/
	/* cover downloaded receiver */
	private class CoverDownloadedReceiver extends BroadcastReceiver {
		@Override
		public synchronized void onReceive(Context context, Intent intent) {
			// coverName serves both as the file name stem and as the coverViews key; coverLocation
			// 0 together with the first storage flag selects the path-only lookup.
			Long publicationId = intent.getExtras().getLong("coverId");
			String position = intent.getExtras().getString("coverName");
			int location = intent.getExtras().getInt("coverLocation");
			String coverPath = intent.getExtras().getString("coverPath");
			String coverExtension = intent.getExtras().getString("coverExtension");
			Bitmap bitmap;
			// Listed before decoding, so if decoding fails, the next loadCover call sends a new
			// request.
			pendingCovers.add(publicationId.intValue());

			File file;
			if (location == 0 && storageFlags.getFirstFlag()) {
				file = BitmapLoader.findFile(coverPath, position + coverExtension);
			} else {
				file = BitmapLoader.findFile((Activity) context, coverPath, position + coverExtension);
			}
			if (file != null) {
				if (coverPath.contains("/.BTbook/screenshots")) {
					bitmap = BitmapLoader.decodeScaled(context, file.getAbsolutePath(), screenshotWidth, screenshotHeight);
				} else {
					bitmap = BitmapLoader.decodeScaled(context, file.getAbsolutePath(), coverWidth, coverHeight);
				}
				if (bitmap != null) {
					// Screenshots are cached by the number after the last underscore, so "42_3"
					// gives 3; covers are cached by publication id.
					bitmapCache.put(coverPath.contains("/.BTbook/screenshots") ? Integer.valueOf(position.substring(position
							.lastIndexOf('_') + 1)) : publicationId.intValue(), bitmap);
					// The view is updated only if the page registered one under this name;
					// otherwise the bitmap just waits in the cache.
					ImageView view = coverViews.get(position);
					if (view != null) {
						view.setImageBitmap(bitmap);
						view.invalidate();
					}
				}
			}
			Logger.info(StoreConstants.TAG, "BasePublicationDetails", "Descargada cartula -> "
					+ intent.getExtras().getLong("coverId"));
		}
	};

	/* cover not downloaded receiver */
	private class CoverNotDownloadedReceiver extends BroadcastReceiver {
		@Override
		public synchronized void onReceive(Context context, Intent intent) {
			// Removing the entry lets the next loadCover call request the cover again.
			bitmapCache.remove(new Long(intent.getExtras().getLong("coverId")).intValue());
			Logger.info(StoreConstants.TAG, "BasePublicationDetails", "Cartula no descargada bien -> "
					+ intent.getExtras().getLong("coverId"));
		}
	};

	/* download finished receiver */
	public class DownloadFinishedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Long publicationId = intent.getExtras().getLong("publicationId");
			Logger.info(StoreConstants.TAG, "BasePublicationDetails", "LOL - Descarga completada de " + publicationId);

			try {
				// Status 3 shows as installed the next time the page is bound; table errors are
				// ignored.
				PublicationTable.updateStatus(dbManager.getDatabase(), publicationId, 3);
			} catch (DownloadException e) {
			}
		}
	}

	/* download error receiver */
	public class DownloadErrorReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Long publicationId = intent.getExtras().getLong("publicationId");
			Logger.info(StoreConstants.TAG, "BasePublicationDetails", "LOL - Descarga erronea de " + publicationId);
			try {
				// Status 7 puts the title back in the install group the next time the page is
				// bound.
				PublicationTable.updateStatus(dbManager.getDatabase(), publicationId, 7);
			} catch (DownloadException e) {
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<SessionState> loader) {

	}

	private void trackBookClosed() {
		// Called just before the activity finishes after a purchase or a download URL request.
		AnalyticsTracker.getInstance().trackBookClosed(publicationId);
	}

}
