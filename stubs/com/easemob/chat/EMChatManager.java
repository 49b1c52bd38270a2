/*
 * Stand-in for the Easemob 2.x chat SDK: EMChatManager, written from this app's calls; the chat
 * service itself is not rebuilt. A local singleton that keeps conversations in memory; login
 * checks only that a user name and password were given.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;

public class EMChatManager {

	/** Error code passed to onError when the user name or password is empty. */
	public static final int ERROR_INVALID_ARGUMENT = 1;
	/** Error code passed to onError when the file of an IMAGE or VOICE message does not exist. */
	public static final int ERROR_FILE_NOT_FOUND = 2;

	private static final String ACK_MESSAGE_ACTION = "com.easemob.chat.action.ACK_MESSAGE";
	private static final String DELIVERY_ACK_MESSAGE_ACTION = "com.easemob.chat.action.DELIVERY_ACK_MESSAGE";

	/** Action of the ordered broadcast that announces a new message (extras "from", "msgid"). */
	public static final String ACTION_NEW_MESSAGE = "com.easemob.chat.action.NEW_MESSAGE";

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

	/**
	 * Sends a message that the app has already added to its conversation. No chat server is
	 * contacted: on a new background thread the message goes to INPROGRESS, then to SUCCESS with
	 * callback.onSuccess(), or, when the file of an IMAGE or VOICE message is missing, to FAIL with
	 * onError(ERROR_FILE_NOT_FOUND, ..). An IMAGE message reports onProgress(100, null) first.
	 */
	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		message.status = EMMessage.Status.INPROGRESS;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				boolean hasFile = message.getType() == EMMessage.Type.IMAGE
						|| message.getType() == EMMessage.Type.VOICE;
				if (hasFile && (message.getBody() == null || !new File(message.getBody()).isFile())) {
					message.status = EMMessage.Status.FAIL;
					if (callback != null) {
						callback.onError(ERROR_FILE_NOT_FOUND, "file not found: " + message.getBody());
					}
					return;
				}
				if (callback != null && message.getType() == EMMessage.Type.IMAGE) {
					callback.onProgress(100, null);
				}
				message.status = EMMessage.Status.SUCCESS;
				if (callback != null) {
					callback.onSuccess();
				}
			}
		}, "EMChatManager-send");
		thread.start();
	}

	/** Action of the ordered broadcast for a read receipt, with extras "from" and "msgid". */
	public String getAckMessageBroadcastAction() {
		return ACK_MESSAGE_ACTION;
	}

	/** Action of the ordered broadcast for a delivery receipt, with extras "from" and "msgid". */
	public String getDeliveryAckMessageBroadcastAction() {
		return DELIVERY_ACK_MESSAGE_ACTION;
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

	/** The action under which new messages are broadcast: ACTION_NEW_MESSAGE. */
	public String getNewMessageBroadcastAction() {
		return ACTION_NEW_MESSAGE;
	}

	/**
	 * Total unread messages over all conversations (EMConversation.getUnreadMsgCount). No chat
	 * service delivers messages to this stand-in, so only received messages that the app itself
	 * adds to a conversation count.
	 */
	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		Iterator<EMConversation> it = conversations.values().iterator();
		while (it.hasNext()) {
			count += it.next().getUnreadMsgCount();
		}
		return count;
	}
}
