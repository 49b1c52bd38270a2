package com.brivirix.iparty.assistant;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brivirix.dataprovider.json.struct.Assistant_getOrderArrayRequest;
import com.brivirix.dataprovider.json.struct.Assistant_getOrderArrayResponse;
import com.brivirix.dataprovider.json.struct.Assistant_getPartyArrayRequest;
import com.brivirix.dataprovider.json.struct.Assistant_getPartyArrayResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.AssistantPartyInfo;
import com.brivirix.iparty.info.OrderInfo;

import unnamed.AssistantInfoCloseListener;
import unnamed.AssistantInfoItemClickListener;
import unnamed.AssistantPartyAdapter;
import unnamed.ResponseEvent;
import unnamed.ToastUtils;
import unnamed.UpdateListener;

/**
 * One list of the assistant dashboard, chosen by the int extra "partyType" that
 * MeAssistantActivity and AssistantPage put:
 * <ul>
 * <li>0 parties I launched, 1 parties being published, 2 finished parties: parties,
 * Assistant/getPartyArray with that partyType;</li>
 * <li>3 orders to attend, 4 orders to evaluate, 5 all orders, as participant: orders,
 * Assistant/getOrderArray with orderType = partyType - 3 and userType 0 (participant).</li>
 * </ul>
 * The list is fetched again on every resume, so orders handled on the detail screens drop out.
 */
public class AssistantInfoActivity extends Activity implements UpdateListener {

	private static final String[] TITLES = new String[] { "我发起的Party",
			"发布中的Party", "已结束的Party", "待参加的Party", "待评价的Party", "我参加的Party" };

	private ListView listView;
	private TextView titleText;

	private int partyType;
	/** Filled for partyType below 3; indexed like the adapter rows. */
	private AssistantPartyInfo[] partyArray;
	/** Filled for partyType 3 and above; indexed like the adapter rows. */
	private OrderInfo[] orderArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistant_info);
		partyType = getIntent().getIntExtra("partyType", 0);
		initViews();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.titleText);
		listView = (ListView) findViewById(R.id.listView);
		findViewById(R.id.backButton).setOnClickListener(
				new AssistantInfoCloseListener(this));

		if (partyType >= 0 && partyType < TITLES.length) {
			titleText.setText(TITLES[partyType]);
		}
		setupEmptyView();
		listView.setOnItemClickListener(new AssistantInfoItemClickListener(this));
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
		emptyTextView.setText(partyType < 3 ? "暂无Party" : "暂无订单");
		emptyTextView.setGravity(Gravity.CENTER);
		((ViewGroup) listView.getParent()).addView(emptyTextView);
		listView.setEmptyView(emptyTextView);
	}

	/**
	 * 获取列表
	 */
	private void requestList() {
		AppContext context = (AppContext) getApplication();
		if (partyType < 3) {
			Assistant_getPartyArrayRequest request = new Assistant_getPartyArrayRequest();
			request.setPartyType(partyType);
			request.setUserId(context.loadUserId());
			AppContext.getInstance().getDataManager().sendRequest(request, this);
		} else {
			Assistant_getOrderArrayRequest request = new Assistant_getOrderArrayRequest();
			request.setOrderType(partyType - 3);
			request.setUserType(0);
			request.setUserId(context.loadUserId());
			AppContext.getInstance().getDataManager().sendRequest(request, this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestList();
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		String action = event.getRequest().getAction();
		// A null array leaves the previous rows in place.
		if (action.equals(new Assistant_getPartyArrayRequest().getAction())) {
			AssistantPartyInfo[] parties = ((Assistant_getPartyArrayResponse) event
					.getResponse()).getDetails();
			if (parties != null) {
				partyArray = parties;
				listView.setAdapter(new AssistantPartyAdapter(this, partyArray));
			}
		}
		if (action.equals(new Assistant_getOrderArrayRequest().getAction())) {
			OrderInfo[] orders = ((Assistant_getOrderArrayResponse) event
					.getResponse()).getDetails();
			if (orders != null) {
				orderArray = orders;
				listView.setAdapter(new AssistantPartyAdapter(this, orderArray));
			}
		}
	}

	@Override
	public void onFailure(String msg) {
		ToastUtils.showTipsToastText(this, R.drawable.tips_error, msg);
	}

	public static int getPartyType(AssistantInfoActivity activity) {
		return activity.partyType;
	}

	public static AssistantPartyInfo[] getPartyArray(AssistantInfoActivity activity) {
		return activity.partyArray;
	}

	public static OrderInfo[] getOrderArray(AssistantInfoActivity activity) {
		return activity.orderArray;
	}

	/**
	 * Marks the list as changed for the screen that started it (RESULT_OK); it must be called
	 * before finish() to be delivered.
	 */
	public static void requestRefresh(AssistantInfoActivity activity) {
		activity.setResult(RESULT_OK);
	}
}
