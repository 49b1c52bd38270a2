package com.brivirix.iparty.imessage2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.hx.utils.SmileUtils;
import com.brivirix.iparty.imessage.FacePageAdeapter;
import com.brivirix.myui.JazzyViewPager;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.VoiceRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AckReceiver;
import unnamed.CameraFileProvider;
import unnamed.ChatAdapter;
import unnamed.ChatScrollListener;
import unnamed.ChatUserLoadThread;
import unnamed.DeliveryReceiver;
import unnamed.ExpressionAdapter;
import unnamed.ExpressionClickListener;
import unnamed.ImageHandler;
import unnamed.InputFocusListener;
import unnamed.NewMessageReceiver2;
import unnamed.SdCardUtils;
import unnamed.ShowTextInputListener;
import unnamed.TouchHideListener;
import unnamed.UserDao;
import unnamed.VoiceChatState;
import unnamed.VoiceTouchListener2;

/**
 * One-to-one chat over Easemob (extra "userId", the other user's id as a String; a group chat
 * gets "chatType" 2 and "groupId"). Text with faces, hold-to-talk voice and pictures are added to
 * the conversation and shown; ChatAdapter sends each new one. The helpers in package unnamed
 * (receivers, listeners, the recorder's level handler) work on the public fields below.
 */
public class NewChatActivity extends FragmentActivity implements View.OnClickListener {

	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;

	private static final int REQUEST_CODE_CAMERA = 18;
	private static final int REQUEST_CODE_LOCAL = 19;

	/** Faces on one page of the expression panel; the delete key follows them. */
	private static final int FACES_PER_PAGE = 20;

	/** Priority of this screen's ordered broadcast receivers, above the home page's (3). */
	private static final int RECEIVER_PRIORITY = 5;

	/** The chat screen open now, or null. */
	public static NewChatActivity currentChat;

	public ChatAdapter chatAdapter;
	public EMConversation conversation;
	/** CHATTYPE_SINGLE or CHATTYPE_GROUP. */
	public int chatType;
	/** The other user's name, or the group id. */
	public String toUserName;
	public boolean loadingMore;
	public boolean hasMoreMessages = true;

	/** Microphone level pictures, indexed by the level the recorder reports. */
	public Drawable[] frames;
	public PowerManager.WakeLock wakeLock;
	public VoiceRecorder voiceRecorder;

	public View loadMoreProgress;
	public ListView messageListView;
	public EditText inputEditText;
	/** The frame around the text field. */
	public View inputBar;
	/** The keyboard button, shown in voice mode: faces are not typed then. */
	public View expressionLayout;
	/** The panel under the input bar that holds the faces or the picture buttons. */
	public View moreLayout;
	/** The face button shown while the face panel is closed. */
	public View textModeLayout;
	/** The face button shown while the face panel is open. */
	public View voiceButton;
	public View faceLayout;
	/** The picture buttons. */
	public View extraLayout;
	/** The recording overlay, with animView and recordHint. */
	public View recordLayout;
	public ImageView animView;
	public TextView recordHint;

	private View setModeVoiceButton;
	private View pressToSpeakButton;
	private View sendButton;
	private View moreButton;
	private InputMethodManager inputManager;
	private File cameraFile;

	private NewMessageReceiver2 newMessageReceiver;
	private AckReceiver ackReceiver;
	private DeliveryReceiver deliveryReceiver;

	/** The user this chat is with (or the group), as the receivers compare it. */
	public String getChatTarget() {
		return toUserName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_chat);
		initViews();
		setUpChat();
	}

	private void initViews() {
		loadMoreProgress = findViewById(R.id.pb_load_more);
		messageListView = (ListView) findViewById(R.id.chat_list);
		recordLayout = findViewById(R.id.recording_container);
		animView = (ImageView) findViewById(R.id.mic_image);
		recordHint = (TextView) findViewById(R.id.recording_hint);
		setModeVoiceButton = findViewById(R.id.btn_set_mode_voice);
		expressionLayout = findViewById(R.id.btn_set_mode_keyboard);
		pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
		inputBar = findViewById(R.id.edittext_layout);
		inputEditText = (EditText) findViewById(R.id.et_sendmessage);
		textModeLayout = findViewById(R.id.iv_emoticons_normal);
		voiceButton = findViewById(R.id.iv_emoticons_checked);
		moreButton = findViewById(R.id.btn_more);
		sendButton = findViewById(R.id.btn_send);
		moreLayout = findViewById(R.id.chat_more_layout);
		faceLayout = findViewById(R.id.ll_face_container);
		extraLayout = findViewById(R.id.ll_btn_container);

		int[] clickable = { R.id.left_button, R.id.btn_set_mode_voice, R.id.btn_set_mode_keyboard,
				R.id.iv_emoticons_normal, R.id.iv_emoticons_checked, R.id.btn_more, R.id.btn_send,
				R.id.btn_take_picture, R.id.btn_picture };
		for (int i = 0; i < clickable.length; i++) {
			findViewById(clickable[i]).setOnClickListener(this);
		}

		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "iparty:voice");

		frames = new Drawable[VoiceRecorder.MAX_LEVEL + 1];
		for (int i = 0; i < frames.length; i++) {
			int resId = getResources().getIdentifier(String.format("record_animate_%02d", i + 1), "drawable",
					getPackageName());
			frames[i] = getResources().getDrawable(resId);
		}
		voiceRecorder = new VoiceRecorder(new ImageHandler(this));
		pressToSpeakButton.setOnTouchListener(new VoiceTouchListener2(this));

		inputEditText.setOnFocusChangeListener(new InputFocusListener(this));
		inputEditText.setOnClickListener(new ShowTextInputListener(this));
		inputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Send replaces More while there is text to send.
				if (!TextUtils.isEmpty(s)) {
					moreButton.setVisibility(View.GONE);
					sendButton.setVisibility(View.VISIBLE);
				} else {
					moreButton.setVisibility(View.VISIBLE);
					sendButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		setUpExpressions();
	}

	/** The face pages: FACES_PER_PAGE faces each, then the delete key. */
	private void setUpExpressions() {
		List<String> faces = new ArrayList<String>();
		for (int i = 1; i <= SmileUtils.FACE_CODES.length; i++) {
			faces.add(SmileUtils.FACE_NAME_PREFIX + i);
		}
		JazzyViewPager pager = (JazzyViewPager) findViewById(R.id.vPager);
		List<View> pages = new ArrayList<View>();
		for (int start = 0; start < faces.size(); start += FACES_PER_PAGE) {
			List<String> pageFaces = new ArrayList<String>(
					faces.subList(start, Math.min(start + FACES_PER_PAGE, faces.size())));
			pageFaces.add("delete_expression");
			GridView grid = (GridView) View.inflate(this, R.layout.expression_gridview, null);
			ExpressionAdapter adapter = new ExpressionAdapter(this, 1, pageFaces);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(new ExpressionClickListener(this, adapter));
			pages.add(grid);
		}
		pager.setAdapter(new FacePageAdeapter(pages, pager));
	}

	private void setUpChat() {
		Intent intent = getIntent();
		chatType = intent.getIntExtra("chatType", CHATTYPE_SINGLE);
		final TextView title = (TextView) findViewById(R.id.chat_title);
		if (chatType == CHATTYPE_SINGLE) {
			toUserName = intent.getStringExtra("userId");
			CommonUser user = UserDao.getInstance(this).findUser(toUserName);
			title.setText(user != null && !TextUtils.isEmpty(user.getUserName()) ? user.getUserName() : toUserName);
			if (user == null) {
				// Not in the contact cache: fetched, then the name and heads are shown.
				new ChatUserLoadThread(this, toUserName, new Runnable() {
					@Override
					public void run() {
						CommonUser loaded = UserDao.getInstance(NewChatActivity.this).findUser(toUserName);
						if (loaded != null && !TextUtils.isEmpty(loaded.getUserName())) {
							title.setText(loaded.getUserName());
						}
						chatAdapter.notifyDataSetChanged();
					}
				}).start();
			}
		} else {
			toUserName = intent.getStringExtra("groupId");
			title.setText(toUserName);
		}

		conversation = EMChatManager.getInstance().getConversation(toUserName);
		conversation.resetUnreadMsgCount();
		chatAdapter = new ChatAdapter(this, toUserName);
		messageListView.setAdapter(chatAdapter);
		messageListView.setOnScrollListener(new ChatScrollListener(this));
		messageListView.setOnTouchListener(new TouchHideListener(this));
		messageListView.setSelection(chatAdapter.getCount() - 1);

		EMChatManager manager = EMChatManager.getInstance();
		newMessageReceiver = new NewMessageReceiver2(this);
		register(newMessageReceiver, manager.getNewMessageBroadcastAction());
		ackReceiver = new AckReceiver(this);
		register(ackReceiver, manager.getAckMessageBroadcastAction());
		deliveryReceiver = new DeliveryReceiver(this);
		register(deliveryReceiver, manager.getDeliveryAckMessageBroadcastAction());

		currentChat = this;
	}

	/**
	 * Registers for the chat SDK's ordered broadcast with this screen's priority. The broadcasts
	 * come from inside the app, so the receiver is not exported where the system asks.
	 */
	private void register(BroadcastReceiver receiver, String action) {
		IntentFilter filter = new IntentFilter(action);
		filter.setPriority(RECEIVER_PRIORITY);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.left_button) {
			finish();
		} else if (id == R.id.btn_send) {
			sendText(inputEditText.getText().toString());
		} else if (id == R.id.btn_set_mode_voice) {
			setModeVoice();
		} else if (id == R.id.btn_set_mode_keyboard) {
			setModeKeyboard();
		} else if (id == R.id.btn_more) {
			toggleMore();
		} else if (id == R.id.iv_emoticons_normal) {
			showFaces();
		} else if (id == R.id.iv_emoticons_checked) {
			textModeLayout.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.INVISIBLE);
			faceLayout.setVisibility(View.GONE);
			extraLayout.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
		} else if (id == R.id.btn_take_picture) {
			takePicture();
		} else if (id == R.id.btn_picture) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_CODE_LOCAL);
		}
	}

	/** Hold-to-talk replaces the text field. */
	private void setModeVoice() {
		hideKeyboard();
		inputBar.setVisibility(View.GONE);
		moreLayout.setVisibility(View.GONE);
		setModeVoiceButton.setVisibility(View.GONE);
		expressionLayout.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.GONE);
		moreButton.setVisibility(View.VISIBLE);
		pressToSpeakButton.setVisibility(View.VISIBLE);
		textModeLayout.setVisibility(View.VISIBLE);
		voiceButton.setVisibility(View.INVISIBLE);
		faceLayout.setVisibility(View.GONE);
		extraLayout.setVisibility(View.GONE);
	}

	/** The text field comes back in place of hold-to-talk. */
	private void setModeKeyboard() {
		inputBar.setVisibility(View.VISIBLE);
		moreLayout.setVisibility(View.GONE);
		expressionLayout.setVisibility(View.GONE);
		setModeVoiceButton.setVisibility(View.VISIBLE);
		pressToSpeakButton.setVisibility(View.GONE);
		inputEditText.requestFocus();
		if (TextUtils.isEmpty(inputEditText.getText())) {
			moreButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		} else {
			moreButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		}
	}

	/** Opens the picture buttons, or closes the panel when they are open. */
	private void toggleMore() {
		if (moreLayout.getVisibility() == View.VISIBLE && extraLayout.getVisibility() == View.VISIBLE) {
			moreLayout.setVisibility(View.GONE);
			extraLayout.setVisibility(View.GONE);
			return;
		}
		hideKeyboard();
		moreLayout.setVisibility(View.VISIBLE);
		extraLayout.setVisibility(View.VISIBLE);
		faceLayout.setVisibility(View.GONE);
		textModeLayout.setVisibility(View.VISIBLE);
		voiceButton.setVisibility(View.INVISIBLE);
	}

	/** Opens the faces; in voice mode it goes back to the text field first. */
	private void showFaces() {
		if (inputBar.getVisibility() != View.VISIBLE) {
			setModeKeyboard();
		}
		hideKeyboard();
		moreLayout.setVisibility(View.VISIBLE);
		faceLayout.setVisibility(View.VISIBLE);
		extraLayout.setVisibility(View.GONE);
		textModeLayout.setVisibility(View.INVISIBLE);
		voiceButton.setVisibility(View.VISIBLE);
	}

	private void takePicture() {
		if (!SdCardUtils.isSdCardAvailable()) {
			Toast.makeText(this, "拍照需要sdcard支持！", Toast.LENGTH_SHORT).show();
			return;
		}
		File dir = getExternalFilesDir("image");
		if (dir == null) {
			dir = new File(getFilesDir(), "image");
		}
		dir.mkdirs();
		cameraFile = new File(dir, currentUser() + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraFileProvider.uriFor(this, cameraFile));
		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CODE_CAMERA) {
			if (cameraFile != null && cameraFile.isFile()) {
				sendPicture(cameraFile.getAbsolutePath());
			}
		} else if (requestCode == REQUEST_CODE_LOCAL && data != null && data.getData() != null) {
			String path = pathOf(data.getData());
			if (path != null && new File(path).isFile()) {
				sendPicture(path);
			} else {
				Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** File path of a picked picture: a file uri's path, or the media store's data column. */
	private String pathOf(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null,
				null);
		if (cursor == null) {
			return null;
		}
		try {
			if (cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	private String currentUser() {
		return String.valueOf(AppContext.getInstance().loadUserId());
	}

	/** A new outgoing message of this chat, in state CREATE. */
	private EMMessage newMessage(EMMessage.Type type) {
		EMMessage.ChatType kind = chatType == CHATTYPE_GROUP ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat;
		return EMMessage.createSendMessage(type, kind, currentUser(), toUserName);
	}

	/** Adds the message to the conversation and shows it as the last row; the adapter sends it. */
	private void showNewMessage(EMMessage message) {
		conversation.addMessage(message);
		chatAdapter.notifyDataSetChanged();
		messageListView.setSelection(messageListView.getCount() - 1);
		setResult(RESULT_OK);
	}

	private void sendText(String content) {
		if (content.length() > 0) {
			EMMessage message = newMessage(EMMessage.Type.TXT);
			message.setBody(content);
			showNewMessage(message);
			inputEditText.setText("");
		}
	}

	/**
	 * Sends a recorded voice file. length is the length in seconds, as text. A missing file sends
	 * nothing. isResend is true when a failed voice message is sent again.
	 */
	public void sendVoiceMessage(String filePath, String fileName, String length, boolean isResend) {
		if (filePath == null || !new File(filePath).isFile()) {
			return;
		}
		EMMessage message = newMessage(EMMessage.Type.VOICE);
		message.setBody(filePath);
		message.setLength(Integer.parseInt(length));
		showNewMessage(message);
	}

	private void sendPicture(String filePath) {
		EMMessage message = newMessage(EMMessage.Type.IMAGE);
		message.setBody(filePath);
		showNewMessage(message);
	}

	/**
	 * A new message that belongs to another conversation: the user is told who it is from; it
	 * stays in that conversation.
	 */
	public void addNewMessage(EMMessage message) {
		String from = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
		CommonUser user = from == null ? null : UserDao.getInstance(this).findUser(from);
		String name = user != null && !TextUtils.isEmpty(user.getUserName()) ? user.getUserName() : from;
		Toast.makeText(this, name + " 发来一条新消息", Toast.LENGTH_SHORT).show();
	}

	/** Hides the soft keyboard unless the window keeps it hidden anyway. */
	public void hideKeyboard() {
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		chatAdapter.refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A recording or playback does not go on behind another screen.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (voiceRecorder.isRecording()) {
			voiceRecorder.discardRecording();
			recordLayout.setVisibility(View.INVISIBLE);
		}
		if (VoiceChatState.isPlaying && VoiceChatState.player != null) {
			VoiceChatState.player.stop();
		}
	}

	@Override
	public void onBackPressed() {
		if (moreLayout.getVisibility() == View.VISIBLE) {
			moreLayout.setVisibility(View.GONE);
			textModeLayout.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.INVISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (currentChat == this) {
			currentChat = null;
		}
		unregisterReceiver(newMessageReceiver);
		unregisterReceiver(ackReceiver);
		unregisterReceiver(deliveryReceiver);
	}
}
