/*
 * Stand-in for the Easemob 2.x chat SDK: EMMessage, written from this app's calls; the chat
 * service itself is not rebuilt. A plain value holder for one chat message kept in memory.
 */
package com.easemob.chat;

public class EMMessage {

	/** Kind of conversation the message belongs to; compared with == by the app. */
	public enum ChatType {
		Chat, GroupChat
	}

	/** Content kind of the message; compared with == by the app. */
	public enum Type {
		TXT, IMAGE
	}

	/** Set by the app when a read receipt arrives. */
	public boolean isAcked;
	/** Set by the app when a delivery receipt arrives. */
	public boolean isDelivered;

	private final String msgId;
	private final Type type;
	private final ChatType chatType;
	private final String to;
	private final long msgTime;

	/**
	 * @param to the receiving user name, or the group id for a group message
	 * @param msgTime milliseconds since the epoch
	 */
	public EMMessage(String msgId, Type type, ChatType chatType, String to, long msgTime) {
		this.msgId = msgId;
		this.type = type;
		this.chatType = chatType;
		this.to = to;
		this.msgTime = msgTime;
	}

	public String getMsgId() {
		return msgId;
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public String getTo() {
		return to;
	}

	public long getMsgTime() {
		return msgTime;
	}
}
