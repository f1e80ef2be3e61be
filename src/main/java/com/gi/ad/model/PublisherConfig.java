package com.gi.ad.model;

import java.util.HashMap;

/**
 * One ad network as the remote config describes it: its id, name, publisher id, whether it has
 * interstitials, its weight and its own parameters.
 */
public class PublisherConfig {
	private Integer id;
	private String name;
	private String publisherId;
	private boolean hasInterstitial;
	private int weight;
	private HashMap<String, String> parameters = new HashMap<String, String>();

	public Integer getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	public void setHasInterstitial(boolean hasInterstitial) {
		this.hasInterstitial = hasInterstitial;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public HashMap<String, String> getParameters() {
		return parameters;
	}

	public void setParameters(HashMap<String, String> parameters) {
		this.parameters = parameters;
	}
}
