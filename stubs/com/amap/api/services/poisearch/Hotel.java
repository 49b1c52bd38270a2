// Stand-in for AMap's Hotel: a plain holder for a hotel's deep-type details, as text.
package com.amap.api.services.poisearch;

public class Hotel {

	private final String lowestPrice;
	private final String healthRating;
	private final String deepsrc;

	Hotel(String lowestPrice, String healthRating, String deepsrc) {
		this.lowestPrice = lowestPrice;
		this.healthRating = healthRating;
		this.deepsrc = deepsrc;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public String getHealthRating() {
		return healthRating;
	}

	public String getDeepsrc() {
		return deepsrc;
	}
}
