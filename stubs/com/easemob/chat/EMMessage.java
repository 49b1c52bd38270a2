/*
 * Stand-in for the Easemob 2.x chat SDK: EMMessage, written from this app's calls; the chat
 * service itself is not rebuilt. A plain value holder for one chat message kept in memory.
 */
package com.easemob.chat;

import java.util.UUID;

public class EMMessage {

	/** Kind of conversation the message belongs to; compared with == by the app. */
	public enum ChatType {
		Chat, GroupChat
	}

	/** Content kind of the message; compared with == by the app. */
	public enum Type {
		TXT, IMAGE, VOICE
	}

	/** Whether the message was sent from this device or received. */
	public enum Direct {
		SEND, RECEIVE
	}

	/** Sending state of the message: CREATE until sending starts. */
	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	/** Set by the app when a read receipt arrives. */
	public boolean isAcked;
	/** Set by the app when a delivery receipt arrives. */
	public boolean isDelivered;
	/** Sending state; EMChatManager.sendMessage moves it on. */
	public Status status = Status.CREATE;
	/** A received message not yet seen (EMConversation counts and clears it). */
	boolean unread;

	private final String msgId;
	private final Type type;
	private final ChatType chatType;
	private final String to;
	private final long msgTime;
	private final String from;
	private final Direct direct;
	/** The text of a TXT message, or the local file path of an IMAGE or VOICE message. */
	private String body;
	/** Length in seconds of a VOICE message. */
	private int length;

	/**
	 * @param to the receiving user name, or the group id for a group message
	 * @param msgTime milliseconds since the epoch
	 */
	public EMMessage(String msgId, Type type, ChatType chatType, String to, long msgTime) {
		this(msgId, type, chatType, null, to, msgTime, Direct.SEND);
	}

	/**
	 * @param from the sending user name
	 * @param to the receiving user name, or the group id for a group message
	 * @param msgTime milliseconds since the epoch
	 */
	public EMMessage(String msgId, Type type, ChatType chatType, String from, String to, long msgTime,
			Direct direct) {
		this.msgId = msgId;
		this.type = type;
		this.chatType = chatType;
		this.from = from;
		this.to = to;
		this.msgTime = msgTime;
		this.direct = direct;
	}

	/** A new outgoing message with a fresh id and the current time, in state CREATE. */
	public static EMMessage createSendMessage(Type type, ChatType chatType, String from, String to) {
		return new EMMessage(UUID.randomUUID().toString(), type, chatType, from, to,
				System.currentTimeMillis(), Direct.SEND);
	}

	/** The addressee's copy of this sent message: same id, time and content, received. */
	EMMessage receivedCopy(String sender) {
		EMMessage copy = new EMMessage(msgId, type, chatType, sender, to, msgTime, Direct.RECEIVE);
		copy.body = body;
		copy.length = length;
		copy.status = Status.SUCCESS;
		return copy;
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

	public String getFrom() {
		return from;
	}

	public Direct getDirect() {
		return direct;
	}

	/** The text of a TXT message, or the local file path of an IMAGE or VOICE message. */
	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/** Length in seconds of a VOICE message. */
	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
