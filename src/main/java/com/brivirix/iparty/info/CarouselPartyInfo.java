/*
 * A minimal party summary: an id, a title and a cover image URL, using the same names
 * CommonIpartyInfo uses for those values. The fields are private, with plain getters and setters.
 */
package com.brivirix.iparty.info;

public class CarouselPartyInfo {
	private int ipartyId;
	private String eventTitle;
	private String eventFrontCoverUrl;
	public String getEventFrontCoverUrl() {
		return eventFrontCoverUrl;
	}
	public String getEventTitle() {
		return eventTitle;
	}
	public int getIpartyId() {
		return ipartyId;
	}
	public void setEventFrontCoverUrl(String eventFrontCoverUrl) {
		this.eventFrontCoverUrl = eventFrontCoverUrl;
	}
	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}
	public void setIpartyId(int ipartyId) {
		this.ipartyId = ipartyId;
	}
	
	
}
