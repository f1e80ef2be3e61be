/*
 * Works out the language to use. A language passed in wins; next comes the one stored as JSON
 * under language_selected. When loadList is true, the server's entry matching the device's ISO
 * code comes next, and last an English fallback. Fetching the list also caches it, encrypted, in
 * Shared_Preferences through PreferenceStore. The chosen language is returned but not stored here.
 */
package com.gi.touchyBooks.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gi.androidutilities.utils.device.DeviceInfo;
import com.gi.touchyBooks.ws.dto.Language;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.touchyBooks.ws.v3.SubscriptionService;
import com.gi.touchyBooks.ws.v3.impl.SubscriptionServiceImpl;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class LanguageResolver {
	
	public static Language getLanguage(Context context, boolean loadList) {
		return LanguageResolver.resolveLanguage(context, null, loadList);
	}
	
	
	public static Language resolveLanguage(Context context, Language language, boolean loadList) {
		SharedPreferences preferences = context.getSharedPreferences("com.gi.touchyBooks.phone_preferences", AppVariant.cachedInt);
		
		if (language == null) {
			String lastlanguage = preferences.getString("language_selected", null);
			
			if (lastlanguage != null) {
				try {
					// A stored value that isn't valid JSON is treated as absent.
					language = new Language(lastlanguage);
				} catch (JSONException e) {
					language = null;
				}
			}
			
			// Built whenever no language was passed in; its constructor also records the app
			// version code in that file.
			PreferenceStore prefs = new PreferenceStore(context, "Shared_Preferences", AppVariant.cachedInt);
			
			// With loadList false and nothing stored, null is returned.
			if (language == null && loadList) {
				List<Language> languages;
				
				// Opened before any cacheLanguages call, which commits through this editor.
				prefs.beginEdit();
				
				try {
					Language phoneLanguage = new Language(DeviceInfo.getLanguageCode(),	DeviceInfo.getLanguageName());
					languages = new LinkedList<Language>();
					
					try {
						SubscriptionService subscriptionService = new SubscriptionServiceImpl(context);
						languages = subscriptionService.getLanguages();
						// Cached before matching, so the list is stored even when no entry
						// matches.
						LanguageResolver.cacheLanguages(prefs, languages);
						
						for (Language l : languages) {
							// Matching is by exact ISO code: with device code "es" and a list
							// holding "en" and "es", the "es" entry is chosen.
							if (phoneLanguage.getIsoCode().equals(l.getIsoCode())) {
								language = l;
								break;
							}
						}
						
						//Si no está en la lista, asignamos english o el primero de la lista
						if (language == null) {//no hay coincidencia
					   		language = LanguageResolver.loadFallbackLanguage(context, prefs);
					   	}
						
					} catch (InvalidUrlException e) {
						language = LanguageResolver.loadFallbackLanguage(context, prefs);
					} catch (WebServiceException e) {
						language = LanguageResolver.loadFallbackLanguage(context, prefs);
					}
				} catch (JSONException e) {
					language = LanguageResolver.loadFallbackLanguage(context, prefs);
				}
			}
		}
		return language;
	}
	
	
	
	private static Language loadFallbackLanguage(Context context, PreferenceStore prefs) {
		List<Language> languages;
		Language language;
		
		try {
			// The network branch below runs only if parsing this constant fails.
			language = new Language("{\"iso_code\":\"en\",\"name\":\"English\"}");
		} catch (JSONException e) {
			//Problema grave, no ha podido crear el lenguaje fallback
			//Vamos a probar a obtener algo razonable
			
			languages = new LinkedList<Language>();
			language = null;
			
			try {
				SubscriptionService subscriptionService = new SubscriptionServiceImpl(context);
				languages = subscriptionService.getLanguages();
				
				// An empty list or a service error leaves the result null.
				if (!languages.isEmpty()) {
					cacheLanguages(prefs, languages);
					language = languages.get(0);
				}
			} catch (InvalidUrlException e2) {
				//no language
			} catch (WebServiceException e1) {
				//no language
			}				
		}
		return language;
	}



	private static void cacheLanguages(PreferenceStore prefs,
			List<Language> languages) {
		StringBuffer langlist = new StringBuffer();
		
		for (Language lang : languages) {
			langlist.append(lang.toString());
			// Every entry is followed by the separator, the last included, so entries a and b give
			// "a###b###".
			langlist.append("###");
		}
		
		prefs.putEncryptedString("languages", langlist.toString());
		prefs.commit();
	}
}
