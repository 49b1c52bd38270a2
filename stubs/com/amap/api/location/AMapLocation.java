// Stand-in for AMap's AMapLocation: a plain android.location.Location that also carries the
// province, city, district and area code of the fix. Written from this app's calls.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private String province;
	private String city;
	private String district;
	private String adCode;

	public AMapLocation(String provider) {
		super(provider);
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAdCode() {
		return adCode;
	}

	void setArea(String province, String city, String district, String adCode) {
		this.province = province;
		this.city = city;
		this.district = district;
		this.adCode = adCode;
	}
}
