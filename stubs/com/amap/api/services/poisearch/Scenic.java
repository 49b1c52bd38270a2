// Stand-in for AMap's Scenic: a plain holder for a scenic spot's deep-type details, as text.
package com.amap.api.services.poisearch;

public class Scenic {

	private final String price;
	private final String recommend;
	private final String deepsrc;

	Scenic(String price, String recommend, String deepsrc) {
		this.price = price;
		this.recommend = recommend;
		this.deepsrc = deepsrc;
	}

	public String getPrice() {
		return price;
	}

	public String getRecommend() {
		return recommend;
	}

	public String getDeepsrc() {
		return deepsrc;
	}
}
