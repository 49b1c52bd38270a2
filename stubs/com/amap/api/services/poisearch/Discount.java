// Stand-in for AMap's Discount: a plain holder for one discount of a POI detail (only its text is read).
package com.amap.api.services.poisearch;

public class Discount {

	private final String detail;

	Discount(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}
}
