/*
 * Getter-only view of a publication's catalogue fields. Every getter returns a boxed type, a
 * string or a list, so each one can yield null rather than a primitive default.
 */
package com.gi.touchyBooks.ws.api.model;

import java.util.List;

public interface PublicationInfo {
	public Long getId();

	public String getName();

	public String getMd5();

	public String getDescription();

	public Double getPrice();

	public Integer getOrderType();

	public String getVersion();

	public Integer getUserRating();

	public Integer getStatus();

	public String getAppleId();

	public String getCover();

	public List<String> getScreens();

	public String getLanguage();
	
	public Boolean isFree();
}
