/*
 * Stand-in for the Easemob 2.x chat SDK: EMChatManager, written from this app's calls; the chat
 * service itself is not rebuilt. A local singleton that plays the chat service in memory: each
 * user's conversations are kept apart, login makes a user's conversations the current ones, a
 * sent message is stored in the sender's conversation (by the app) and delivered into the
 * addressee's, and the app hears of it through the SDK's ordered broadcasts: new message (to the
 * addressee), delivery receipt (to the sender), read receipt (to the sender, once the addressee
 * has seen it). Broadcasts reach the receivers of the user signed in on this device.
 * deliverMessage hands in a message that another user sends (from a test or the run). The data
 * lives as long as the app's process (its Application instance).
 */
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.easemob.EMCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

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

	/** The app this instance serves: the broadcasts go out through it. */
	private final Context app;
	/** Every user's conversations, by user name, then by the other user's name (or group id). */
	private final Hashtable<String, Hashtable<String, EMConversation>> accounts = new Hashtable<String, Hashtable<String, EMConversation>>();
	/** The signed-in user's conversations; an empty table before any login. */
	private Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
	/** The user signed in on this device, or null. */
	private String currentUser;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** Broadcasts to send, the one going out now first. */
	private final List<Intent> broadcasts = new ArrayList<Intent>();

	private EMChatManager(Context app) {
		this.app = app;
	}

	/** The manager of the running app; a new app process (Application) starts with no data. */
	public static synchronized EMChatManager getInstance() {
		Context app = currentApplication();
		if (instance == null || instance.app != app) {
			instance = new EMChatManager(app);
		}
		return instance;
	}

	/** The app's Application, as the SDK's init(Context) would have been given it; null if none. */
	private static Context currentApplication() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Signs the user in: their conversations become the current ones, each with its newest page
	 * of messages in memory. The callback runs on a new background thread (as the app's callbacks
	 * expect): onSuccess() when both user and password are non-empty, otherwise
	 * onError(ERROR_INVALID_ARGUMENT, message) and nothing changes.
	 */
	public void login(final String user, final String password, final EMCallBack callback) {
		final boolean valid = user != null && user.length() > 0 && password != null && password.length() > 0;
		if (valid) {
			synchronized (this) {
				currentUser = user;
				conversations = account(user);
				Iterator<EMConversation> it = conversations.values().iterator();
				while (it.hasNext()) {
					it.next().loadLastPage();
				}
			}
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				if (valid) {
					callback.onSuccess();
				} else {
					callback.onError(ERROR_INVALID_ARGUMENT, "user name or password is empty");
				}
			}
		}, "EMChatManager-login");
		thread.start();
	}

	/**
	 * Sends a message that the app has already added to its conversation. On a new background
	 * thread the message goes to INPROGRESS, then to SUCCESS with callback.onSuccess() once it is
	 * delivered into the addressee's conversation, or, when the file of an IMAGE or VOICE message
	 * is missing, to FAIL with onError(ERROR_FILE_NOT_FOUND, ..). An IMAGE message reports
	 * onProgress(100, null) first. Group messages reach no one: no groups exist here.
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
				final String sender = message.getFrom() != null ? message.getFrom() : currentUser;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						deliver(sender, message);
					}
				});
				message.status = EMMessage.Status.SUCCESS;
				if (callback != null) {
					callback.onSuccess();
				}
			}
		}, "EMChatManager-send");
		thread.start();
	}

	/**
	 * Hands in a message that another user sends (its from) to its addressee (its to), as the
	 * chat service would pass it on: it is stored as sent in the sender's conversation and as
	 * received, unread, in the addressee's; when the addressee is signed in here, the new-message
	 * broadcast goes out. Runs on the main thread (posted when called from another).
	 */
	public void deliverMessage(final EMMessage message) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				message.status = EMMessage.Status.SUCCESS;
				conversation(message.getFrom(), message.getTo()).addMessage(message);
				deliver(message.getFrom(), message);
			}
		});
	}

	/**
	 * Stores the addressee's copy of a sent message and sends the broadcasts: new message to the
	 * addressee, delivery receipt to the sender. On the main thread.
	 */
	private void deliver(String sender, EMMessage sent) {
		if (sent.getChatType() == EMMessage.ChatType.GroupChat || sender == null) {
			return;
		}
		String addressee = sent.getTo();
		conversation(addressee, sender).addMessage(sent.receivedCopy(sender));
		if (addressee.equals(currentUser)) {
			broadcast(ACTION_NEW_MESSAGE, sender, sent.getMsgId());
		}
		if (sender.equals(currentUser)) {
			broadcast(DELIVERY_ACK_MESSAGE_ACTION, addressee, sent.getMsgId());
		}
	}

	/**
	 * A received message has been seen by its addressee (reader): the sender's copy is marked
	 * read, and the sender, when signed in here, gets the read receipt.
	 */
	void messageRead(final String reader, final EMMessage received) {
		if (reader == null || received.getFrom() == null || received.getChatType() == EMMessage.ChatType.GroupChat) {
			return;
		}
		EMMessage sent = conversation(received.getFrom(), reader).getMessage(received.getMsgId());
		if (sent != null) {
			sent.isAcked = true;
		}
		if (received.getFrom().equals(currentUser)) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					broadcast(ACK_MESSAGE_ACTION, reader, received.getMsgId());
				}
			});
		}
	}

	/**
	 * Sends the SDK's ordered broadcast within the app; "from" is the other user of the chat. The
	 * broadcasts go out one at a time: the next once the main thread is idle, that is once the one
	 * before has passed through its receivers, whether one of them aborted it or not. On the main
	 * thread.
	 */
	private void broadcast(String action, String from, String msgId) {
		if (app == null) {
			return;
		}
		Intent intent = new Intent(action);
		intent.setPackage(app.getPackageName());
		intent.putExtra("from", from);
		intent.putExtra("msgid", msgId);
		broadcasts.add(intent);
		if (broadcasts.size() == 1) {
			app.sendOrderedBroadcast(intent, null);
			Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
				@Override
				public boolean queueIdle() {
					broadcasts.remove(0);
					if (broadcasts.isEmpty()) {
						return false;
					}
					app.sendOrderedBroadcast(broadcasts.get(0), null);
					return true;
				}
			});
		}
	}

	/** The conversations of a user, created empty for a user not seen before. */
	private synchronized Hashtable<String, EMConversation> account(String user) {
		Hashtable<String, EMConversation> account = accounts.get(user);
		if (account == null) {
			account = new Hashtable<String, EMConversation>();
			accounts.put(user, account);
		}
		return account;
	}

	/** The user's single-chat conversation with the other user, created if absent. */
	private synchronized EMConversation conversation(String user, String other) {
		Hashtable<String, EMConversation> account = account(user);
		EMConversation conversation = account.get(other);
		if (conversation == null) {
			conversation = newConversation(user, other);
			account.put(other, conversation);
		}
		return conversation;
	}

	private EMConversation newConversation(String owner, String other) {
		EMConversation conversation = new EMConversation(other, false);
		conversation.owner = owner;
		conversation.manager = this;
		return conversation;
	}

	/** Action of the ordered broadcast for a read receipt, with extras "from" and "msgid". */
	public String getAckMessageBroadcastAction() {
		return ACK_MESSAGE_ACTION;
	}

	/** Action of the ordered broadcast for a delivery receipt, with extras "from" and "msgid". */
	public String getDeliveryAckMessageBroadcastAction() {
		return DELIVERY_ACK_MESSAGE_ACTION;
	}

	/** The live table of the signed-in user's conversations, keyed by user name or group id. */
	public synchronized Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}

	/** The signed-in user's conversation with this user name or group id, created (as a single chat) if absent. */
	public synchronized EMConversation getConversation(String username) {
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = newConversation(currentUser, username);
			conversations.put(username, conversation);
		}
		return conversation;
	}

	/** The message with this id in any of the signed-in user's conversations, or null. */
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
	 * Removes the signed-in user's conversation with all its messages. isGroup is accepted for the
	 * app's call; conversations are keyed by name only. Returns whether one was removed.
	 */
	public synchronized boolean deleteConversation(String username, boolean isGroup) {
		return conversations.remove(username) != null;
	}

	/** The action under which new messages are broadcast: ACTION_NEW_MESSAGE. */
	public String getNewMessageBroadcastAction() {
		return ACTION_NEW_MESSAGE;
	}

	/** Total unread messages over the signed-in user's conversations (EMConversation.getUnreadMsgCount). */
	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		Iterator<EMConversation> it = conversations.values().iterator();
		while (it.hasNext()) {
			count += it.next().getUnreadMsgCount();
		}
		return count;
	}
}
