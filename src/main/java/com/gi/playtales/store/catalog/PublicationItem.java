/*
 * Wraps a Publication in a LoaderItem. toString returns the publication's name, or an empty string
 * when the name is null, and getPublication returns the wrapped object.
 */
package com.gi.playtales.store.catalog;

import com.gi.compatlibrary.loader.item.LoaderItem;
import com.gi.touchyBooks.ws.dto.Publication;

public class PublicationItem extends LoaderItem {
	private Publication publication;
	
	public PublicationItem(Publication publication) {
		this.publication = publication;
	}
	
	@Override
	public String toString() {
		return (publication.getName() != null ? publication.getName() : "");
	}
	
	public Publication getPublication() {
		return publication;
	}
}
