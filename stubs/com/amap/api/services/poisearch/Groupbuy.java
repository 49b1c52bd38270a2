// Stand-in for AMap's Groupbuy: a plain holder for one group-buy offer of a POI detail (only its text is read).
package com.amap.api.services.poisearch;

public class Groupbuy {

	private final String detail;

	Groupbuy(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}
}
