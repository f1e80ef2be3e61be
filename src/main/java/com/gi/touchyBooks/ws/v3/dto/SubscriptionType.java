/*
 * Plain bean for one subscription type: duration values, tier, store identifier, name, auto-renew
 * flag and price. Each has a getter and setter with no checks.
 */
package com.gi.touchyBooks.ws.v3.dto;

import com.gi.webservicelibrary.model.AbstractEntity;

import java.util.List;

public class SubscriptionType extends AbstractEntity {

	/**
	 * A list rather than a single number; the code gives no unit or order to its entries.
	 */
	private List<Integer> duration;
	private Integer tier;
	private String store_identifier;
	private String name;
	private Boolean autorenewable;
	/**
	 * A Double, so a fractional price carries binary rounding; it is null when unset.
	 */
	private Double price;
	
	public List<Integer> getDuration() {
		return duration;
	}
	public void setDuration(List<Integer> duration) {
		this.duration = duration;
	}
	public Integer getTier() {
		return tier;
	}
	public void setTier(Integer tier) {
		this.tier = tier;
	}
	public String getStore_identifier() {
		return store_identifier;
	}
	public void setStore_identifier(String store_identifier) {
		this.store_identifier = store_identifier;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Boolean getAutorenewable() {
		return autorenewable;
	}
	public void setAutorenewable(Boolean autorenewable) {
		this.autorenewable = autorenewable;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}

	
}
