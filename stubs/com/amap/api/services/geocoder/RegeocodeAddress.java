// Stand-in for AMap's RegeocodeAddress: a plain holder for the formatted address and building name
// that the geocoder stand-in makes.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

	private final String formatAddress;
	private final String building;

	RegeocodeAddress(String formatAddress, String building) {
		this.formatAddress = formatAddress;
		this.building = building;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getBuilding() {
		return building;
	}
}
