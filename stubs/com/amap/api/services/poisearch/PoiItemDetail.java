// Stand-in for AMap's PoiItemDetail: a PoiItem with phone, type, group-buy and discount lists and
// one optional deep-type record. The POI search stand-in never finds a detail, so none is made.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiItemDetail extends PoiItem {

	String tel;
	String typeDes;
	List<Groupbuy> groupbuys = new ArrayList<Groupbuy>();
	List<Discount> discounts = new ArrayList<Discount>();
	DeepType deepType = DeepType.UNKNOWN;
	Dining dining;
	Hotel hotel;
	Cinema cinema;
	Scenic scenic;

	PoiItemDetail(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
		super(poiId, latLonPoint, title, snippet);
	}

	public String getTel() {
		return tel;
	}

	public String getTypeDes() {
		return typeDes;
	}

	public List<Groupbuy> getGroupbuys() {
		return groupbuys;
	}

	public List<Discount> getDiscounts() {
		return discounts;
	}

	public DeepType getDeepType() {
		return deepType;
	}

	public Dining getDining() {
		return dining;
	}

	public Hotel getHotel() {
		return hotel;
	}

	public Cinema getCinema() {
		return cinema;
	}

	public Scenic getScenic() {
		return scenic;
	}

	public enum DeepType {
		UNKNOWN, DINING, HOTEL, CINEMA, SCENIC
	}
}
