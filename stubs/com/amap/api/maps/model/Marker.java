// Stand-in for AMap's Marker: a holder made from a copy of its MarkerOptions, kept in the list of
// the map that added it. Nothing is drawn; showInfoWindow only records that the window is open.
// remove() (used by the PoiOverlay stand-in) takes it out of that list.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

	private final List<Marker> mapMarkers;
	private final String title;
	private String snippet;
	private LatLng position;
	private final boolean draggable;
	private final BitmapDescriptor icon;
	private Object object;
	private boolean infoWindowShown;

	public Marker(List<Marker> mapMarkers, MarkerOptions options) {
		this.mapMarkers = mapMarkers;
		this.title = options.title;
		this.snippet = options.snippet;
		this.position = options.position;
		this.draggable = options.draggable;
		this.icon = options.icon;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public void remove() {
		infoWindowShown = false;
		if (mapMarkers != null) {
			mapMarkers.remove(this);
		}
	}
}
