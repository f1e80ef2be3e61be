/*
 * Completes a store purchase of a publication. processPurchase registers the order through
 * OrdersService and fetches its download URL. It then makes sure the publication has a row in the
 * local table, either reading an existing row or inserting one built from CatalogService data,
 * before showing a success toast and starting the download. It needs a DatabaseManager instance, a
 * non-empty order id in purchaseData and a cached Login with a non-empty device id and user;
 * without them it returns false before any server call. Nearly every failure is caught and only
 * turns the result false.
 */
package com.gi.touchyBooks.core.billing.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.widget.Toast;

import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidmarket.billing.market.manager.BillingManager;
import com.gi.touchyBooks.analytics.NoOpAnalyticsTracker;
import com.gi.touchyBooks.core.AppResources;
import com.gi.touchyBooks.core.billing.PlayTalesBillingService;
import com.gi.touchyBooks.core.download.DownloadManager;
import com.gi.touchyBooks.core.errors.DiskFullException;
import com.gi.touchyBooks.core.errors.InvalidPurchaseException;
import com.gi.touchyBooks.core.errors.ReceiptException;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.LicenseCache;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.download.exception.DownloadException;
import com.gi.touchyBooks.download.exception.DownloadStatusException;
import com.gi.touchyBooks.ws.PurchaseService;
import com.gi.touchyBooks.ws.dto.Login;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.dto.Purchase;
import com.gi.touchyBooks.ws.errors.ApiResponseException;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.touchyBooks.ws.services.CatalogService;
import com.gi.touchyBooks.ws.services.OrdersService;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.net.URL;

public class PlayTalesPurchaseManager extends BillingManager {

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	protected static PlayTalesPurchaseManager instance = null;

	/**
	 * Reassigned at the start of each processPurchase call.
	 */
	private DatabaseManager libraryDatabase;


	public static PlayTalesPurchaseManager getInstance(){

		if (instance == null) {
			instance = new PlayTalesPurchaseManager();
		}
		return instance;

	}



	@Override
	protected BillingService createBillingService() {

		return new PlayTalesBillingService();

	}


	@Override
	protected boolean processPurchase() {

		boolean purchased = false;

		libraryDatabase = DatabaseManager.getInstance(null);

		if ((libraryDatabase != null) && (purchaseData.getOrderId() != null) && (!purchaseData.getOrderId().equals(""))){


			try {

				// A cached license that is not a Login throws ClassCastException, which is caught
				// below and gives false.
				Login login = (Login)LicenseCache.loadLicense(context, false);

				if ((login != null) && (login.getUserDeviceId() != null) &&
						(!login.getUserDeviceId().equals("")) &&
						(login.getUser() != null) &&
						(!login.getUser().equals(""))){

					PurchaseService ordersService = new OrdersService(context);

					Purchase purchase = ordersService.createPurchase(login,
							null,
							purchaseData.getOrderId(),
							0,
							this.productId,
							AppVariant.getVariantCode(context));

						// A null purchase skips the rest and returns false.
						if (purchase != null) {

							String directoryPath = null;
							String publicationName = null;

							URL downloadUrl = ordersService.getDownloadUrl(login, purchase.getId(), AppVariant.getVariantCode(context));

							// The orderType == 0 branch below and the orderType column of a new
							// row both read this value.
							purchase.setOrderType(0);
							purchase.setDownloadUrl(downloadUrl);


							try{

								// For an existing row, the directory path comes from its version
								// column and the name from its name column, and no row is written.
								if (PublicationTable.exists(libraryDatabase.getDatabase(), purchase.getId())){

									//Carga el cursor con los datos de la publicación
									Cursor cursor = PublicationTable.queryPublication(libraryDatabase.getDatabase(), purchase.getId());

									//De ahí se obtienen los datos necesarios
									directoryPath = cursor.getString(cursor.getColumnIndexOrThrow("version"));
									publicationName = cursor.getString(cursor.getColumnIndexOrThrow("name"));

									if (purchase.getOrderType() == 0) {

										Double price = cursor.getDouble(cursor.getColumnIndexOrThrow("price"));

										NoOpAnalyticsTracker.getInstance().trackScreenForBook(publicationName, purchase.getId(), price.toString());

										try{

											// Publicación que ya se tenía
											if (PublicationTable.isOwned(libraryDatabase.getDatabase(), purchase.getId())){

												// Reached only when the publication is already
												// owned, which is reported through the error
												// tracker.
												NoOpAnalyticsTracker.getInstance().trackErrorForBook(publicationName, purchase.getId());

											}

										}
										catch (DownloadException e) {

										}

									}

									cursor.close();

								}
								else{

									// For an unknown publication, its details are fetched from the
									// catalog and stored as a new row. The row gets status 1, the
									// current time as order date, and the purchase's download URL
									// and md5.
									CatalogService catalogService = new CatalogService(context);
									Publication publication = catalogService.getPublication(purchase.getId(), null);

									if (publication != null){

										directoryPath = publication.getVersion();
										publicationName = publication.getName();

										ContentValues contentValues = new ContentValues();

										contentValues.put("_id", publication.getId());
										contentValues.put("marketId", publication.getAppleId());
										contentValues.put("name", publication.getName());
										contentValues.put("language", publication.getLanguage());
										contentValues.put("price", publication.getPrice());
										contentValues.put("cover", publication.getCover());
										contentValues.put("version", publication.getVersion());
										contentValues.put("orderDate", System.currentTimeMillis());
										contentValues.put("downloadUrl", purchase.getDownloadUrl().toString());
										contentValues.put("free", publication.isFree());
										contentValues.put("description", publication.getDescription());
										contentValues.put("md5", purchase.getMd5());
										contentValues.put("orderType", purchase.getOrderType());
										contentValues.put("status", 1);

										PublicationTable.insertValues(libraryDatabase.getDatabase(), contentValues, context);

										// A null catalog price is tracked as an empty string.
										NoOpAnalyticsTracker.getInstance().trackScreenForBook(publication.getName(), publication.getId(), publication.getPrice() != null ? publication.getPrice().toString() : "");

									}
									else{

										// Returns before the toast and download, although the
										// server order was already created.
										return false;

									}
								}

							}
							catch (DownloadException e) {}


							// A DownloadException in the lookup above is swallowed, so this point
							// is still reached, possibly with directoryPath and publicationName
							// still null.
							Toast.makeText(context, AppResources.Strings.toast_message_purchase_ok, Toast.LENGTH_SHORT).show();

							DownloadManager.startDownload(context, purchase.getId(), directoryPath, downloadUrl.toString(), publicationName, libraryDatabase);

							// Set only after startDownload returns without throwing.
							purchased = true;

						}
					}

			} catch (ClassCastException e) {
			} catch (WebServiceException e) {
			} catch (ProcessingException e) {
			} catch (DownloadStatusException e) {
			} catch (InvalidPurchaseException e) {
			} catch (ReceiptException e) {
			} catch (DiskFullException e) {
				// The only caught failure that informs the user; the others leave purchased false
				// without any message.
				Toast.makeText(context, AppResources.Strings.downloadFailDiskSpaceMessage, Toast.LENGTH_LONG).show();
			} catch (InvalidUrlException e) {
			} catch (ApiResponseException e) {
			}

		}

		return purchased;

	}


}
