/*
 * Holds a user as read from the server's JSON. Jackson binds the private fields directly, because
 * field visibility is ANY, and JSON properties with no matching field are skipped instead of
 * failing the parse.
 */
package com.brivirix.iparty.info;

import com.brivirix.iparty.app.entities.CommonUser;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A user as the server describes one. userType is the relation seen from the asking user:
 * 0/-1 none, 1 mutual, 2 followed by them, 3 following them, 4 other.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class UserInfo extends CommonUser {
	private String userPhone;
	private String userEmail;
	private int userType;
	private String userHeadBgUrl;
	private String userBirthday;
	private String userOccupation;
	private String userMatchState;
	/**
	 * getUserLike and getUserFashionAttitude return these arrays themselves, so a change made by a
	 * caller also changes this object.
	 */
	private String[] userLike;
	private String[] userFashionAttitude;
	private String userIndividuality;
	private String remark;

	public String getUserPhone() {
		return userPhone;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public int getUserType() {
		return userType;
	}

	/**
	 * This is the only setter here, so the relation can be updated after parsing. The other fields
	 * keep the values the parser gave them.
	 */
	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getUserHeadBgUrl() {
		return userHeadBgUrl;
	}

	public String getUserBirthday() {
		return userBirthday;
	}

	public String getUserOccupation() {
		return userOccupation;
	}

	public String getUserMatchState() {
		return userMatchState;
	}

	public String[] getUserLike() {
		return userLike;
	}

	public String[] getUserFashionAttitude() {
		return userFashionAttitude;
	}

	public String getUserIndividuality() {
		return userIndividuality;
	}
}
