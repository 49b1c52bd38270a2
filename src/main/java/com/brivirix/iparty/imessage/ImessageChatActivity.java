/*
 * Runs a chat screen seeded with a fixed set of messages and lets the user append text or voice
 * entries to it. onCreate sets the layout, then findViews binds the layout's views, initViews
 * builds the voice button, text input and popup and fills the message list, and setListeners
 * attaches the listeners. That order matters because each step uses fields set by the one before
 * it. The listener objects are handed this activity, and the static accessors expose its private
 * fields and both send methods to any such holder. Both send paths append to the list the adapter
 * holds, refresh it and scroll to the last row.
 */
package com.brivirix.iparty.imessage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivirix.iparty.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ChatMessage;
import unnamed.ChatMessageAdapter;
import unnamed.CloseClickListener;
import unnamed.EnterKeyListener;
import unnamed.ToggleClickListener;
import unnamed.VoiceTouchListener;

/**
 * 私信聊天界面
 */
public class ImessageChatActivity extends Activity {

	/**
	 * Holds the application context taken in onCreate; it is used to construct the programmatic
	 * views and the inflater.
	 */
	private Context context;

	private ImageButton voiceButton;
	private ListView listView;
	private EditText inputEdit;
	private TextView titleView;
	private LinearLayout closeLayout;
	private LinearLayout toggleLayout;
	private LinearLayout bottomLayout;
	private RelativeLayout rootLayout;
	
	private ChatMessageAdapter adapter;
	/**
	 * Starts false and is only read or changed through isRecording and setRecording.
	 */
	private boolean recording = false;
	/**
	 * The adapter holds this same list instance, so adding to it and calling notifyDataSetChanged
	 * is enough to show a new row.
	 */
	private List messages = new ArrayList();
	private View popupView;
    private ImageView popupImage;
	private String[] presetMessages = {
			"你好!", 
			"您好！",
			"我是杭州的哦，你呢？",
			"我也有，我刚过来上学。",
			"你要租房子吗？我这里有一个一室一厅，要是你租的话可以便宜点租给你哦……",
			"好啊，什么位置啊。",
			"XXX大街XX号……",
			"可以", 
			"过来看房的时候打我电话13888888888"
			};

	// Accessors used by the listeners of this screen
	public static LinearLayout getBottomLayout(ImessageChatActivity activity) {
		return activity.bottomLayout;
	}

	public static void setRecording(ImessageChatActivity activity, boolean recording) {
		activity.recording = recording;
	}

	public static boolean isRecording(ImessageChatActivity activity) {
		return activity.recording;
	}

	public static ImageButton getVoiceButton(ImessageChatActivity activity) {
		return activity.voiceButton;
	}

	public static EditText getInputEdit(ImessageChatActivity activity) {
		return activity.inputEdit;
	}

	public static void triggerSendText(ImessageChatActivity activity) {
		activity.sendTextMessage();
	}

	public static RelativeLayout getRootLayout(ImessageChatActivity activity) {
		return activity.rootLayout;
	}

	public static View getPopupView(ImessageChatActivity activity) {
		return activity.popupView;
	}

	public static void triggerSendVoice(ImessageChatActivity activity) {
		activity.sendVoiceMessage();
	}

	public static ImageView getPopupImage(ImessageChatActivity activity) {
		return activity.popupImage;
	}
	
	/**
	 * Must run after setContentView, or every lookup returns null.
	 */
	private void findViews(){
		titleView = (TextView)findViewById(R.id.chat_title);
		listView = (ListView)findViewById(R.id.chat_list);
		closeLayout = (LinearLayout)findViewById(R.id.chat_close_layout);
		toggleLayout = (LinearLayout)findViewById(R.id.chat_toggle_layout);
		bottomLayout = (LinearLayout)findViewById(R.id.chat_bottom_layout);
		rootLayout =  (RelativeLayout)findViewById(R.id.chat_root_layout); 
	}
	
	private void initViews(){
		// A single params object is shared by the voice button and the text input.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		voiceButton = new ImageButton(context);
		voiceButton.setLayoutParams(params);
		voiceButton.setBackgroundResource(R.drawable.btn_voice_default);
		
		inputEdit = new EditText(context);
		inputEdit.setLayoutParams(params);
		
		// Inflated with no parent, so it is not attached anywhere here; its image is reached
		// through getPopupImage.
		popupView = LayoutInflater.from(context).inflate(R.layout.layout_voice_popup, null);
		popupImage  = (ImageView)popupView.findViewById(R.id.chat_popup_image);
		
		// Clears whatever the layout put in the bottom bar, leaving the voice button as its only
		// child; inputEdit is created but not added here.
		bottomLayout.removeAllViews();
		bottomLayout.addView(voiceButton);
		
		String name = getIntent().getStringExtra("name");
		titleView.setText(name);
		
		for (int i = 0; i < presetMessages.length; i++) {
			ChatMessage msg = new ChatMessage();
			// Even indexes get group 7 and sender 100, odd ones group 100 and sender 7. The nine
			// presets therefore give five messages from sender 100 (indexes 0, 2, 4, 6, 8) and
			// four from sender 7. The type is not set on seeded messages.
			if (i%2 == 0) {
				msg.setGroupId(7);
				msg.setSenderId(100);
			} else {
				msg.setGroupId(100);
				msg.setSenderId(7);
			}
			msg.setTime(currentTime());
			// The date string goes through setTime and the message text through setContent, the
			// two the adapter shows.
			msg.setContent(presetMessages[i]);
			messages.add(msg);
		}
		// Built only after the loop, so the first draw already holds every preset.
		adapter = new ChatMessageAdapter(this ,messages);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Relies on initViews having created inputEdit and voiceButton.
	 */
	private void setListeners(){
		closeLayout.setOnClickListener(new CloseClickListener(this));
		toggleLayout.setOnClickListener(new ToggleClickListener(this));
		inputEdit.setOnKeyListener(new EnterKeyListener(this));
		voiceButton.setOnTouchListener(new VoiceTouchListener(this));
	}

	private void sendTextMessage() {
		String content = inputEdit.getText().toString();
		// Empty input is ignored. A sent text uses sender 7 and group 100, the same pair as the
		// odd-indexed presets, with type 0.
		if (content.length() > 0) {
			ChatMessage msg = new ChatMessage();
			msg.setSenderId(7);
			msg.setGroupId(100);
			msg.setTime(currentTime());
			msg.setType(0);
			msg.setContent(content);
			messages.add(msg);
			adapter.notifyDataSetChanged();
			inputEdit.setText("");
			// getCount is read after the refresh, so it already includes the new row.
			listView.setSelection(listView.getCount() - 1);
		}
	}
	
	/**
	 * Unlike text, a voice entry has type 1, no content and no guard.
	 */
	private void sendVoiceMessage() {
		ChatMessage msg = new ChatMessage();
		msg.setSenderId(7);
		msg.setGroupId(100);
		msg.setTime(currentTime());
		msg.setType(1);
		messages.add(msg);
		adapter.notifyDataSetChanged();
		listView.setSelection(listView.getCount() - 1);
	}

	private String currentTime() {
		Calendar calendar = Calendar.getInstance();
		String y = String.valueOf(calendar.get(Calendar.YEAR));
		// Calendar months are zero-based, hence the +1. No field is zero-padded, so 14 hours and 5
		// minutes render as "14:5".
		String m = String.valueOf(calendar.get(Calendar.MONTH) + 1);
		String d = String.valueOf(calendar.get(Calendar.DATE));
		String h = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
		String min = String.valueOf(calendar.get(Calendar.MINUTE));
		StringBuffer sb = new StringBuffer().append(y + "-").append(m + "-")
				.append(d + " ").append(h + ":").append(min);
		return sb.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chat);
		// The application context, not the activity, builds the views and inflater in initViews.
		context = getApplicationContext();
		findViews();
		initViews();
		setListeners();
	}

}
