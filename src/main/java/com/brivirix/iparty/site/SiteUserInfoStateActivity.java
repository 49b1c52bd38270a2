/*
 * Lets the user set a short status text, either typed or chosen from a grid of preset options that
 * copies the chosen option into the field. Unlike the sibling screens, it wires views by hand with
 * findViewById and acts as its own click and item listener. Saving sends a key/value update for
 * "userState"; a matching success updates the cached user, returns the state with result code 30
 * under "result_state" and closes the screen. A text watcher receives the activity and uses the
 * static accessors.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.dataprovider.json.struct.Personal_setUserInfoByKeyRequest;
import com.brivirix.dataprovider.json.struct.Personal_setUserInfoByKeyResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.UserInfo;

import unnamed.ResponseEvent;
import unnamed.StateTextWatcher;
import unnamed.StringListAdapter;
import unnamed.ToastUtils;
import unnamed.UpdateListener;

public class SiteUserInfoStateActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener,UpdateListener{

	private EditText stateInput;

	private LinearLayout backButton;

	private RelativeLayout saveButton;

	private TextView titleView;

	private TextView stateLabel;

	private GridView stateGrid;
	
	/**
	 * The same array backs the grid adapter and onItemClick, so a grid position is also an index
	 * into this array.
	 */
	String[] stateOptions = {"求醉宿", "求自己", "求偶遇", "恋爱中", "你懂的", "失恋中", "求包养", "求带走", "纯交友","出柜中" };
	
	// Accessors used by the text watcher
	public static EditText getStateInput(SiteUserInfoStateActivity activity) {
		return activity.stateInput;
	}

	public static RelativeLayout getSaveButton(SiteUserInfoStateActivity activity) {
		return activity.saveButton;
	}

	public static TextView getStateLabel(SiteUserInfoStateActivity activity) {
		return activity.stateLabel;
	}
	
	/**
	 * findViews must run first, because bindData uses the views it looks up.
	 */
	private void init() {
		findViews();
		bindData();
	}

	private void saveStateResult(String userState) {
		AppContext app = (AppContext) this.getApplication();
		app.buildUser().setUserState(userState);

		Intent result = new Intent();
		result.putExtra("result_state", userState);

		this.setResult(30, result);
		this.finish();
	}

	private void findViews() {
		backButton = (LinearLayout) this.findViewById(R.id.head_back);
		// setOnClickListener makes a view clickable, which is why bindData turns the save button
		// off afterwards rather than before.
		backButton.setOnClickListener(this);

		saveButton = (RelativeLayout) this.findViewById(R.id.head_right);
		saveButton.setOnClickListener(this);

		titleView = (TextView) this.findViewById(R.id.head_title);
		stateLabel = (TextView) this.findViewById(R.id.head_right_text);
		
		stateGrid = (GridView) this.findViewById(R.id.site_state_grid);
		stateGrid.setOnItemClickListener(this);

		stateInput = (EditText) this.findViewById(R.id.user_info_edit);
	}

	private void bindData() {
		AppContext app = (AppContext) this.getApplication();
		// Filled before the watcher is added, so loading the stored state does not trigger it.
		stateInput.setText(app.buildUser().getUserState());

		saveButton.setClickable(false);
		stateInput.addTextChangedListener(new StateTextWatcher(
				SiteUserInfoStateActivity.this));

		StringListAdapter stateAdapter = new StringListAdapter(this, stateOptions);
		stateGrid.setAdapter(stateAdapter);		
	}

	private void submitState() {
		AppContext app = (AppContext) this.getApplication();
		String value = stateInput.getText().toString();

		Personal_setUserInfoByKeyRequest request = new Personal_setUserInfoByKeyRequest();
		request.setUserId(app.loadUserId());
		request.setKey("userState");
		request.setValue(value);

		// Sends the field's current text even if unchanged; the outcome comes back through
		// onSuccess or onFailure.
		app.getDataManager().sendRequest(request, this);
	}

	@Override
	public void onRequestStart() {

	}

	@Override
	public void onSuccess(ResponseEvent response) {
		String action = new Personal_setUserInfoByKeyRequest().getAction();
		// Only responses whose action matches a key/value update are handled; others are ignored.
		if (response.getRequest().getAction().equals(action)) {
			Personal_setUserInfoByKeyResponse resp = (Personal_setUserInfoByKeyResponse) response
					.getResponse();
			UserInfo user = resp.getDetails();

			String state = stateInput.getText().toString();

			// The server's returned details win over the typed text when present.
			if (user != null) {
				state = user.getUserState();
			}

			saveStateResult(state);
		}
	}

	@Override
	public void onFailure(String failMsg) {
		ToastUtils.showTipsToastText(this, R.drawable.tips_warning_icon, failMsg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_back:
				finish();
				break;
	
			case R.id.head_right:
				submitState();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_userinfo_state_layout);
		// No injection here; init's findViews does the binding after the layout is set.
		init();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping the third cell, position 2, puts the third option into the field; setText also
		// fires the text watcher.
		stateInput.setText(stateOptions[position]);
	}
	
	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

}
