/*
 * Loads a paged list of publications, keeps it in memory and in the shared DataCache.publications
 * map, and keeps the local database in step with the account's orders and installed packages.
 * loadPublications is the entry point: it picks the language, resumes waiting downloads, then
 * refreshPublications either rebuilds the list from cached ids, appends the next 17-wide range, or
 * reloads from the first range. Subclasses supply the network call in fetchPublicationList, which
 * reads pageIndex, pageCount, category and the static language. A network reload first runs
 * syncOrders, which ends with syncDownloads. Every fetched page then passes through
 * savePublications, which merges database fields and records ids for the cache path.
 */
package com.gi.playtales.store.catalog;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.gi.androidutilities.cache.Cacheable;
import com.gi.androidutilities.utils.device.DeviceInfo;
import com.gi.playtales.store.common.exception.StoreException;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.TouchyBooksCore;
import com.gi.touchyBooks.core.download.FragmentDownloadManager;
import com.gi.touchyBooks.core.errors.DiskFullException;
import com.gi.touchyBooks.core.errors.InvalidPurchaseException;
import com.gi.touchyBooks.core.errors.ReceiptException;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.LanguageResolver;
import com.gi.touchyBooks.core.util.LicenseCache;
import com.gi.touchyBooks.core.util.PreferenceStore;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.download.exception.DownloadException;
import com.gi.touchyBooks.download.exception.DownloadStatusException;
import com.gi.touchyBooks.ws.AccountService;
import com.gi.touchyBooks.ws.PublicationService;
import com.gi.touchyBooks.ws.dto.Category;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.dto.Login;
import com.gi.touchyBooks.ws.dto.Order;
import com.gi.touchyBooks.ws.dto.Orders;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.errors.InvalidParametersException;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.touchyBooks.ws.errors.ProcessingException;
import com.gi.touchyBooks.ws.services.CatalogService;
import com.gi.touchyBooks.ws.services.OrdersService;
import com.gi.touchyBooks.ws.services.UserService;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class PublicationListLoader implements Cacheable {
	protected String sectionTitle = "";

	/**
	 * Variant code from AppVariant, passed to the order and catalog services as the device id.
	 */
	protected Integer deviceId;	
	protected Category category;
	/**
	 * Language of the last load, compared by ISO code both to decide whether the cache has expired
	 * and whether a newly set language is kept.
	 */
	private Language lastLanguage;
	/**
	 * Start and end of the current range. Each range is 17 wide, so the first is 0..17 and the
	 * next is 17..34.
	 */
	public Integer pageIndex;
	public Integer pageCount;
	/**
	 * When set and the cache has not expired, a load appends the next range instead of rebuilding
	 * the list from the cache.
	 */
	protected boolean offlineMode;
	/**
	 * Set in the constructor from the layout check; padRows pads the list only while this is
	 * false.
	 */
	protected boolean noConnection;

	/**
	 * Shared by every loader; loadPublications resolves it and subclasses pass it to the catalog
	 * service.
	 */
	public static Language language;

	protected Long lastUpdateTime;
	protected Context context;
	protected AccountService ordersService;
	protected PublicationService publicationService;
	protected DatabaseManager dbHelper;
	protected PreferenceStore prefs;

	/**
	 * Shared by every loader, loaded lazily from LicenseCache in resumeDownloads and passed to the
	 * order service in syncOrders.
	 */
	protected static Login login;

	/**
	 * Passed by subclasses to every catalog call; null until a subclass sets it.
	 */
	public Integer sectionIndex;
	protected LinkedList<Publication> publications;
	/**
	 * Ids of the non-null saved entries, in list order; getCachedPublications rebuilds the list
	 * from them.
	 */
	private LinkedList<Long> publicationIds;

	public PublicationListLoader(Context context) {
		this.context = context;

		noConnection = !ScreenLayoutUtils.isTabletLayout(context);

		// Registers this loader with DataCache as a Cacheable download task.
		DataCache.getInstance().getDownloadTasks().add(this);
		ordersService = new UserService(context);
		publicationService = new CatalogService(context);

		dbHelper = DatabaseManager.getInstance(context);
		prefs = new PreferenceStore(context, "Shared_Preferences", AppVariant.cachedInt);
		prefs.beginEdit();
		deviceId = AppVariant.getVariantCode(context);

		// With offlineMode cleared and lastUpdateTime at 0, the first load always goes to the
		// network.
		resetCache();

		sectionIndex = null;
		publications = new LinkedList<Publication>();

		// The map is shared by all loaders and is created here only when absent.
		if (DataCache.publications == null)
			DataCache.publications = new HashMap<Long, Publication>();

		publicationIds = new LinkedList<Long>();

		lastUpdateTime = new Long(0);
	}

	public List<Publication> loadPublications() {	
		List<Publication> publications = new LinkedList<Publication>();
		// A language set since the last load, which differs from lastLanguage, is kept; otherwise
		// null is passed so the resolver chooses. On the first call lastLanguage is null, so the
		// resolver always chooses.
		if (lastLanguage == null || (language != null && language.getIsoCode().equals(lastLanguage.getIsoCode())))
			language = null;
		language = LanguageResolver.resolveLanguage(context, language, true);
		// With no language resolved, the method returns an empty list without touching the
		// network.
		if (language != null) {
			TouchyBooksCore.languageCode = language.getIsoCode();

			// update preferences
			SharedPreferences.Editor ed = context.getSharedPreferences("com.gi.touchyBooks.phone_preferences", AppVariant.cachedInt).edit();
			// The same JSON text is stored as both the language list and the selected language.
			String languageJson = language.toString();
			ed.putString("language_list", languageJson);
			ed.putString("language_selected", languageJson);
			ed.commit();

			boolean cacheExpired = isCacheExpired();
			lastLanguage = language;
			resumeDownloads();
			// Any of the caught exceptions leaves the empty list as the result.
			try {
				refreshPublications(cacheExpired);
				publications = this.publications;
			}
			catch (InvalidParametersException e) {
				;
			}
			catch (WebServiceException e) {
				;
			}
			catch (InvalidUrlException e) {
				;
			}
			catch (StoreException e) {
				;
			}
		}
		return publications;
	}

	/**
	 * Expired 600000 ms (10 minutes) after the last load, or when the language differs from the
	 * last one loaded. It is called before loadPublications sets lastLanguage.
	 */
	private boolean isCacheExpired() {
		boolean cacheExpired;
		if (System.currentTimeMillis() - lastUpdateTime > 600000L)
			cacheExpired = true;
		else
			cacheExpired = false;
		if (!cacheExpired && language != null && (lastLanguage == null || !language.getIsoCode().equals(lastLanguage.getIsoCode())))
			cacheExpired = true;
		return cacheExpired;
	}

	/**
	 * Within the window with offlineMode set, the next range is appended. Within the window
	 * otherwise, the list is rebuilt from cached ids and padded again, because those ids exclude
	 * the padding nulls. A cache miss or an expired window reloads everything from the first
	 * range.
	 */
	private void refreshPublications(boolean cacheExpired) throws InvalidParametersException, WebServiceException, InvalidUrlException, StoreException {
		if (!cacheExpired)
			if (offlineMode)
				loadNextPage();
			else {
				// load publications from cache
				LinkedList<Publication> cachedPublications = getCachedPublications();
				if (cachedPublications != null) {
					this.publications.clear();
					this.publications.addAll(cachedPublications);

					padRows(this.publications);
				}
				else
					loadFromNetwork();
			}
		else {
			// cache expired, reload from network
			loadFromNetwork();
		}
	}

	private void loadNextPage() {
		// The old range is kept so that a failed fetch can restore it, and a retry then asks for
		// the same page.
		Integer currentPageIndex = pageIndex;
		Integer currentPageCount = pageCount;
		try {
			// move to the next range
			pageIndex = pageCount;
			pageCount = pageIndex + 17;

			// retrieve the publications and add to list
			LinkedList<Publication> fetchedPublications = new LinkedList<Publication>();
			fetchedPublications = fetchPublicationList();
			savePublications(fetchedPublications);

			// The list ends with padding nulls and a marker from padRows. The marker and the nulls
			// are dropped, then the new page is appended and padded again.
			if (fetchedPublications != null) {
				dropMarkerAndPadding(publications);

				publications.addAll(fetchedPublications);
				padRows(publications);
			}
		}
		catch (InvalidUrlException e) {
			pageIndex = currentPageIndex;
			pageCount = currentPageCount;
		}
		catch (WebServiceException e) {
			pageIndex = currentPageIndex;
			pageCount = currentPageCount;
		}
	}

	/**
	 * syncOrders runs first, so database status is current before savePublications copies it onto
	 * the fetched items. If the fetch throws, lastUpdateTime stays 0 and the next load counts as
	 * expired again.
	 */
	private void loadFromNetwork() throws InvalidUrlException,
			WebServiceException, InvalidParametersException {
		syncOrders();
		// the load time is recorded only once the list itself has loaded
		lastUpdateTime = new Long(0);

		// start from the first range
		pageIndex = 0;
		pageCount = pageIndex + 17;

		// retrieve the publications and add to list
		LinkedList<Publication> fetchedPublications = fetchPublicationList();
		padRows(fetchedPublications);

		// The list is cleared only after the fetch has returned, so a throwing fetch leaves the
		// previous list in place.
		if (publications != null)
			publications.clear();
		else
			publications = new LinkedList<Publication>();

		publications.addAll(fetchedPublications);

		lastUpdateTime = System.currentTimeMillis();
		lastLanguage = language;

		// Ids start fresh so the cache path covers only this range; savePublications refills them
		// just below.
		publicationIds = new LinkedList<Long>();

		savePublications(publications);
	}

	protected abstract LinkedList<Publication> fetchPublicationList() throws InvalidUrlException, WebServiceException;

	/**
	 * Gets the orders for the stored login and device, merges them into the publication table,
	 * then calls syncDownloads. A DownloadStatusException while inserting a new order is rethrown
	 * as InvalidParametersException, which stops the loop and skips syncDownloads.
	 */
	public void syncOrders() throws InvalidParametersException, WebServiceException {
		// get the orders
		Orders orders = ordersService.getOrders(login, deviceId);
		// When called from loadFromNetwork, this value is set back to 0 right after the call
		// returns.
		lastUpdateTime = System.currentTimeMillis();

		// match owned publications with incoming orders
		HashMap<Long, Integer> ownedPublications = new HashMap<Long, Integer>();		

		// Maps each stored publication id to its status. If the query fails the map stays empty,
		// so every order below is treated as new and inserted.
		try {
			Cursor c = PublicationTable.queryOrderStates(DatabaseManager.getInstance(context).getDatabase());
			int idIndex = c.getColumnIndexOrThrow("_id");
			int statusIndex = c.getColumnIndexOrThrow("status");

			while (!c.isAfterLast()) {
				ownedPublications.put(new Long(c.getLong(idIndex)), new Integer(c.getInt(statusIndex)));
				c.moveToNext();
			}
			c.close();
		}
		catch (DownloadException e) {
			;
		}

		// insert orders which are not in db
		for (Order o : orders.getOrdersList()) {
			long publicationId = o.getPublication().getId();
			// A known order keeps its stored status, and its database row is refreshed with the
			// order's current fields.
			if (ownedPublications.containsKey(publicationId)) {
				// we already know about this order, set status
				o.getPublication().setStatus(ownedPublications.get(publicationId).intValue());
				ContentValues initialValues = new ContentValues();
				initialValues.put("_id", o.getPublication().getId());
				initialValues.put("name", o.getPublication().getName());
				initialValues.put("language", o.getPublication().getLanguage());
				initialValues.put("marketId", o.getPublication().getAppleId());
				initialValues.put("price", o.getPublication().getPrice());
				initialValues.put("cover", o.getPublication().getCover());
				initialValues.put("version", o.getPublication().getVersion());
				initialValues.put("orderDate", (o.getDate() != null) ? o.getDate().getTime() : null);
				initialValues.put("description", o.getPublication().getDescription());
				initialValues.put("userRating", o.getPublication().getUserRating());
				initialValues.put("md5", o.getPublication().getMd5());
				initialValues.put("orderType", o.getPublication().getOrderType());

				// update publication info in db
				try {
					PublicationTable.updateValues(dbHelper.getDatabase(), o.getPublication().getId().longValue(), initialValues, context);
				}
				catch (DownloadException e) {
					;
				}
			}
			else {
				// A new order gets status 1 before it is inserted.
				o.getPublication().setStatus(1);

				try {
					// add the order to the database
					PublicationTable.insertOrder(dbHelper.getDatabase(), o, context);
				}
				catch (DownloadStatusException e) {
					throw new InvalidParametersException();
				}
			}
		}

		syncDownloads();
	}

	/**
	 * Matches the database against installed packages of this variant. An installed market id
	 * missing from the database is fetched and inserted with order type 3 and status 5. One that
	 * is present but not marked purchased is set failed. Any stored market id without an installed
	 * package is deleted, so with no packages installed, every stored one is deleted.
	 */
	public void syncDownloads() throws InvalidParametersException, WebServiceException {
		List<String> ownedApplexProducts = DeviceInfo.getInstalledPackages(context, AppVariant.getVariantPackage(context));		
		// If listing the stored market ids fails, nothing is fetched, corrected or deleted.
		try {
			List<String> storedOrders = PublicationTable.listOrderMarketIds(dbHelper.getDatabase());

			if (ownedApplexProducts != null && !ownedApplexProducts.isEmpty()) {
				for (String marketId : ownedApplexProducts) {
					// Removing each installed id leaves only stored ids with no matching package,
					// and those are deleted below.
					storedOrders.remove(marketId);

					// see if the publication is in the db
					Long publicationId = null;
					boolean exception = false;

					try {
						publicationId = PublicationTable.findIdByMarketId(dbHelper.getDatabase(), marketId);
					} catch (DownloadException e) {
						exception = true;
					}

					// A failed lookup counts as not found, so the publication is fetched and
					// inserted.
					if (exception) publicationId = null;
					if (publicationId != null) {
						// correct the db entry if it is not marked as purchased
						try {
							if (!PublicationTable.hasPurchased(dbHelper.getDatabase(), marketId)) {
								PublicationTable.setFailedByMarketId(dbHelper.getDatabase(), marketId);
							}
						} catch (DownloadException e) {
							;
						}
					}
					else {
						// fetch the publication and insert it into the db
						PublicationService publicationService = new CatalogService(context);
						try {

							Publication publication = publicationService.getPublication(null, marketId);
							// A fetched publication with a null id is not inserted.
							if (publication.getId() != null) {
								publication.setOrderType(3);
								publication.setStatus(5);

								// add the publication to the database
								PublicationTable.insertPublicationInfo(dbHelper.getDatabase(), publication, context);
							}
						}
						catch (InvalidUrlException e) {
							// A failure skips this package and moves on to the next one.
							continue;
						}
						catch (DownloadStatusException e) {
							continue;
						}							
					}
				}
			}

			if (storedOrders != null && !storedOrders.isEmpty()) {
				for (String marketId : storedOrders) {
					// delete publication from db
					try {
						PublicationTable.deleteByMarketId(dbHelper.getDatabase(), marketId);
					} catch (DownloadException e) {
						;
					}
				}
			}
		} catch (DownloadException e) {
			;
		}
	}

	/** Drops a list's last entry, its end marker, and the nulls that padded the row before it. */
	static void dropMarkerAndPadding(LinkedList<?> list) {
		// The last entry is removed whatever it is. Example: [a, b, null, m] becomes [a, b]; an
		// empty list is left as it is.
		if (!list.isEmpty())
			list.removeLast();
		while (!list.isEmpty() && list.peekLast() == null)
			list.removeLast();
	}

	/**
	 * Keeps the list in rows of three, with the -1 marker after the last row. Example: 7 items
	 * plus the marker become 7 items, 2 nulls and the marker, 10 entries in all. A list whose last
	 * entry is not the marker is left unchanged, as is any list while noConnection is true.
	 * Synchronized on this loader, as savePublications is.
	 */
	protected synchronized void padRows(LinkedList<Publication> fetchedPublications) {
		if (!noConnection) {
			// check if category contains items
			if (fetchedPublications != null && !fetchedPublications.isEmpty()) {
				// grab the last item on the list
				Publication tempPublication = fetchedPublications.get(fetchedPublications.size() - 1);
				if (tempPublication.getId().equals(new Long(-1))) {		
					// remove the -1 and any trailing nulls
					dropMarkerAndPadding(fetchedPublications);
					// pad the last row with nulls
					int remainder = fetchedPublications.size() % 3;
					if (remainder > 0) {
						int nullCount = 3 - remainder;
						for (int i = 0; i < nullCount; i++) {
							fetchedPublications.add(null);
						}
					}
					fetchedPublications.add(tempPublication);
				}
			}
		}
	}

	/**
	 * Returns null as soon as any id is missing from DataCache.publications, which makes
	 * refreshPublications reload from the network. With no ids it returns an empty list, not null,
	 * so that empty list is shown without a network call.
	 */
	private LinkedList<Publication> getCachedPublications() {
		LinkedList<Publication> publications = new LinkedList<Publication>();
		for (Long publicationId : publicationIds) {
			Publication p = DataCache.publications.get(publicationId);
			if (p == null) {
				publications = null;
				break;
			}

			publications.add(p);
		}
		return publications;
	}

	/**
	 * After this, the next load inside the ten-minute window appends a range.
	 */
	public void enableOfflineMode() {
		offlineMode = true;
	}

	/**
	 * Makes the next load reload from the first range, since a zero lastUpdateTime counts as
	 * expired.
	 */
	public void resetCache() {
		offlineMode = false;
		lastUpdateTime = new Long(0); // ensure full refresh on first load
	}

	public boolean isOfflineMode() {
		return offlineMode;
	}

	/**
	 * Restarts each download the database lists as waiting, asking the order service for a new URL
	 * for rows that have none. Without a login, nothing is restarted.
	 */
	private void resumeDownloads() {
		// load the stored login
		if (PublicationListLoader.login == null) {
			try {
				// A stored license that is not a Login leaves login null, so loading is tried
				// again on the next call.
				PublicationListLoader.login = (Login) LicenseCache.getLicense(context);
			}
			catch (ClassCastException e) {
				PublicationListLoader.login = null;
			}
		}
		if (PublicationListLoader.login != null) {
			try {
				// retrieve pending download ids
				Cursor c = PublicationTable.queryWaiting(DatabaseManager.getInstance(context).getDatabase());

				int idIndex = c.getColumnIndexOrThrow("_id");
				int downloadUrlIndex = c.getColumnIndexOrThrow("downloadUrl");
				int nameIndex = c.getColumnIndexOrThrow("name");
				int versionIndex = c.getColumnIndexOrThrow("version");

				// iterate through them and build the url and start downloads
				while (!c.isAfterLast()) {
					Long id = c.getLong(idIndex);
					String downloadUrl = c.getString(downloadUrlIndex);
					String downloadName = c.getString(nameIndex);
					String version = c.getString(versionIndex);

					if (downloadUrl == null || downloadUrl.equals("")) {
						// get the url again
						OrdersService service = new OrdersService(context);
						try {
							downloadUrl = service.getDownloadUrl(PublicationListLoader.login, id, AppVariant.getVariantCode(context)).toString();
						}
						catch (ProcessingException e) {
							// When getting a URL fails, null is still passed to startDownload.
							downloadUrl = null;
						}
						catch (WebServiceException e) {
							downloadUrl = null;
						}	
					}

					// A failed start is printed and the loop moves on to the next row.
					try {
						FragmentDownloadManager.startDownload(context, id, version, downloadUrl, downloadName, dbHelper);
					} catch (InvalidPurchaseException e) {
						e.printStackTrace();
					} catch (ReceiptException e) {
						e.printStackTrace();
					} catch (DiskFullException e) {
						e.printStackTrace();
					}

					c.moveToNext();
				}
				c.close();
			}
			catch (DownloadException e) {
				;
			}
		}
	}

	/**
	 * For each non-null publication, copies user rating, md5, order type and status from its
	 * database row and writes its screenshots back to that row. It then records the id and stores
	 * the publication in DataCache.publications. Padding nulls are skipped, so publicationIds
	 * never holds them, while a -1 marker is recorded like any other id.
	 */
	public synchronized void savePublications(List<Publication> fetchedPublications) {
		if (fetchedPublications != null && !fetchedPublications.isEmpty()) {
			// remove extra -1's
			LinkedList<Long> idsToDelete = new LinkedList<Long>();
			// Markers from earlier pages are dropped only when new entries arrive, leaving just
			// those of the newest list.
			for (Long id : publicationIds)  {
				if (id.intValue() == -1)
					idsToDelete.add(id);
			}
			publicationIds.removeAll(idsToDelete);
		}

		for (Publication fetchedPublication : fetchedPublications) {
			if (fetchedPublication != null) {
				Cursor c = null;
				try {
					c = PublicationTable.queryPublication(DatabaseManager.getInstance(context).getDatabase(), fetchedPublication.getId().longValue());

					// A publication with no database row keeps the values it was fetched with.
					if (!c.isAfterLast()) {
						// copy properties over
						fetchedPublication.setUserRating(c.getInt(c.getColumnIndexOrThrow("userRating")));
						fetchedPublication.setMd5(c.getString(c.getColumnIndexOrThrow("md5")));
						fetchedPublication.setOrderType(c.getInt(c.getColumnIndexOrThrow("orderType")));
						fetchedPublication.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));

						// update db entry
						ContentValues initialValues = new ContentValues();
						initialValues.put("screenshots", PublicationTable.getScreenshots(fetchedPublication));
						PublicationTable.updateValues(dbHelper.getDatabase(), fetchedPublication.getId().longValue(), initialValues, context);
					}
					c.close();

				} catch (DownloadException e) {
					// A query failure still caches the publication below.
					if (c != null)
						c.close();
				}

				// store publication in hashmap
				publicationIds.add(fetchedPublication.getId());
				DataCache.publications.put(fetchedPublication.getId(), fetchedPublication);
			}
		} 
	}


	public void setOfflineMode(boolean offlineMode) {
		this.offlineMode = offlineMode;
	}


	public LinkedList<Long> getPublicationIds() {
		return publicationIds;
	}

	/**
	 * Returns the ids without the -1 markers as a new list, whereas getPublicationIds returns the
	 * live list itself.
	 */
	public LinkedList<Long> getValidPublicationIds() {
		LinkedList<Long> validIds = new LinkedList<Long>();
		for (Long id : publicationIds)  {
			if (id.intValue() != -1)
				validIds.add(id);
		}
		return validIds;
	}

	public String getTitle() {
		return sectionTitle;
	}
}
