/*
 * Shows the details of one order. The order ID arrives as an intent extra, a getOrderById request
 * goes to the shared data manager, and the reply reaches onSuccess, which stores the order and
 * binds it to the injected views. The request is sent from initData during onCreate and again from
 * every onResume, so the screen reloads after the refund or evaluate screens it opens are closed.
 * The stored order drives both the status-dependent action button and the click handler, which
 * opens the evaluate, refund or combo screen with extras taken from it. A failed request only
 * shows a toast with the error text.
 */
package com.brivirix.iparty.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Assistant_getOrderByIdRequest;
import com.brivirix.dataprovider.json.struct.Assistant_getOrderByIdResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.OrderInfo;
import com.brivirix.iparty.site.SiteUserInfoQRActivity;

import unnamed.CommonUtils;
import unnamed.ImageLoader;
import unnamed.ResponseEvent;
import unnamed.ToastUtils;
import unnamed.UpdateListener;

/**
 * 订单详情
 */
public class OrderInfoActivity extends Activity implements UpdateListener {
  /** 标题 */
  @ViewInject(R.id.iparty_order_info_title) private TextView titleView;
  /** 封面图片 */
  @ViewInject(R.id.iparty_order_info_image) private ImageView coverImage;
  /** 参加时间 */
  @ViewInject(R.id.iparty_order_info_join_time) private TextView joinTimeView;
  /** 地址 */
  @ViewInject(R.id.iparty_order_info_address) private TextView addressView;
  /** 打赏金额 */
  @ViewInject(R.id.iparty_order_info_money) private TextView moneyView;
  /** 发起人 */
  @ViewInject(R.id.iparty_order_info_organizer_name) private TextView organizerView;
  /** 电话 */
  @ViewInject(R.id.iparty_order_info_organizer_phone) private TextView phoneView;
  /** 订单编号 */
  @ViewInject(R.id.iparty_order_info_number) private TextView orderNumberView;
  /** 下单时间 */
  @ViewInject(R.id.iparty_order_info_order_time) private TextView orderTimeView;
  /** 订单状态 */
  @ViewInject(R.id.iparty_order_info_status) private TextView statusView;
  /** 退款按钮 */
  @ViewInject(R.id.iparty_order_info_refund_button) private TextView refundButton;
  /** 二维码 */
  @ViewInject(R.id.iparty_order_info_qrcode) private ImageView qrImage;
  /** 评价图标 */
  @ViewInject(R.id.iparty_order_info_r_image) private ImageView actionImage;
  /** 验证码 */
  @ViewInject(R.id.iparty_order_info_captcha) private TextView captchaView;
  
  
  /** 订单ID */
  private int orderId;
  /** 订单信息 */
  private OrderInfo orderInfo;
  
  
  private void initData() {
    // A missing extra gives 0, and that value is still sent as the order ID. The views are filled
    // only once the reply arrives.
    orderId = getIntent().getIntExtra("orderId", 0);
    fetchOrder();
  }
  
  
  
  
  private void bindOrderInfo() {
    // orderInfo stays null until the first successful reply, so a call made before then leaves the
    // layout's default texts in place.
    if (orderInfo != null) {
      new ImageLoader().display2(orderInfo.getEventFrontCoverUrl(), coverImage);
      CommonUtils.setHtmlText(titleView, orderInfo.getEventTitle());
      joinTimeView.setText("参加时间：" + CommonUtils.formatTimestamp(orderInfo.getJoinTime()));
      CommonUtils.setHtmlText(addressView, orderInfo.getEventAddress());
      moneyView.setText("￥：" + CommonUtils.formatTwoDecimals(orderInfo.getComboMoney()));
      organizerView.setText("发起人：" + CommonUtils.nullToEmpty(orderInfo.getOrganizerNickName()));
      phoneView.setText("电话：" + CommonUtils.nullToEmpty(orderInfo.getOrganizerPhone()));
      orderNumberView.setText("订单编号：" + CommonUtils.nullToEmpty(orderInfo.getOrderNumber()));
      orderTimeView.setText("下单时间：" + CommonUtils.formatTimestamp(orderInfo.getOrderGenerateTime()));
      
      String status;
      
      // Codes 0 and 7, and any unknown value, all show unpaid. The others are 1 paid, 2 awaiting
      // attendance, 3 attended, 4 refund in progress, 5 refunded and 6 completed. For example,
      // status 9 falls to default and reads as unpaid.
      switch (orderInfo.getOrderStatus()) {
        case 0: status = "未付款"; break;
        case 1: status = "已付款"; break;
        case 2: status = "待参加"; break;
        case 3: status = "已参加"; break;
        case 4: status = "退款中"; break;
        case 5: status = "退款成功"; break;
        case 6: status = "已完成"; break;
        case 7: status = "未付款"; break;
        default: status = "未付款";
      }
      
      statusView.setText("订单状态：" + status);
      
      String captcha = CommonUtils.nullToEmpty(orderInfo.getCaptcha());
      captchaView.setText("验证码：" + captcha);
      
      // The QR payload is a fixed prefix plus the captcha, so captcha 1234 encodes
      // dc_party_iparty_1234. With an empty captcha the QR view is not touched.
      if (!captcha.equals("")) {
        qrImage.setImageBitmap(
          SiteUserInfoQRActivity.createQrBitmap(this, 
            "dc_party_iparty_" + captcha)
        );
      }
      
      // Statuses 3 and 6 turn the button into "evaluate". Statuses 4 (refund in progress) and 5
      // hide it. Every other status offers a refund. onClick uses the same status split to choose
      // the screen, so change both together.
      if (orderInfo.getOrderStatus() == 3 || orderInfo.getOrderStatus() == 6) {
        actionImage.setImageResource(R.drawable.iparty_invite_back);
        actionImage.setVisibility(View.VISIBLE);
        refundButton.setText("我要评价");
        refundButton.setVisibility(View.VISIBLE);
      } else if (orderInfo.getOrderStatus() == 4 || orderInfo.getOrderStatus() == 5) {
        actionImage.setVisibility(View.VISIBLE);
        actionImage.setImageResource(R.drawable.iparty_invite_refund);
        refundButton.setVisibility(View.GONE);
      } else {
        actionImage.setVisibility(View.GONE);
        refundButton.setText("我要退款");
        refundButton.setVisibility(View.VISIBLE);
      }
      
    }
  }
  
  
  
  
  private void fetchOrder() {
    Assistant_getOrderByIdRequest request = new Assistant_getOrderByIdRequest();
    request.setOrderId(orderId);
    // The activity passes itself as the listener, so the reply comes back through onSuccess or
    // onFailure.
    AppContext.getInstance().getDataManager().sendRequest(request, this);
  }
  
  
  
  @OnClick({
    R.id.iparty_title_back_btn,
    R.id.iparty_title_right_btn,
    R.id.iparty_order_info_combo_button,
    R.id.iparty_order_info_refund_button
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iparty_title_back_btn: finish(); break;
      case R.id.iparty_title_right_btn: break;
      case R.id.iparty_order_info_refund_button: {
        // The decision uses the last order bound by onSuccess. Statuses 4 and 5 do not reach here
        // because bindOrderInfo hides the button for them.
        if (orderInfo.getOrderStatus() == 3 || orderInfo.getOrderStatus() == 6) {
          Intent intent = new Intent(this, OrderEvaluateActivity.class);
          intent.putExtra(OrderEvaluateActivity.orderIdKey, orderInfo.getOrderId());
          startActivity(intent);
        } else if (orderInfo.getOrderStatus() != 5) {
          Intent intent = new Intent(this, OrderRefundActivity.class);
          intent.putExtra(OrderRefundActivity.orderIdExtra, orderInfo.getOrderId());
          intent.putExtra(OrderRefundActivity.orderNumberExtra, orderInfo.getOrderNumber());
          // OrderRefundActivity reads this amount with getFloatExtra. It only gets the value if a
          // float is put under this key; otherwise it reads 0. The refund is what the order cost
          // (orderMoney), not the combo's unit price.
          intent.putExtra(OrderRefundActivity.orderMoneyExtra, orderInfo.getOrderMoney());
          startActivity(intent);
        }
        break;
      }
      case R.id.iparty_order_info_combo_button: {
        if (orderInfo != null) {
          Intent intent = new Intent(this, OrderInfoComboActivity.class);
          // These keys must match what OrderInfoComboActivity reads: comboMoney through
          // getFloatExtra, and the other two as strings.
          intent.putExtra("comboMoney", orderInfo.getComboMoney());
          intent.putExtra("comboIntroduce", orderInfo.getComboIntroduce());
          intent.putExtra("comboPhotoUrl", orderInfo.getComboPhotoUrl());
          startActivity(intent);
        }
        break;
      }
      default: break;
    }
  }
  
  
  @Override
  public void onRequestStart() {

  }

  @Override
  public void onSuccess(ResponseEvent res) {
    // Only replies whose action equals that of a fresh getOrderById request are handled, and other
    // actions are ignored. Each match replaces orderInfo, so the latest fetch decides what is
    // shown and what the buttons do.
    if (res.getRequest().getAction().equals(new Assistant_getOrderByIdRequest().getAction())) {
      orderInfo = ((Assistant_getOrderByIdResponse) res.getResponse()).getDetails();
      bindOrderInfo();
    }
  }

  @Override
  public void onFailure(String e) {
    // The message is shown as a toast, and any order already bound stays on screen.
    ToastUtils.showTipsToastText(this, R.drawable.iparty_tips_cross, e);
  }
  
  
  
  
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.iparty_activity_order_info);
    // Injection has to run before initData, because the bind step and the click handlers use the
    // @ViewInject fields.
    ViewUtils.inject(this);
    initData();
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // This also runs right after onCreate, so a fresh start sends two fetches. Later resumes
    // refresh the status after the user returns from the refund or evaluate screen.
    fetchOrder();
  }

}
