/*
 * Lets the user grade an order and leave a comment. onCreate reads the order id from the extra
 * named by orderIdKey, builds the star list, and requests the order. onSuccess dispatches on the
 * request action: an order response fills in the cover, title, organizer name and price, and an
 * appraisal response shows a toast and finishes. The three stars choose grade 0, 1 or 2, and grade
 * 2 is submitted only with a non-empty comment.
 */
package com.brivirix.iparty.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Assistant_getOrderByIdRequest;
import com.brivirix.dataprovider.json.struct.Assistant_getOrderByIdResponse;
import com.brivirix.dataprovider.json.struct.Assistant_setAppraisalForOrderRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.OrderInfo;
import com.brivirix.myview.mytoast.OkPopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.ImageLoader;
import unnamed.UpdateListener;
import unnamed.ResponseEvent;

public class OrderEvaluateActivity extends Activity implements UpdateListener {
	/**
	 * The extra key callers use for the order id; a missing extra yields order id 0.
	 */
	public static String orderIdKey = "orderId";

	// 基本信息信息
	@ViewInject(R.id.userNameText)
	private TextView organizerNameText;// 发起人昵称显示
	@ViewInject(R.id.photoImage)
	private ImageView coverImage;// 封面图片
	@ViewInject(R.id.orderEventTitleText)
	private TextView eventTitleText; // 标题
	@ViewInject(R.id.priceText)
	private TextView priceText; // 分组的价格的
	@ViewInject(R.id.commentInput)
	private EditText commentInput;

	/**
	 * The three grade stars; their order in starViews matches grade values 0 to 2.
	 */
	@ViewInject(R.id.star1)
	private ImageView star1;
	@ViewInject(R.id.star2)
	private ImageView star2;
	@ViewInject(R.id.star3)
	private ImageView star3;

	@OnClick({ R.id.backButton, R.id.submitButton, R.id.star1, R.id.star2,
			R.id.star3 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.submitButton:
			submitEvaluation();
			break;
		case R.id.star1:
			// star1, star2 and star3 map to grades 0, 1 and 2.
			setGrade(0);
			break;
		case R.id.star2:
			setGrade(1);
			break;
		case R.id.star3:
			setGrade(2);
			break;
		}
	}

	private int orderId; // 订单ID
	/**
	 * Starts at 0, so submitting without tapping a star sends grade 0.
	 */
	private int grade; // 评价等级，2 为差评
	private OkPopup popup;
	private OrderInfo orderInfo;

	/**
	 * Filled in initData in the order star1, star2, star3, so each list index equals the value
	 * passed to setGrade.
	 */
	private List<ImageView> starViews = new ArrayList<ImageView>(); // 评价星级

	/**
	 * 设置等级评定
	 * 
	 * @param gradeValue
	 */
	private void setGrade(int gradeValue) {
		this.grade = gradeValue;
		for (int index = 0; index < starViews.size(); index++) {
			ImageView imageView = starViews.get(index);
			// Only the chosen star shows as selected; for example, setGrade(1) selects star2 and
			// clears star1 and star3, so the choice is single rather than cumulative.
			if (gradeValue == index) {
				imageView.setImageResource(R.drawable.icon_selected_2);
			} else {
				imageView.setImageResource(R.drawable.icon_un_seclected_2);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_order_evaluate);
		// Injection must precede initData, which adds the injected star views to starViews.
		ViewUtils.inject(this);
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();
		// Defaults to 0 when the intent has no order id.
		orderId = intent.getIntExtra(orderIdKey, 0);
		popup = new OkPopup(this);
		starViews.add(star1);
		starViews.add(star2);
		starViews.add(star3);

		// The order details arrive later in onSuccess, where bindOrderInfo fills the views.
		requestOrder();
	}

	/**
	 * 请求订单
	 */
	private void requestOrder() {
		// 订单ID
		Assistant_getOrderByIdRequest orderByIdRequest = new Assistant_getOrderByIdRequest();
		orderByIdRequest.setOrderId(orderId);
		AppContext.getInstance().getDataManager()
				.sendRequest(orderByIdRequest, this);
	}

	/**
	 * 绑定订单信息
	 */
	private void bindOrderInfo() {
		// Null details leave the views as they are in the layout.
		if (orderInfo != null) {
			ImageLoader loader = new ImageLoader();
			loader.display2(orderInfo.getEventFrontCoverUrl(), coverImage);
			CommonUtils.setHtmlText(eventTitleText, orderInfo.getEventTitle());
			CommonUtils.setHtmlText(organizerNameText,
					orderInfo.getOrganizerNickName());
			// The combo price is formatted to two decimals and shown after the currency prefix.
			priceText.setText("￥："
					+ CommonUtils.formatTwoDecimals(orderInfo.getComboMoney()));
		}
	}

	@Override
	public void onRequestStart() {

	}

	@Override
	public void onSuccess(ResponseEvent event) {
		// Responses are told apart by comparing the request action against freshly built requests
		// of each type.
		if (event
				.getRequest()
				.getAction()
				.equals(new Assistant_setAppraisalForOrderRequest()
						.getAction())) {
			ToastUtils.showTipsToastText(this, R.drawable.tips_success, "评价成功！");
			finish();
		} else if (event.getRequest().getAction()
				.equals(new Assistant_getOrderByIdRequest().getAction())) {
			Assistant_getOrderByIdResponse orderByIdResponse = (Assistant_getOrderByIdResponse) event
					.getResponse();
			orderInfo = orderByIdResponse.getDetails();
			bindOrderInfo();
		}
	}

	/**
	 * 提交评论
	 */
	private void submitEvaluation() {
		String commentValue = CommonUtils.getEditTextValue(commentInput);
		// A grade-2 review with an empty comment is blocked: the popup is anchored to the title
		// view and no request is sent.
		if (grade == 2 && commentValue.equals("")) {
			popup.setTitle("差评是需要填写详细的评价内容的哦！");
			popup.showAtLocation(eventTitleText);
		} else {
			AppContext context = (AppContext) getApplication();
			Assistant_setAppraisalForOrderRequest requester = new Assistant_setAppraisalForOrderRequest();
			requester.setOrderId(orderId);
			requester.setUserId(context.loadUserId());
			// The incognito and explanation flags are always sent as 0.
			requester.setIsIncognito(0);
			requester.setIsExplanation(0);
			requester.setAppraisalContent(commentValue);
			requester.setAppraisalGrade(grade);
			AppContext.getInstance().getDataManager()
					.sendRequest(requester, this);
		}
	}

	@Override
	public void onFailure(String msg) {
		// On failure the screen stays open with its input intact, so the user can submit again.
		ToastUtils.showTipsToastText(this, R.drawable.tips_error, msg);
	}

}
