/*
 * Wraps one store news entry from JSON. Scalars and dates are read lazily on the first getter call
 * and cached, and the linked publication is built from a nested object only when first requested.
 * type and bodyType are returned as the raw integers in the JSON; the constant groups list their
 * known codes, but nothing here checks them.
 */
package com.gi.touchyBooks.ws.dto;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreNew extends Extractor {

	/**
	 * Keys for list responses, exposed to callers; this class does not read them.
	 */
	public static final String NEW_ITEMS = "new_items";
	public static final String TOTAL = "total";
	
	private static final String ID = "id";
	private static final String TYPE = "type";
	private static final String TITLE = "title";
	private static final String SUMMARY = "summary";
	private static final String BODY_TYPE = "body_type";
	private static final String BODY = "body";
	private static final String PUBLICATION = "publication";
	private static final String IMAGE = "image";
	private static final String CREATED = "created";
	private static final String MODIFIED = "modified";
	/**
	 * Uses publication_date, whereas Publication reads publicationDate, so the two date keys are
	 * not interchangeable.
	 */
	private static final String PUBLICATION_DATE = "publication_date";
	
	/**
	 * Known codes for the type field; getType returns whatever integer the JSON holds, including
	 * values outside this set.
	 */
	public final static int TYPE_NOTICIA = 0;
	public final static int TYPE_PROMOCION = 1;
	public final static int TYPE_NOVEDAD = 2;
	
	/**
	 * Known codes for bodyType, kept apart from the type codes even though both start at 0.
	 */
	public final static int BODY_TYPE_HTML = 0;
	public final static int BODY_TYPE_PUBLICACION = 1;
	public final static int BODY_TYPE_TOY = 2;
	
	/**
	 * Each field caches its JSON value once read; setting one to null makes the next getter read
	 * the JSON again.
	 */
	private Long id;
	private Integer type;
	private String title;
	private String summary;
	private Integer bodyType;
	private String body;
	private Publication publication;
	private String image;
	private Date created;
	private Date modified;
	private Date publicationDate;

	public StoreNew(JSONObject jsonObject) {
		super(jsonObject);
	}

	public Long getId() {
		if (id == null) 
			id = getLongFromJSONObject(ID);
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getType() {
		if (type == null)
			type = getIntegerFromJSONObject(TYPE);
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	
	public String getTitle() {
		if(title == null)
			title = getStringFromJSONObject(TITLE);
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		if(summary == null)
			summary = getStringFromJSONObject(SUMMARY);

		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public Integer getBodyType() {
		if (bodyType == null)
			bodyType = getIntegerFromJSONObject(BODY_TYPE);
		return bodyType;
	}

	public void setBodyType(Integer bodyType) {
		this.bodyType = bodyType;
	}

	public String getBody() {
		if(body == null)
			body = getStringFromJSONObject(BODY);
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
	
	public String getImage() {
		if(image == null)
			image = getStringFromJSONObject(IMAGE);
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Date parsing is left to the inherited helper; the three dates here each use their own key
	 * and cache.
	 */
	public Date getCreated() {
		if(created == null)
			created = getDateFromJSONObject(CREATED);
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getModified() {
		if(modified == null)
			modified = getDateFromJSONObject(MODIFIED);
		return modified;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	
	public Date getPublicationDate() {
		if(publicationDate == null)
			publicationDate = getDateFromJSONObject(PUBLICATION_DATE);
		return publicationDate;
	}

	public void setPublicationDate(Date publicationDate) {
		this.publicationDate = publicationDate;
	}
	
	public Publication getPublication() {
		if(publication == null) {
			try {
				// getJSONObject throws JSONException when the key is missing or not an object; the
				// catch leaves the field null, so the result is null and the next call retries.
				publication = new Publication(getjSonObject().getJSONObject(PUBLICATION));
			} catch (JSONException e) {
				publication = null;
			}
		}
		return publication;
	}
	
	public void setPublication(Publication publication) {
		this.publication = publication;
	}

	
}
