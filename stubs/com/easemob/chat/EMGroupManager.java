/*
 * Stand-in for the Easemob 2.x chat SDK: EMGroupManager, written from this app's calls; the chat
 * service itself is not rebuilt, and no groups exist locally.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

	private static EMGroupManager instance;

	private EMGroupManager() {
	}

	public static synchronized EMGroupManager getInstance() {
		if (instance == null) {
			instance = new EMGroupManager();
		}
		return instance;
	}

	/** The groups the user belongs to: always a new empty list here (the app stores it raw). */
	public List<Object> getAllGroups() {
		return new ArrayList<Object>();
	}
}
