/*
 * Stand-in for the Easemob 2.x chat SDK: EMConversation, written from this app's calls; the chat
 * service itself is not rebuilt. Holds one conversation's messages in memory, oldest first.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

	private final String userName;
	private final boolean group;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unreadCount;

	/**
	 * @param userName the other user's name, or the group id for a group conversation
	 */
	public EMConversation(String userName, boolean group) {
		this.userName = userName;
		this.group = group;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isGroup() {
		return group;
	}

	/** The live list of messages, oldest first. */
	public List<EMMessage> getAllMessages() {
		return messages;
	}

	/** Appends a message as the newest one of this conversation; a received one counts as unread. */
	public synchronized void addMessage(EMMessage message) {
		messages.add(message);
		if (message.getDirect() == EMMessage.Direct.RECEIVE) {
			unreadCount++;
		}
	}

	/** Received messages not yet seen: added since the last resetUnreadMsgCount. */
	public synchronized int getUnreadMsgCount() {
		return unreadCount;
	}

	/** Marks every message of the conversation as seen. */
	public synchronized void resetUnreadMsgCount() {
		unreadCount = 0;
	}

	/** The message with this id, or null when the conversation has none. */
	public synchronized EMMessage getMessage(String msgId) {
		for (int i = 0; i < messages.size(); i++) {
			EMMessage message = messages.get(i);
			if (message.getMsgId() != null && message.getMsgId().equals(msgId)) {
				return message;
			}
		}
		return null;
	}

	/** The newest message, or null when the conversation is empty. */
	public synchronized EMMessage getLastMessage() {
		if (messages.isEmpty()) {
			return null;
		}
		return messages.get(messages.size() - 1);
	}

	/**
	 * Older single-chat history before startMsgId. There is no message database here: every
	 * message is already in getAllMessages(), so there is never more to load and the result is an
	 * empty list.
	 */
	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		return new ArrayList<EMMessage>();
	}

	/** Older group history before startMsgId; empty for the same reason as loadMoreMsgFromDB. */
	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
		return new ArrayList<EMMessage>();
	}
}
