package com.gi.ad.model;

/**
 * One publisher of a publicity list with its weight (out of 100) in the weighted pick. Lists are
 * sorted heaviest first.
 */
public class PublicityItem implements Comparable<PublicityItem> {
	private Integer id;
	private int weight;

	public Integer getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	@Override
	public int compareTo(PublicityItem other) {
		return Integer.compare(other.weight, weight);
	}
}
