/*
 * Lists the participants of one party, split into not-joined and joined tabs by whether each order
 * has an accomplish time. onCreate injects the views and sends a participant request built from
 * the intent's party id and the stored user id, with this activity registered as the listener.
 * onSuccess stores the returned array and reapplies the current tab; onFailure shows a toast. Tab
 * clicks call applyFilter, which rebuilds the shown list, restyles both tabs, updates both counts
 * and rebinds the adapter.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;
import com.brivirix.dataprovider.json.struct.Assistant_getParticipantArrayRequest;
import com.brivirix.dataprovider.json.struct.Assistant_getParticipantArrayResponse;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.OrderUserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrderUserAdapter;
import unnamed.ResponseEvent;
import unnamed.ToastUtils;
import unnamed.UpdateListener;

public class IpartyParticipantActivity extends Activity implements UpdateListener {
	
	@ViewInject(R.id.type_normal)
	private TextView unjoinedTab;

	@ViewInject(R.id.type_ready)
	private TextView joinedTab;

	@ViewInject(R.id.listview)
	private ListView participantList;
	
	/**
	 * Null until the first successful response; while it is null, applyFilter skips filtering and
	 * leaves the counts unchanged.
	 */
	private OrderUserInfo[] participants;
	/**
	 * Emptied and refilled on each applyFilter call; each new adapter is built over this same
	 * list.
	 */
	private List shownParticipants = new ArrayList();
	private OrderUserAdapter adapter;
	
	private int partyId;
	/**
	 * 0 means the not-joined tab and any other value the joined tab; it starts at 0, so the first
	 * response shows the not-joined tab.
	 */
	private int currentTab;
	
	@OnClick({R.id.menu_head_left, R.id.menu_head_right, R.id.type_normal, R.id.type_ready})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.menu_head_left:
			finish();
			break;
		case R.id.type_normal:
			applyFilter(0);
			break;
		case R.id.type_ready:
			applyFilter(1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iparty_participant);
		ViewUtils.inject(this);
		requestParticipants();
	}
	
	
	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Matches the response to its request by comparing action strings with a fresh request
		// instance, so responses for other actions are ignored.
		if (event.getRequest().getAction().equals(new Assistant_getParticipantArrayRequest().getAction())) {
			Assistant_getParticipantArrayResponse response = (Assistant_getParticipantArrayResponse)event.getResponse();
			participants = response.getDetails();
			applyFilter(currentTab);
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.showTipsToastText(this, 2130838335, error);
	}
	
	private void requestParticipants() {
		// Falls back to 0 when the intent carries no party id.
		partyId = getIntent().getIntExtra("partyId", 0);
		AppContext appContext = (AppContext)getApplication();
		Assistant_getParticipantArrayRequest request = new Assistant_getParticipantArrayRequest();
		request.setIpartyId(partyId);
		request.setUserId(appContext.loadUserId());
		appContext.getDataManager().sendRequest(request, this);
	}
	
    private void applyFilter(int currentTab) {
    	this.currentTab = currentTab;
    	
    	/* 清空ShownList List */
    	shownParticipants.removeAll(shownParticipants);
    	
    	// A null or empty accomplish time counts as not joined, and the joined test is its exact
    	// opposite, so the two counts always add up to the array length: for example, 5
    	// participants with 2 times set give 未参加(3) and 已参加(2).
    	if (currentTab == 0) {			// 未参加
    		unjoinedTab.setBackgroundColor(getResources().getColor(R.color.blue_text));
    		unjoinedTab.setTextColor(Color.WHITE);
    		joinedTab.setBackgroundResource(2130838319);
    		joinedTab.setTextColor(getResources().getColor(R.color.blue_text));
    		
    		if (participants != null) {
    			for (OrderUserInfo user : participants) {
    				if (user.getOrderAccomplishTime() == null || user.getOrderAccomplishTime().equals("")) {
						shownParticipants.add(user);
    				}
    			}
    			unjoinedTab.setText("未参加(" + shownParticipants.size() + ")");
    			joinedTab.setText("已参加(" + (participants.length - shownParticipants.size()) + ")");
    		}
    	} else {		// 已参加 
    		joinedTab.setBackgroundColor(getResources().getColor(R.color.blue_text));
    		joinedTab.setTextColor(Color.WHITE);
    		unjoinedTab.setBackgroundResource(2130838319);
    		unjoinedTab.setTextColor(getResources().getColor(R.color.blue_text));
    		
    		if (participants != null) {
    			for (OrderUserInfo user : participants) {
    				if (user.getOrderAccomplishTime() != null && !user.getOrderAccomplishTime().equals("")) {
						shownParticipants.add(user);
    				}
    			}
    			joinedTab.setText("已参加(" + shownParticipants.size() + ")");
    			unjoinedTab.setText("未参加(" + (participants.length - shownParticipants.size()) + ")");
    		}
    	}
		// Runs even while participants is null, so an empty list is bound until data arrives.
		bindAdapter();
	}
    
	private void bindAdapter() {
		adapter = new OrderUserAdapter(this, shownParticipants);
		participantList.setAdapter(adapter);
	}
	
	@Override
	protected void onPause() {
		// The statistics pause and resume calls are paired so that time on this screen is counted.
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
	
}
