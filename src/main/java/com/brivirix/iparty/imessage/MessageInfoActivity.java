/*
 * Shows the notices of one category, chosen by the "messageType" extra, which defaults to 0.
 * onCreate reads the category, injects annotated views and click handlers, creates the list, popup
 * and handler, then issues the request and builds the adapter. onSuccess appends the returned
 * notices to the list the adapter shares. handleMessage code 0 refreshes the list. The head-right
 * button shows a confirmation popup with a BackClickListener bound to this activity.
 */
package com.brivirix.iparty.imessage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Message_getMessageArrayRequest;
import com.brivirix.dataprovider.json.struct.Message_getMessageArrayResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.entities.Notice;
import com.brivirix.myview.mytoast.BothPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BackClickListener;
import unnamed.NoticeAdapter;
import unnamed.ResponseEvent;
import unnamed.ToastUtils;
import unnamed.UpdateListener;

public class MessageInfoActivity extends Activity implements Handler.Callback,UpdateListener {
	
	/**
	 * Injected by ViewUtils.inject, then assigned again by findViewById in initViews.
	 */
	@ViewInject(R.id.listview_notices) private ListView listView;
	
	/**
	 * Read from the intent in onCreate before the request is built, so the request and the title
	 * use the same category.
	 */
	private int requestNoticeType;
	private NoticeAdapter adapter;
	private BothPopup popup;
	/**
	 * Created in initViews; the adapter and getMessages both reach this same instance.
	 */
	private List messages;
	private Handler handler;
	
	@ViewInject(R.id.textview_title) private TextView titleView;

	// Accessors used by the helper thread and popup listener
	public static List getMessages(MessageInfoActivity activity) {
		return activity.messages;
	}

	public static Handler getHandler(MessageInfoActivity activity) {
		return activity.handler;
	}
	
	private void initViews(){
		listView = (ListView)findViewById(R.id.listview_notices);
		messages = new ArrayList();
		popup = new BothPopup(this);
		handler = new Handler(this);
	}
	
	private void initData(){
		requestMessages();
		setupList();
	}
	
	private void setupList(){
		String text = "";
		
		// Same code-to-label mapping as the notice categories in the message list; any unknown
		// code is titled 系统消息.
		switch(requestNoticeType){
		case 0:
			text = "系统消息";
			break;
		case 1:
			text = "iParty提醒";
			break;
		case 2:
			text = "打招呼";;
			break;
		case 3:
			text = "新的i好友";
			break;
		case 4:
			text = "提到我的";
			break;
		case 5:
			text = "投票";
			break;
		case 6:
			text = "评论";
			break;
		case 7:
			text = "赞";
			break;
		default:
			text = "系统消息";
		}
		titleView.setText(text);
		adapter = new NoticeAdapter(this, messages);
		listView.setAdapter(adapter);
	}
	
	private void requestMessages(){
		AppContext app = (AppContext) getApplication();
		Message_getMessageArrayRequest request = new Message_getMessageArrayRequest();
		// This activity is passed as the UpdateListener, so results arrive in onSuccess or
		// onFailure.
		request.setUserId(app.loadUserId());
		request.setMessageType(requestNoticeType);
		app.getDataManager().sendRequest(request, this);
	}
	
	@Override
	public void onRequestStart() {
		
	}
	 
	@SuppressWarnings("deprecation")
	@Override
	public void onSuccess(ResponseEvent event) {
		// Only handles a response whose request action matches a fresh message-array request's
		// action.
		if (event.getRequest().getAction().equals(new Message_getMessageArrayRequest().getAction())){
			Message_getMessageArrayResponse response = (Message_getMessageArrayResponse)event.getResponse();
			Notice[] arr = response.getDetails();
			// A null details array leaves the list unchanged.
			if (arr != null) {
				messages.addAll(Arrays.asList(arr));
				adapter.notifyDataSetChanged();
				for (Notice notice : arr) {
					// Each returned notice is tagged with the requested category.
					notice.setNoticeType(requestNoticeType);
				}
			}
		}
	}
	 
	@Override
	public void onFailure(String message) {
		// The failure text is shown in a tip toast.
		ToastUtils.showTipsToastText(this, R.drawable.tipmsg_11, message);
	}
	 
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		// Code 0 only refreshes the adapter, for code that changes the list through getMessages
		// and then posts to the handler.
		case 0:
			adapter.notifyDataSetChanged();
			break;
		}
		return false;
	}
	
	/**
	 * Bound to these two view ids by ViewUtils.inject in onCreate.
	 */
	@OnClick({R.id.button_back, R.id.button_head_right})
	public void onClick(View view){
		switch(view.getId()){
		case R.id.button_head_right:
			popup.setTitle("清空操作将删除所有记录\n你确定要清空吗？");
			popup.setListener(new BackClickListener(this));
			popup.showAtLocation(titleView);
			break;
		case R.id.button_back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message_info);
		requestNoticeType = getIntent().getIntExtra("messageType", 0);
		// Must follow setContentView so the annotated views exist, and must precede initData,
		// which sets titleView's text.
		ViewUtils.inject(this);
		initViews();
		initData();
	}
	
}
