/*
 * Chat screen for one XMPP conversation. It reads the peer id from the launching intent, starts a
 * LoadChatThread, and does all UI updates in handleMessage, driven by messages posted to
 * `handler`. Text, voice and image content all go through sendMessage. That method sends a Smack
 * Message carrying time and type properties, appends a local IMessage to `messages`, and posts
 * MSG_DEFAULT so the list redraws. The face panel and the more panel close each other when opened.
 * A tag on voiceToggle selects voice or text input. The broadcast receiver is registered in
 * onResume and unregistered in onPause, so those two calls must stay paired.
 */
package com.brivirix.iparty.imessage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.app.entities.IMessage;
import com.brivirix.iparty.base.BaseActivity;
import com.brivirix.myview.mylistview.XListView;
import com.brivirix.myview.mylistview.XListView.IXListViewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

import unnamed.ApiException;
import unnamed.ChatAttachListener;
import unnamed.ChatFileSender;
import unnamed.DateUtils;
import unnamed.FacePanel;
import unnamed.FacePanel2;
import unnamed.FaceSelectListener;
import unnamed.ImageFileUtils;
import unnamed.LoadChatThread;
import unnamed.LoadMessagesThread;
import unnamed.MessageAdapter;
import unnamed.MessageErrorListener;
import unnamed.NewMessageReceiver;
import unnamed.RecordCallback;
import unnamed.ToastUtils;
import unnamed.UserLookup;
import unnamed.ValueUtils;
import unnamed.VoiceRecordButton;

/**
 * Handler.Callback makes handleMessage below receive everything posted through `handler`; the
 * listener interfaces let this one instance act as the touch, click, key, list-pull and
 * text-change listener for its own views.
 */
public class ChatActivity extends BaseActivity implements
		Handler.Callback, OnTouchListener,
		OnClickListener, OnKeyListener,
		IXListViewListener, TextWatcher {

	/**
	 * 聊天对象的 Intent 参数名
	 */
	public static String EXTRA_WITH_USER = "withUser";

	/**
	 * 消息id
	 */
	private static final int MSG_DEFAULT = 0x0;
	/**
	 * 消息id
	 */
	private static final int MSG_UPDATE_WITH_USER = MSG_DEFAULT + 0x1;
	/**
	 * 消息id
	 */
	private static final int MSG_SEND_VOICES = MSG_UPDATE_WITH_USER + 0x1;
	/**
	 * 消息id
	 */
	private static final int MSG_SEND_IMAGES = MSG_SEND_VOICES + 0x1;

	/**
	 * 键盘操作工具
	 */
	private InputMethodManager inputManager;
	/**
	 * 表情
	 */
	private LinearLayout facePanel;
	/**
	 * 布局
	 */
	private LinearLayout faceContainer;
	/**
	 * 面板
	 */
	private LinearLayout morePanel;
	/**
	 * 面板
	 */
	private LinearLayout recordPanel;
	/**
	 * bool值
	 */
	private boolean facePanelShown = false;
	/**
	 * bool值
	 */
	private boolean morePanelShown = false;

	/**
	 * listView
	 */
	private XListView listView;
	/**
	 * 文本
	 */
	private TextView titleView;
	/**
	 * 文本
	 */
	private EditText inputEdit;
	/**
	 * 按钮
	 */
	private ImageButton voiceToggle;
	/**
	 * 按钮
	 */
	private ImageButton faceToggle;
	/**
	 * 按钮
	 */
	private ImageButton moreButton;

	/**
	 * 按钮
	 */
	private Button sendButton;
	/**
	 * 按钮
	 */
	private Button pressToTalkButton;

	/**
	 * 聊天
	 */
	private Chat chat;

	/**
	 * Created lazily the first time the face panel is shown or hidden, bound to faceContainer and
	 * inputEdit.
	 */
	private FacePanel faceController;
	/**
	 * Created lazily by showMorePanel or hideMorePanel, bound to morePanel and panelCallback.
	 */
	private FacePanel2 moreController;
	/**
	 * Created once, on the first switch to voice input; it is added to recordPanel and also
	 * receives touches on pressToTalkButton.
	 */
	private VoiceRecordButton voiceRecorder;


	/**
	 * 适配器
	 */
	private MessageAdapter adapter;
	/**
	 * 公共用户
	 */
	private CommonUser chatUser;

	/**
	 * 消息集合
	 */
	private List messages = new ArrayList();

	/**
	 * 路径
	 */
	private String imagePath;
	/**
	 * 路径
	 */
	private String cameraPath;

	/**
	 * 文本
	 */
	private String withUser;

	/**
	 * Integer
	 */
	private int voiceTime;

	/**
	 * 处理者
	 */
	private Handler handler;

	/**
	 * These listener objects are built during field initialization, before onCreate runs, and each
	 * holds a reference to this activity.
	 */
	private FaceSelectListener panelCallback = new ChatAttachListener(this);
	/**
	 * BroadcastReceiver
	 */
	private BroadcastReceiver messageReceiver = new NewMessageReceiver(this);
	/**
	 * RecordCallback
	 */
	private RecordCallback voiceCallback = new ChatFileSender(this);

	/**
	 * 窗口
	 */
	private WindowManager.LayoutParams windowParams;

	/**
	 * Error listener added to the chat once and removed at destroy.
	 */
	private MessageErrorListener errorListener;

	/**
	 * The static accessors give code that holds a ChatActivity reference access to these private
	 * fields; getMessages returns the same list object, so anything added through it appears after
	 * the next MSG_DEFAULT refresh.
	 */
	public static String getCameraPath(ChatActivity chat) {
		return chat.cameraPath;
	}

	public static void setVoiceTime(ChatActivity chat, int voicetime) {
		chat.voiceTime = voicetime;
	}

	public static void setChatUser(ChatActivity chat, CommonUser user) {
		chat.chatUser = user;
	}
	
	public static void setAdapter(ChatActivity chat, MessageAdapter adapter) {
		chat.adapter = adapter;
	}

	public static void setCameraPath(ChatActivity chat, String path) {
		chat.cameraPath = path;
	}

	public static String getWithUser(ChatActivity chat) {
		return chat.withUser;
	}

	public static List getMessages(ChatActivity chat) {
		return chat.messages;
	}

	public static Handler getHandler(ChatActivity chat) {
		return chat.handler;
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {

		// Must run after setContentView, because every lookup reads the inflated act_chat layout.
		this.titleView = (TextView) this.findView(R.id.title_view);
		// All of these buttons route to onClick, which dispatches on the view id.
		this.setClickListenersById(new int[] { R.id.left_button,
				R.id.voice_t_btn, R.id.chat_send_btn, R.id.chat_more_btn,
				R.id.face_t_btn });

		this.listView = (XListView) this.findView(R.id.chat_history_list);
		// Touching the history list hides the keyboard and both panels (see onTouch).
		this.listView.setOnTouchListener(this);
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(false);
		this.listView.setXListViewListener(this);

		this.voiceToggle = (ImageButton) this.findView(R.id.voice_t_btn);
		this.pressToTalkButton = (Button) this.findView(R.id.talk_voice_btn);
		this.inputEdit = (EditText) this.findView(R.id.message_edit);
		// inputEdit gets three listeners: the back key closes the face panel, text changes swap
		// the send and more buttons, and a touch brings up the keyboard.
		this.inputEdit.setOnKeyListener(this);
		this.inputEdit.addTextChangedListener(this);
		this.inputEdit.setOnTouchListener(this);
		this.sendButton = (Button) this.findView(R.id.chat_send_btn);
		this.moreButton = (ImageButton) this.findView(R.id.chat_more_btn);
		this.faceToggle = (ImageButton) this.findView(R.id.face_t_btn);

		this.facePanel = (LinearLayout) this.findView(R.id.panel_face);
		this.faceContainer = (LinearLayout) this.findView(R.id.face_container);
		this.morePanel = (LinearLayout) this.findView(R.id.panel_more);
		this.recordPanel = (LinearLayout) this.findView(R.id.panel_record);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		
		this.inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The handler is created on the main thread with this activity as its callback, so
		// messages posted to it from other threads run in handleMessage on the UI thread.
		this.handler = new Handler(this);
		// Read once here and checked later in onKey.
		this.windowParams = this.getWindow().getAttributes();

		// The peer identifier passed under EXTRA_WITH_USER; it is null if the extra is absent, and
		// sendMessage later passes it to UserLookup.findUser.
		this.withUser = this.getIntent().getStringExtra(
				ChatActivity.EXTRA_WITH_USER);
		
		// Started last, after handler and withUser are set, because both can be read through the
		// static accessors.
		new LoadChatThread(this).start();

	}

	/**
	 * 显示更多面板
	 */
	private void showMorePanel() {

		// The face and more panels never stay open together: opening one hides the other first.
		if (this.facePanelShown) {
			this.hideFacePanel();
		}

		if (this.moreController == null) {
			this.moreController = new FacePanel2(this,
					this.morePanel, this.panelCallback);
		}

		this.morePanelShown = true;
		this.morePanel.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏更多面板
	 */
	private void hideMorePanel() {

		// Hiding also creates the controller, so after any show or hide call the matching
		// controller exists.
		if (this.moreController == null) {
			this.moreController = new FacePanel2(this,
					this.morePanel, this.panelCallback);
		}

		this.morePanelShown = false;
		this.morePanel.setVisibility(View.GONE);
	}

	/**
	 * 显示面板
	 */
	private void showFacePanel() {

		if (this.morePanelShown) {
			this.hideMorePanel();
		}

		if (this.faceController == null) {
			this.faceController = new FacePanel(this,
					this.faceContainer, this.inputEdit);
		}

		this.facePanelShown = true;
		this.facePanel.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏面板
	 */
	private void hideFacePanel() {

		if (this.faceController == null) {
			this.faceController = new FacePanel(this,
					this.faceContainer, this.inputEdit);
		}

		this.facePanelShown = false;
		this.facePanel.setVisibility(View.GONE);
	}

	/**
	 * 根据状态触发更新
	 */
	private void toggleVoiceInput() {

		// Every mode switch first hides the keyboard and the face panel; a null tag on voiceToggle
		// means text mode and a non-null tag means voice mode.
		this.inputManager.hideSoftInputFromWindow(
				this.inputEdit.getWindowToken(), 0);
		this.hideFacePanel();

		if (this.voiceToggle.getTag() == null) {

			this.showVoiceInput();

		} else {

			this.showTextInput();
		}

	}


	/**
	 * 显示声音输入
	 */
	private void showVoiceInput() {
		// Only whether the tag is null is ever checked; its value is never read.
		this.voiceToggle.setTag(new Integer(0x1));
		this.voiceToggle.setImageResource(R.drawable.voice_to_txt_selector);

		this.inputEdit.setVisibility(View.GONE);
		this.faceToggle.setVisibility(View.GONE);
		this.moreButton.setVisibility(View.VISIBLE);
		this.sendButton.setVisibility(View.GONE);
		this.pressToTalkButton.setVisibility(View.VISIBLE);

		// The recorder is built once and reused, so repeated toggles never add a second recorder
		// view to recordPanel.
		if (this.voiceRecorder == null) {
			this.voiceRecorder = new VoiceRecordButton(this,
					this.pressToTalkButton, this.voiceCallback);
			this.pressToTalkButton.setOnTouchListener(this.voiceRecorder);
			this.recordPanel.addView(this.voiceRecorder);
		}

		this.recordPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示文字输入
	 */
	private void showTextInput() {

		this.voiceToggle.setTag(null);
		this.voiceToggle.setImageResource(R.drawable.face_to_voice_selector);
		this.faceToggle.setVisibility(View.VISIBLE);
		this.pressToTalkButton.setVisibility(View.GONE);
		this.inputEdit.setVisibility(View.VISIBLE);

		// Applies the same send/more choice that afterTextChanged makes, so text typed before
		// switching to voice still shows the send button on return.
		if (this.inputEdit.length() > 0) {

			this.moreButton.setVisibility(View.GONE);
			this.sendButton.setVisibility(View.VISIBLE);

		} else {

			this.moreButton.setVisibility(View.VISIBLE);
			this.sendButton.setVisibility(View.GONE);
		}

		this.recordPanel.setVisibility(View.GONE);
	}

	/**
	 * 刷新消息
	 */
	protected void refreshMessages() {

		// adapter stays null until setAdapter is called, and a refresh before then does nothing.
		if (this.adapter != null) {

			this.adapter.setMessages(this.messages);
			this.adapter.refreshTimes();
			// Scrolls to the last entry, which is the newest message.
			this.listView.setSelection(this.messages.size() - 1);
		}
	}


	/**
	 * 发送消息
	 * @param content 内容
	 * @param type type
	 */
	protected void sendMessage(String content, int type) throws XMPPException {

		// Blank content is dropped: nothing is sent and nothing is added to the list.
		if (!ValueUtils.isBlank(content)) {

			// The same timestamp string, in the pattern yyyy-MM-dd HH:mm:ss, goes both into the
			// packet property and into the local IMessage.
			String time = DateUtils.formatCalendar(Calendar.getInstance(),
					"yyyy-MM-dd HH:mm:ss");

			// The content type travels as the "imessage.type" property: the send button uses 0 for
			// text, and handleMessage uses 1 for images and 2 for voice.
			Message message = new Message();
			message.setProperty("imessage.time", time);
			message.setProperty("imessage.type", type);
			message.setBody(content);

			// If chat has not been set yet, the method returns without sending or recording
			// anything.
			if (this.chat != null) {

				// The packet is sent first; if this throws XMPPException, no local copy is added
				// and the caller handles the exception.
				this.chat.sendMessage(message);

				// The local copy of the outgoing message, with state 1 and isCome 0, the values
				// this method uses for every message it sends.
				IMessage msg = new IMessage();
				msg.setState(1);
				msg.setWithUser(UserLookup.findUser(this.withUser));
				msg.setIsCome(0);
				msg.setContent(content);
				msg.setContentType(type);
				msg.setTime(time);

				// 语音消息
				if (type == 2) {
					// The voice duration is used once: it is copied into the message and then
					// reset to 0, so a later voice send without a new setVoiceTime records 0.
					msg.setVoiceTime(this.voiceTime);
					this.voiceTime = 0;
				}

				this.messages.add(msg);

				// The error listener is registered on the first successful send only; onDestroy
				// removes it.
				if (this.errorListener == null) {
					this.errorListener = new MessageErrorListener(this);
					this.chat.addMessageListener(this.errorListener);
				}
				// The redraw is posted through the handler, so it runs in handleMessage on the
				// main thread.
				this.handler.sendEmptyMessage(ChatActivity.MSG_DEFAULT);

			}
		}
	}
	
	@Override
	public void onRefresh() {

		List<String> messages = new ArrayList<String>();

		if (messages != null && messages.size() > 0) {

			this.messages.addAll(messages);
			Collections.sort(this.messages);
			this.handler.sendEmptyMessage(ChatActivity.MSG_DEFAULT);

		}

		// stopRefresh is called on every path through this method.
		this.listView.stopRefresh();

	}
	@Override
	public void afterTextChanged(Editable edit) {

		// Non-empty text shows an enabled send button in place of the more button, and clearing
		// the field reverses the swap.
		if (edit.length() > 0) {

			this.moreButton.setVisibility(View.GONE);
			this.sendButton.setVisibility(View.VISIBLE);
			this.sendButton.setEnabled(true);

		} else {

			this.moreButton.setVisibility(View.VISIBLE);
			this.sendButton.setVisibility(View.GONE);
			this.sendButton.setEnabled(false);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Looks up the most recently modified image in external media storage, sorted by DATE_MODIFIED
	 * descending, and returns the initial empty value when the query finds no rows.
	 */
	protected String queryLatestImagePath() {
		String latestImagePath = "";

		ContentResolver resolver = this.getContentResolver();
		Cursor cursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI, null,
				null, null, Images.Media.DATE_MODIFIED + " desc");

		if (cursor.moveToNext()) {

			latestImagePath = cursor.getString(cursor
					.getColumnIndex(Images.Media.DATA));
		}

		cursor.close();
		return latestImagePath;
	}


	@Override
	public boolean handleMessage(android.os.Message msg) {

		// The MSG_ ids run up from 0 in declaration order: MSG_DEFAULT is 0, MSG_UPDATE_WITH_USER
		// is 1, MSG_SEND_VOICES is 2 and MSG_SEND_IMAGES is 3.
		switch (msg.what) {

			// Helpers post an ApiException under what == -1 so that it runs on the main thread.
			case -1:
				((ApiException) msg.obj).handle(this);
				break;
	
			case MSG_DEFAULT:
				this.refreshMessages();
				break;

			case MSG_UPDATE_WITH_USER:

				if (this.chatUser != null) {
					this.titleView.setText(this.chatUser.getUserName());
				}

				// The adapter must already be set when this message arrives, because getCount is
				// called on it directly.
				this.listView.setAdapter(this.adapter);
				this.listView.setSelection(this.adapter.getCount() - 1);

				break;

			case MSG_SEND_VOICES: {

				// msg.obj must be a List<String> of file paths; each path is sent as type 2, and a
				// failure on one path is reported through ApiException without stopping the rest.
				List<String> voices = (List<String>) msg.obj;

				if (voices != null) {
					for (String path : voices) {

						try {
							this.sendMessage(path, 2);
						} catch (XMPPException e) {
							ApiException.create(e).handle(this);
						}

					}
				}

				break;
			}

			case MSG_SEND_IMAGES: {

				// Same loop as for voices, but each path is sent as type 1 (image).
				List<String> images = (List<String>) msg.obj;

				if (images != null) {
					for (String path : images) {

						try {
							this.sendMessage(path, 1);
						} catch (XMPPException e) {
							ApiException.create(e).handle(this);
						}

					}
				}

				break;
			}
		}


		// Returning false lets Handler go on to its own handleMessage, which does nothing for a
		// plain Handler.
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cleared first so that a path from an earlier result is never sent again.
		this.imagePath = null;

		// Request code 101 is the camera and 100 is the album. When the camera succeeds but
		// returns no Intent, the file at cameraPath is used.
		if (data == null && requestCode == 101 && resultCode == Activity.RESULT_OK) { // 相机

				this.imagePath = this.cameraPath;

		} else if (resultCode == Activity.RESULT_OK) {
			
				switch (requestCode) {
				
					case 101: // 相机
					
						// A camera result can arrive as a content URI, as a thumbnail Bitmap in
						// the "data" extra, or as neither, and the code tries them in that order.
						if (data.getData() != null) {
						
							Cursor cursor = this.getContentResolver().query(
									data.getData(), null, null, null, null);
						
							if (cursor.moveToFirst()) {
								this.imagePath = cursor.getString(cursor
										.getColumnIndex(Images.Media.DATA));
							}
						
							cursor.close();
						
						} else {

							Bitmap map = (Bitmap) (data.getExtras() == null
									|| data.getExtras().get("data") == null ? null
									: data.getExtras().get("data"));
							
							if (map != null) {
							
								try {

									// The bitmap is saved under a name made from the current time
									// to the second (pattern yyyyMMddHHmmss); if saving fails,
									// imagePath stays null.
									this.imagePath = ImageFileUtils.saveBitmapToFile(map,DateFormat.format("yyyyMMddHHmmss",new Date()).toString());
								
							} catch (Exception e) {
									e.printStackTrace();
								}
							
							}
						
						}

						// If neither the URI nor the bitmap produced a path, the newest image in
						// the media store is used instead.
						this.imagePath = this.imagePath != null && !this.imagePath.equals("") ? this.imagePath : this.queryLatestImagePath();
					
						break;
				
					case 100: // 相册
					
							// For an album pick, the chosen URI is resolved to a file path through
							// its DATA column.
							Uri uri = data.getData();
							Cursor cursor = this.managedQuery(uri,
									new String[] { Images.Media.DATA }, null,
									null, null);
							int column_index = cursor
									.getColumnIndexOrThrow(Images.Media.DATA);
							cursor.moveToFirst();
							this.imagePath = cursor.getString(column_index);
					
						break;
				}

		} else {
			// Any result that is not RESULT_OK, such as a cancel, shows a prompt and leaves
			// imagePath null.
			Toast.makeText(this, "请重新选择图片", Toast.LENGTH_SHORT).show();
		}

		// A non-blank path is wrapped in a one-element File list and handed to LoadMessagesThread,
		// which runs on its own thread.
		if (!ValueUtils.isBlank(this.imagePath)) {
			List<File> files = new ArrayList<File>();
			files.add(new File(this.imagePath));
			new LoadMessagesThread(this, files).start();
		}

	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
	
			case R.id.face_t_btn:
			
				// Hides the keyboard, then sleeps the UI thread for 80 ms before the panel is
				// shown.
				if (!this.facePanelShown) {
				
					this.inputManager.hideSoftInputFromWindow(
							this.inputEdit.getWindowToken(), 0);
					
					try {
					
						Thread.sleep(80);
					
					} catch (InterruptedException e) {
					
							e.printStackTrace();
					
					}
					
					this.showFacePanel();
				
				} else {
				
						this.hideFacePanel();
					
					}
			
					break;
			
			case R.id.chat_more_btn:
			
				// Uses the same keyboard hide and 80 ms pause as the face button, here before the
				// more panel opens.
				if (!this.morePanelShown) {
				
					this.inputManager.hideSoftInputFromWindow(
							this.inputEdit.getWindowToken(), 0);
					
					try {
					
							Thread.sleep(80);
					
						} catch (InterruptedException e) {
					
							e.printStackTrace();
					
						}
					
					this.showMorePanel();
				
					} else {
						this.hideMorePanel();
				}
					
					break;
	
			case R.id.voice_t_btn:
				this.toggleVoiceInput();		
					
					break;
	
			case R.id.chat_send_btn:
			
				// Sends the text as type 0; on success the field is cleared, and on any exception
				// a toast is shown and the text is put back. Empty text only shows a toast.
				String text = this.inputEdit.getText().toString();
		
				if ("".equals(text)) {
					Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
				}else {
					try {
						text = new String (text.getBytes(),"UTF-8");
						this.sendMessage(text, 0);
						this.inputEdit.setText("");
						
					} catch (Exception e) {
						ToastUtils.showShortToast(this, "信息发送失败");
						this.inputEdit.setText(text);
					}
					// The keyboard is hidden after both success and failure.
					this.hideKeyboard();
				}	
				break;
	
			case R.id.left_button:
			
				this.finish();
			
				break;
		}

	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus is null when no view has focus; in that case nothing is hidden.
		if (imm != null && getCurrentFocus() != null) {
			 imm.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		// The order matters: the layout must exist before initViews looks up views, and the views
		// are bound before initData starts the loading thread.
		this.setContentView(R.layout.act_chat);
		
		this.initViews();
		
		this.initData();

	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// This listener is attached only to inputEdit. Back is consumed when the window's soft
		// input mode equals SOFT_INPUT_STATE_VISIBLE or the face panel is open; the panel is then
		// closed and the activity stays. Otherwise the key passes on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (this.windowParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
					|| this.facePanelShown) {

				this.facePanel.setVisibility(View.GONE);
				this.facePanelShown = false;
				return true;

			}

		}
		return false;
	}
	
	@Override
	public void onLoadMore() {

	}

	@Override
	protected void onDestroy() {

		// The listener is removed only if a send registered it.
		if (this.chat != null && this.errorListener != null) {
			this.chat.removeMessageListener(this.errorListener);
		}
		super.onDestroy();

	}
	
	@Override
	protected void onPause() {

		// Pairs with registerReceiver in onResume, so the receiver is registered only while the
		// activity is resumed.
		this.unregisterReceiver(this.messageReceiver);
		StatService.onPause(this);
		super.onPause();

	}
	
	@Override
	protected void onResume() {

		// Messages added while paused are sorted by their natural ordering and redrawn when the
		// activity returns.
		if (this.messages != null && this.messages.size() > 0) {
			Collections.sort(this.messages);
			this.refreshMessages();
		}

		IntentFilter filter = new IntentFilter();
		// The receiver listens for the "roster.newmessage" action only.
		filter.addAction("roster.newmessage");

		this.registerReceiver(this.messageReceiver, filter);
		StatService.onResume(this);
		super.onResume();

	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// A touch on the input field shows the keyboard and a touch on the history list hides it;
		// both close the face and more panels. Returning false lets each view still handle the
		// touch as usual.
		switch (v.getId()) {

			case R.id.message_edit:

				this.inputManager.showSoftInput(this.inputEdit, 0);
				this.hideFacePanel();
				this.hideMorePanel();
				
				break;
				
			case R.id.chat_history_list:
				
				this.inputManager.hideSoftInputFromWindow(
						this.inputEdit.getWindowToken(), 0);
				this.hideFacePanel();
				this.hideMorePanel();
				
				break;
		
		}

		return false;
	
	}

}
