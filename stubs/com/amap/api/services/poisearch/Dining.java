// Stand-in for AMap's Dining: a plain holder for a restaurant's deep-type details, as text.
package com.amap.api.services.poisearch;

public class Dining {

	private final String tag;
	private final String recommend;
	private final String deepsrc;

	Dining(String tag, String recommend, String deepsrc) {
		this.tag = tag;
		this.recommend = recommend;
		this.deepsrc = deepsrc;
	}

	public String getTag() {
		return tag;
	}

	public String getRecommend() {
		return recommend;
	}

	public String getDeepsrc() {
		return deepsrc;
	}
}
