/*
 * Background loader that builds a SessionState from the cached license login and the publicationId
 * in its extras. When extras mark the detail as not coming from the store, it also fetches the
 * publication from CatalogService, caches it in DataCache.publications and copies its fields into
 * the extras under fixed keys. The result is null when that fetch fails or finds nothing.
 * loadInBackground does the work through buildDetails, and onLoadInBackground only casts the
 * superclass result to SessionState.
 */
package com.gi.playtales.store.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.playtales.store.session.SessionState;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.util.AppVariant;
import com.gi.touchyBooks.core.util.LicenseCache;
import com.gi.touchyBooks.core.util.PreferenceStore;
import com.gi.touchyBooks.ws.dto.Login;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.touchyBooks.ws.services.CatalogService;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class PublicationLoader extends AsyncTaskLoader{

	public final static String TAG = PublicationLoader.class.getSimpleName();
	
	/**
	 * Mutated in place by buildDetails and attached to the result, so the caller's Bundle receives
	 * the fetched fields.
	 */
	private Bundle extras;
	private Context contextHolder;
	
	public PublicationLoader(Context context, Bundle extras){
		super(context);
		this.contextHolder = context;
		this.extras = extras;
	}
	
	@Override
	protected Object onLoadInBackground() {
		return this.castResult();
	}

	@Override
	public Object loadInBackground() {
		return this.buildDetails();
	}
	
	@Override
	protected void onForceLoad() {
		super.onForceLoad();
	}

	@SuppressWarnings({ "unchecked" })
	public SessionState buildDetails(){
		
		SessionState details = new SessionState();
		
		new PreferenceStore(this.contextHolder, "Shared_Preferences", AppVariant.cachedInt);
		
		try{
			// A cached license that is not a Login results in a null login instead of a failure.
			details.login = (Login) LicenseCache.getLicense(this.contextHolder);
		}catch(ClassCastException ex){
			details.login = null;
		}
		
		// Extras must be non-null. A missing key gives the id -1.
		details.publicationId = new Long(extras.getLong("publicationId", new Long(-1)));
		
		// A missing flag defaults to true, which skips the fetch and returns only the login and
		// id.
		if(!extras.getBoolean("detailFromStore", true)){
			Publication publication;
			CatalogService catalog = new CatalogService(contextHolder);
			
			try {
				String protectionCode = null;
				publication = catalog.getPublication(details.publicationId, protectionCode);
				
				if(publication != null){
					// The shared cache map is created the first time it is needed.
					if(DataCache.publications == null){
						DataCache.publications = new HashMap<Long, Publication>();
					}
					DataCache.publications.put(details.publicationId, publication);
				}
				
				// A publication that could not be found ends the load with null, the same way the
				// exceptions below do.
				if(publication == null){
					Logger.error(TAG, "Error la recuperar la informacion de: " + details.publicationId);
					return null;
				}
				
				// Null fields are replaced by defaults: order_type -1, prox and free false, price
				// -1, status 1, and userRating and age_range 0. The keys new and hasSample are
				// always false.
				extras.putInt("order_type", publication.getOrderType()!=null?publication.getOrderType():-1);
				extras.putString("cover", publication.getCover());
				extras.putBoolean("new", false);
				extras.putString("name", publication.getName());
				extras.putString("language", publication.getLanguage());
				extras.putString("cover", publication.getCover());
				extras.putString("version", publication.getVersion());
				extras.putBoolean("prox", publication.isComingSoon()!=null?publication.isComingSoon():false);
				extras.putBoolean("free", publication.isFree()!=null?publication.isFree():false);
				extras.putDouble("price", publication.getPrice()!=null?publication.getPrice():new Double(-1));
				extras.putString("tier", publication.getTier());
				extras.putInt("discount", publication.getDiscount());
				extras.putInt("status", publication.getStatus()!=null?publication.getStatus():1);
				// The marketInAppId key is filled from getAppleId.
				extras.putString("marketInAppId", publication.getAppleId());
				extras.putBoolean("hasSample", false);
				extras.putString("description", publication.getDescription());
				String[] strArray;
				// Screens are copied element by element into a String array, and the key holds
				// null when the publication has no screens.
				if(publication.getScreens()!=null){
					strArray = new String[publication.getScreens().size()];
					for(int i=0 ; i<strArray.length ; i++){
						strArray[i] = (String) publication.getScreens().get(i);
					}
				}else{
					strArray = null;
				}
				extras.putStringArray("screenshots", strArray);
				extras.putInt("userRating", publication.getUserRating()!=null?publication.getUserRating():0);
				extras.putInt("age_range", publication.getAgeRange()!=null?publication.getAgeRange():0);
				extras.putString("md5", publication.getMd5());
				
			} catch (InvalidUrlException e) {
				Logger.error(TAG, "Error la recuperar la informacion de: " + details.publicationId);
				return null;
				
			} catch (WebServiceException e) {
				Logger.error(TAG, "Error la recuperar la informacion de: " + details.publicationId);
				return null;
			}
		}
		
		// Set on both paths, so the result always carries the extras.
		details.extras = extras;
		return details;
	}
	
	protected SessionState castResult(){
		return (SessionState)super.onLoadInBackground();
	}
	
	
	@Override
	protected void onAbandon() {
		super.onAbandon();
	}
	
	@Override
	protected void onReset() {
		super.onReset();
	}
	
	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		
	}

	@Override
	protected void onStopLoading() {
		super.onStopLoading();
	}
}
