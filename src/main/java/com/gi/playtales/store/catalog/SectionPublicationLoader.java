/*
 * Fetches publications for the store's sections: a one-shot search, featured, top by ratings,
 * readings or downloads, or all publications, and sets sectionTitle to match. Callers share one
 * instance through getInstance, whose section arguments count only when no instance exists yet.
 * Each fetch reads pageIndex, pageCount, category, deviceId, sectionIndex and the static language
 * from PublicationListLoader.
 */
package com.gi.playtales.store.catalog;

import android.content.Context;

import com.gi.playtales.store.AppResources;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.ws.dto.Publication;
import com.gi.touchyBooks.ws.errors.InvalidUrlException;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.util.LinkedList;

public class SectionPublicationLoader extends PublicationListLoader {
    /**
     * Indexed by sectionIndex to suffix section titles, so a non-null sectionIndex must be 0 to 3.
     */
    public static final String[] ratingSuffixes = new String[] { " (+1)", " (+3)", " (+6)", " (+8)" };
    /**
     * Passed to setRatingFilter, this leaves titles without a suffix and sends a null sectionIndex
     * to the service.
     */
    public static final Integer defaultFilter = null;

    private static SectionPublicationLoader instance;

    private String searchQuery;
    private byte section;
    private byte subsection;

    public static SectionPublicationLoader getInstance(Context context) {
        if (instance == null) {
            instance = new SectionPublicationLoader(context);
        }
        // Each call rebinds dbHelper to the manager for the given context.
        instance.dbHelper = DatabaseManager.getInstance(context);
        return instance;
    }	

    public static SectionPublicationLoader getInstance(Context context, byte section, byte subsection) {
        if (instance == null) {
            // Section and subsection are ignored when an instance already exists; setSection
            // changes them afterwards.
            instance = new SectionPublicationLoader(context, section, subsection);
        }
        instance.dbHelper = DatabaseManager.getInstance(context);
        return instance;
    }

    public SectionPublicationLoader(Context context) {
        super(context);
        section = 0;
        subsection = 0;
    }	

    public SectionPublicationLoader(Context context, byte section, byte subsection) {
        super(context);
        this.section = section;
        this.subsection = subsection;
    }

    @Override
    protected LinkedList<Publication> fetchPublicationList() throws InvalidUrlException,
    WebServiceException {
        LinkedList<Publication> fetchedPublications;
        if (searchQuery != null) {
            // The query serves one fetch only, so the next fetch, including the next page, uses
            // the section again unless setSearchQuery is called again.
            String query = searchQuery;

            // clear query
            searchQuery = null;

            sectionTitle = context.getResources().getString(AppResources.Strings.searchSectionName) + ": " + query;
            fetchedPublications = publicationService.searchPublications(category, query, language, deviceId, pageIndex, pageCount, this.sectionIndex);
        }
        else {
            switch (section) {
            case 0: // featured
                sectionTitle = context.getResources().getString(AppResources.Strings.featuredSectionName) + ((sectionIndex != null) ? ratingSuffixes[sectionIndex.intValue()] : "");
                fetchedPublications = publicationService.getPublications(category, language, deviceId, this.sectionIndex, pageIndex, pageCount);                                                                                                        
                break;
            case 1: // top
                switch (subsection) {
                case 0:  // top ratings
                    sectionTitle = context.getResources().getString(AppResources.Strings.topRatings) + ((sectionIndex != null) ? ratingSuffixes[sectionIndex.intValue()] : "");
                    fetchedPublications = publicationService.getTopPublications(category, "ratings", language, deviceId, this.sectionIndex, pageIndex, pageCount);
                    break;
                case 1: // top readings
                    sectionTitle = context.getResources().getString(AppResources.Strings.topReadings) + ((sectionIndex != null) ? ratingSuffixes[sectionIndex.intValue()] : "");
                    fetchedPublications = publicationService.getTopPublications(category, "readings", language, deviceId, this.sectionIndex, pageIndex, pageCount);                                                                                                                
                    break;
                case 2: // top downloads
                    sectionTitle = context.getResources().getString(AppResources.Strings.topDownloads) + ((sectionIndex != null) ? ratingSuffixes[sectionIndex.intValue()] : "");
                    fetchedPublications = publicationService.getTopPublications(category, "downloads", language, deviceId, this.sectionIndex, pageIndex, pageCount);                                                                                                                
                    break;
                // An unknown subsection fetches by ratings but leaves sectionTitle as the previous
                // fetch set it.
                default:
                    fetchedPublications = publicationService.getTopPublications(category, "ratings", language, deviceId, this.sectionIndex, pageIndex, pageCount);
                }
                break;              
            // sectionTitle is left unchanged here as well.
            default: // all publications
                fetchedPublications = publicationService.getPublications(category, language, deviceId, this.sectionIndex, pageIndex, pageCount);
                break;
            }
        }
        return fetchedPublications;
    }

    /**
     * Closes the shared instance's database manager, ignoring any failure, and clears the instance
     * so the next getInstance builds a new loader.
     */
    @Override
    public void release() {
        if (instance != null) {
            if (instance.dbHelper != null) {
                try {
                    instance.dbHelper.close();
                }
                catch (Exception e) {
                    ;
                }
            }
        }
        instance = null;
    }

    /**
     * Reports not released in every case, even after release.
     */
    @Override
    public boolean isReleased() {
        return false;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setSection(byte section) {
        this.section = section;
    }
    public void setSection(byte section, byte subsection) {
        this.section = section;
        this.subsection = subsection;
    }

    /**
     * Sets sectionIndex, which is both the title suffix index and the filter sent to the service.
     */
    public void setRatingFilter(Integer ratingFilter) {
        this.sectionIndex = ratingFilter;	    
    }
}
