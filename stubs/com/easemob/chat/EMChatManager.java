/*
 * Stand-in for the Easemob 2.x chat SDK: EMChatManager, written from this app's calls; the chat
 * service itself is not rebuilt. A local singleton that keeps conversations in memory; login
 * checks only that a user name and password were given.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.Hashtable;
import java.util.Iterator;

public class EMChatManager {

	/** Error code passed to onError when the user name or password is empty. */
	public static final int ERROR_INVALID_ARGUMENT = 1;

	private static EMChatManager instance;

	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

	private EMChatManager() {
	}

	public static synchronized EMChatManager getInstance() {
		if (instance == null) {
			instance = new EMChatManager();
		}
		return instance;
	}

	/**
	 * Signs in locally. The callback runs on a new background thread (as the app's callbacks
	 * expect): onSuccess() when both user and password are non-empty, otherwise
	 * onError(ERROR_INVALID_ARGUMENT, message). No chat server is contacted.
	 */
	public void login(final String user, final String password, final EMCallBack callback) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				if (user != null && user.length() > 0 && password != null && password.length() > 0) {
					callback.onSuccess();
				} else {
					callback.onError(ERROR_INVALID_ARGUMENT, "user name or password is empty");
				}
			}
		}, "EMChatManager-login");
		thread.start();
	}

	/** The live table of conversations, keyed by user name or group id. */
	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}

	/** The conversation with this user name or group id, created (as a single chat) if absent. */
	public synchronized EMConversation getConversation(String username) {
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username, false);
			conversations.put(username, conversation);
		}
		return conversation;
	}

	/** The message with this id in any conversation, or null. */
	public synchronized EMMessage getMessage(String msgId) {
		Iterator<EMConversation> it = conversations.values().iterator();
		while (it.hasNext()) {
			EMMessage message = it.next().getMessage(msgId);
			if (message != null) {
				return message;
			}
		}
		return null;
	}

	/**
	 * Removes the conversation. isGroup is accepted for the app's call; conversations are keyed by
	 * name only. Returns whether one was removed.
	 */
	public synchronized boolean deleteConversation(String username, boolean isGroup) {
		return conversations.remove(username) != null;
	}
}
