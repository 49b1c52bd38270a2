// Stand-in for AMap's Cinema: a plain holder for a cinema's deep-type details, as text.
package com.amap.api.services.poisearch;

public class Cinema {

	private final String parking;
	private final String intro;
	private final String deepsrc;

	Cinema(String parking, String intro, String deepsrc) {
		this.parking = parking;
		this.intro = intro;
		this.deepsrc = deepsrc;
	}

	public String getParking() {
		return parking;
	}

	public String getIntro() {
		return intro;
	}

	public String getDeepsrc() {
		return deepsrc;
	}
}
