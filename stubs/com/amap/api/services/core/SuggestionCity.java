// Stand-in for AMap's SuggestionCity: this app only names it as a list element type, and the POI
// search stand-in never suggests cities.
package com.amap.api.services.core;

public class SuggestionCity {

	private SuggestionCity() {
	}
}
