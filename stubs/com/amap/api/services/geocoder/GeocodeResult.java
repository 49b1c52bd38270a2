// Stand-in for AMap's GeocodeResult: this app only names it as a parameter type; the geocoder
// stand-in never does forward geocoding, so it is never made.
package com.amap.api.services.geocoder;

public class GeocodeResult {

	private GeocodeResult() {
	}
}
