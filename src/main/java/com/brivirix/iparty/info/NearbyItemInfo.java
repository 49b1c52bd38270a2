package com.brivirix.iparty.info;

import com.brivirix.iparty.app.entities.CommonUser;

/**
 * A user near the asking one: the user's fields, when they registered, and the distance as text.
 */
public class NearbyItemInfo extends CommonUser {
	private String registerTime;
	private String description;

	public String getRegisterTime() {
		return registerTime;
	}

	public String getDescription() {
		return description;
	}
}
