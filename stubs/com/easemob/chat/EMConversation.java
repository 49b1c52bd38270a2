/*
 * Stand-in for the Easemob 2.x chat SDK: EMConversation, written from this app's calls; the chat
 * service itself is not rebuilt. One conversation of one user: its whole history (what the chat
 * service and the device's message database hold), of which the newest page is in memory after a
 * login; loadMoreMsgFromDB brings older pages into memory.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

	/** Messages a conversation holds in memory after a login: the newest page of its history. */
	static final int PAGE_SIZE = 20;

	private final String userName;
	private final boolean group;
	/** The messages in memory, oldest first: the newest part of history. */
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	/** Every message of the conversation, oldest first. */
	private final List<EMMessage> history = new ArrayList<EMMessage>();
	/** The manager that tells the senders when received messages are read; null for none. */
	EMChatManager manager;
	/** The user whose conversation this is. */
	String owner;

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

	/** The live list of the messages in memory, oldest first. */
	public List<EMMessage> getAllMessages() {
		return messages;
	}

	/** Appends a message as the newest one of this conversation; a received one counts as unread. */
	public synchronized void addMessage(EMMessage message) {
		message.unread = message.getDirect() == EMMessage.Direct.RECEIVE;
		history.add(message);
		messages.add(message);
	}

	/** Received messages not yet seen, over the whole history. */
	public synchronized int getUnreadMsgCount() {
		int count = 0;
		for (int i = 0; i < history.size(); i++) {
			if (history.get(i).unread) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Marks every message of the conversation as seen; the sender of each one that was unread gets
	 * a read receipt.
	 */
	public void resetUnreadMsgCount() {
		List<EMMessage> read = new ArrayList<EMMessage>();
		synchronized (this) {
			for (int i = 0; i < history.size(); i++) {
				EMMessage message = history.get(i);
				if (message.unread) {
					message.unread = false;
					read.add(message);
				}
			}
		}
		for (int i = 0; manager != null && i < read.size(); i++) {
			manager.messageRead(owner, read.get(i));
		}
	}

	/** The message with this id, or null when the conversation has none. */
	public synchronized EMMessage getMessage(String msgId) {
		for (int i = 0; i < history.size(); i++) {
			EMMessage message = history.get(i);
			if (message.getMsgId() != null && message.getMsgId().equals(msgId)) {
				return message;
			}
		}
		return null;
	}

	/** The newest message, or null when the conversation is empty. */
	public synchronized EMMessage getLastMessage() {
		if (history.isEmpty()) {
			return null;
		}
		return history.get(history.size() - 1);
	}

	/**
	 * Loads up to pageSize messages older than startMsgId from the history into memory, in front of
	 * the others, and returns them oldest first; an empty list when there are none (or no such
	 * message).
	 */
	public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		List<EMMessage> older = new ArrayList<EMMessage>();
		int end = history.indexOf(getMessage(startMsgId));
		if (end <= 0) {
			return older;
		}
		older.addAll(history.subList(Math.max(0, end - pageSize), end));
		messages.addAll(0, older);
		return older;
	}

	/** Older group history before startMsgId, loaded as loadMoreMsgFromDB loads it. */
	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
		return loadMoreMsgFromDB(startMsgId, pageSize);
	}

	/** Keeps only the newest page of the history in memory, as a login loads it. */
	synchronized void loadLastPage() {
		messages.clear();
		messages.addAll(history.subList(Math.max(0, history.size() - PAGE_SIZE), history.size()));
	}
}
