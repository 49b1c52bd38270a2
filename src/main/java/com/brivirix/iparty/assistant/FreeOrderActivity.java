/*
 * Lists the free-ticket applications that are still pending for the signed-in user. onCreate
 * inflates the layout, injects the views and the back handler, hides the loading layout and
 * attaches an empty-state text. Every onResume requests the application list again, and onSuccess
 * keeps only entries with apply state 0 and installs a new adapter. Row taps go to a
 * FreeOrderItemClickListener built with this activity.
 */
package com.brivirix.iparty.assistant;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Assistant_getFreeApplyArrayRequest;
import com.brivirix.dataprovider.json.struct.Assistant_getFreeApplyArrayResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.FreeOrderInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.UpdateListener;
import unnamed.FreeOrderItemClickListener;
import unnamed.FreeOrderAdapter;
import unnamed.ResponseEvent;

public class FreeOrderActivity extends Activity implements UpdateListener{


	// 关闭
	@OnClick({R.id.backButton })
	public void onClick(View v) {
		// Bound to the back button by ViewUtils.inject through the @OnClick annotation.
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;

		}
	}
	

	
	@ViewInject(R.id.loadingLayout)
	private RelativeLayout loadingLayout;
	@ViewInject(R.id.titleText)
	private TextView titleText;
	@ViewInject(R.id.listView)
	private ListView listView;

	private FreeOrderAdapter adapter;
	private FreeOrderInfo[] orders;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_free_apply_order_list);
		// Must follow setContentView so that the annotated ids resolve; before this call the
		// injected fields are null.
		ViewUtils.inject(this);
		initViews();
	}
	private void initViews() {
		// INVISIBLE hides the loading layout but keeps its space in the layout.
		loadingLayout.setVisibility(View.INVISIBLE);
		setupEmptyView();
		setTitleText();
		setupItemClick();
	}
	
	
	/**
	 * 设置空视图
	 */
	private void setupEmptyView() {
		TextView emptyTextView = new TextView(this);
		TableLayout.LayoutParams params = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.MATCH_PARENT);
		emptyTextView.setLayoutParams(params);
		emptyTextView.setText("暂无免费申请");
		emptyTextView.setGravity(Gravity.CENTER);
		((ViewGroup) listView.getParent()).addView(emptyTextView);
		listView.setEmptyView(emptyTextView);
	}
	

	
	/**
	 * 设置ItemClick
	 */
	private void setupItemClick() {
		listView.setOnItemClickListener(new FreeOrderItemClickListener(this));
	}
	
	/**
	 * 设置标题文本
	 */
	private void setTitleText() {
		titleText.setText("处理免费申请");
	}
	
	/**
	 * 获取免费申请列表
	 */
	private void requestApplyList() {
		AppContext context = (AppContext) getApplication();
		
		Assistant_getFreeApplyArrayRequest requester = new Assistant_getFreeApplyArrayRequest();
		requester.setUserId(context.loadUserId());
		AppContext.getInstance().getDataManager()
				.sendRequest(requester, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-fetching on each resume makes the list reflect anything changed in the detail screen.
		requestApplyList();
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		if (event.getRequest()
				.getAction()
				.equals(new Assistant_getFreeApplyArrayRequest()
						.getAction())) {
			orders = ((Assistant_getFreeApplyArrayResponse) event
					.getResponse()).getDetails();
			// Null details leave the previous adapter in place; an empty array produces an empty
			// adapter and the empty text.
			if (orders != null) {
				List<FreeOrderInfo> pendingOrderInfos = new ArrayList<FreeOrderInfo>();
				for (int index = 0; index < orders.length; index++) {
					FreeOrderInfo order = orders[index];
					// Only applications with state 0 are kept; for example, states [0, 1, 0] yield
					// two rows.
					if (order.getApplyState() == 0) {
						pendingOrderInfos.add(order);
					}
				}

				// Each response replaces the previous adapter with a new one built from the
				// filtered array.
				adapter = new FreeOrderAdapter(this,
						pendingOrderInfos.toArray(new FreeOrderInfo[pendingOrderInfos
								.size()]));
				listView.setAdapter(adapter);
			}
		}
	}

	@Override
	public void onFailure(String msg) {
		// Shows the error message as a toast, and the current list stays unchanged.
		ToastUtils.showTipsToastText(this, R.drawable.tips_error, msg);
	}

	
}
