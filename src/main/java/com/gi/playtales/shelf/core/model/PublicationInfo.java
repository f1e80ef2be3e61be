/*
 * Immutable-by-constructor record describing one shelf publication, including its id, text fields,
 * cover bitmap, page count, ownership and download. After construction, only pages and download
 * can be replaced.
 */
package com.gi.playtales.shelf.core.model;

import android.graphics.Bitmap;

import com.gi.touchyBooks.core.download.Download;

import java.util.Date;

public class PublicationInfo {
	
	private Long id;
	private String title,description, path, language;
	private Bitmap cover;
	private Integer pages; 
	private Date releaseDate;
	private Boolean favorite, available;
	private Download download;
	private boolean owned;
	

	/**
	 * The boxed arguments (id, pages, favorite, available) may be null, and the getters return
	 * them as given. owned is primitive, so it always has a value.
	 */
	public PublicationInfo(Long id, String title, String description,
			String path, Bitmap cover, Integer pages, Date releaseDate, 
			Boolean favorite, Boolean available, Download download, boolean owned, String language) {
		super();
		this.id = id;
		this.title = title;
		this.description = description;
		this.path = path;
		this.cover = cover;
		this.pages = pages;
		this.releaseDate = releaseDate;
		this.favorite = favorite;
		this.available = available;
		this.download = download;
		this.owned = owned;
		this.language = language;
	}

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public Bitmap getCover() {
		return cover;
	}

	public Integer getPages() {
		return pages;
	}
	
	public void setPages(Integer pages) {
		this.pages = pages;
	}

	public String getPath() {
		return path;
	}

	public Boolean getFavorite() {
		return favorite;
	}

	public void setDownload(Download download) {
		this.download = download;
	}
	
	/**
	 * Returns whatever Download was last set, either through the constructor or through
	 * setDownload, which may be null.
	 */
	public Download getDownload() {
		return download;
	}

	public String getDescription() {
		return description;
	}

	public String getLanguage() {
		return language;
	}

	public boolean isOwned() {
		return owned;
	}

}
