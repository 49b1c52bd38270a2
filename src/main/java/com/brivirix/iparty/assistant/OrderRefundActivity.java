/*
 * Collects a refund application for one order and submits it. OrderInfoActivity passes the order
 * ID, number and amount under the public key fields. initData reads them, builds the reason wheel
 * and shows the amount in a disabled field. Tapping the reason text opens the wheel, whose
 * listener is given this activity and can reach that text through getReasonView. submitRefund
 * checks the reason, the amount text and the explanation in that order, shows a popup for the
 * first one that is empty, and then sends the request with the user ID from AppContext. A matching
 * success reply shows a toast and closes the screen.
 */
package com.brivirix.iparty.assistant;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Assistant_setApplyForRefundRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.myview.mytoast.OkPopup;
import com.brivirix.myview.wheelview.ArrayWheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelPicker.WheelListener;

import unnamed.CommonUtils;
import unnamed.OrderRefundWheelListener;
import unnamed.ResponseEvent;
import unnamed.ToastUtils;
import unnamed.UpdateListener;

/**
 * 提交退款申请
 */
public class OrderRefundActivity extends Activity implements UpdateListener {
  /** 退款原因 */
  @ViewInject(R.id.iparty_order_info_title) private TextView reasonView;
  /** 退款金额 */
  @ViewInject(R.id.iparty_order_info_money) private EditText moneyEdit;
  /** 退款说明 */
  @ViewInject(R.id.iparty_sendbox_content) private EditText explanationEdit;
  
  
  /** 退款原因选择 */
  private WheelPicker reasonPicker;
  /**
   * One popup is reused for every validation message and for the rules note, and its title is set
   * again before each show.
   */
  private OkPopup popup;
  
  
  /** key - 订单ID */
  public static String orderIdExtra = "orderId";
  /** key - 订单编号 */
  public static String orderNumberExtra = "orderNumber";
  /** key - 订单金额 */
  public static String orderMoneyExtra = "orderMoney";
  
  
  /** 订单ID */
  private int orderId;
  /** 订单编号 */
  private String orderNumber;
  /** 退款金额 */
  private float refundMoney;
  
  
  /** 退款原因回调 */
  private WheelListener reasonListener = new OrderRefundWheelListener(this);
  
  
  /**
   * 供退款原因回调访问原因控件
   */
  public static TextView getReasonView(OrderRefundActivity activity) {
    return activity.reasonView;
  }
  
  
  /**
   * 初始化
   */
  private void initData() {
    orderId = getIntent().getIntExtra(orderIdExtra, 0);
    orderNumber = getIntent().getStringExtra(orderNumberExtra);
    // A missing amount reads as 0 and would be submitted as 0.
    refundMoney = getIntent().getFloatExtra(orderMoneyExtra, 0);
    popup = new OkPopup(this);

    reasonPicker = new WheelPicker(this, 1,
      new ArrayWheelAdapter(new String[] { 
        "临时有事无法参加", 
        "个人原因不想参加了", 
        "虚假Party", 
        "其他"
      }),
      reasonListener
    );

    // Disabled so the amount shown is always the one passed in. submitRefund sends refundMoney,
    // not this text.
    moneyEdit.setEnabled(false);
    moneyEdit.setText(CommonUtils.formatTwoDecimals(refundMoney));
  }
  
  
  
  /**
   * 提交退款
   */
  private void submitRefund() {
    String reason = CommonUtils.nullToEmpty(reasonView.getText().toString());
    
    // The reason comes from reasonView's text, so empty text means no reason has been chosen.
    if (reason.equals("")) {
      popup.setTitle("请选择退款原因");
      popup.showAtLocation(reasonView);
      return;
    }
    
    // Only emptiness is checked here. With the field disabled, this text is the amount that
    // initData formatted.
    if (CommonUtils.getEditTextValue(moneyEdit).equals("")) {
      popup.setTitle("请选择退款金额");
      popup.showAtLocation(reasonView);
      return;
    }
    
    String explanation = CommonUtils.getEditTextValue(explanationEdit);
    
    if (explanation.equals("")) {
      popup.setTitle("请填写退款说明");
      // This popup is anchored on the explanation box, while the other messages are anchored on
      // the reason text.
      popup.showAtLocation(explanationEdit);
      return;
    }
    
    AppContext app = (AppContext) getApplication();
    Assistant_setApplyForRefundRequest request = new Assistant_setApplyForRefundRequest();
    request.setOrderId(orderId);
    request.setOrderNumber(orderNumber);
    // The user ID is read from the application object, while the data manager is reached through
    // AppContext.getInstance().
    request.setUserId(app.loadUserId());
    request.setRefundReason(reason);
    request.setRefundMoney(refundMoney);
    request.setRefundExplanation(explanation);
    AppContext.getInstance().getDataManager().sendRequest(request, this);
  }
  

  
  @OnClick({
    R.id.iparty_title_back_btn, 
    R.id.iparty_title_right_btn,
    R.id.iparty_order_info_title,
    R.id.iparty_order_refund_submit_btn
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iparty_title_back_btn: finish(); break;
      case R.id.iparty_title_right_btn: {
        popup.setTitle("1.在众筹Party未成功筹集目标资金前，参加者可全额退款；\n");
        popup.showAtLocation(reasonView);
        break;
      }
      case R.id.iparty_order_info_title: reasonPicker.showAt(reasonView); break;
      case R.id.iparty_order_refund_submit_btn: submitRefund(); break;
      default: break;
    }
  }
  
  

  @Override
  public void onRequestStart() {
    
  }
  
  
  @Override
  public void onSuccess(ResponseEvent res) {
    // Only the refund action counts as success. The screen then closes and returns to
    // OrderInfoActivity, whose onResume fetches the order again.
    if (res.getRequest().getAction().equals(new Assistant_setApplyForRefundRequest().getAction())) {
      ToastUtils.showTipsToastText(this, R.drawable.iparty_tips_check2, "退款成功！");
      finish();
    }
  }

  @Override
  public void onFailure(String e) {
    // On failure the screen stays open with its inputs kept, so the user can submit again.
    ToastUtils.showTipsToastText(this, R.drawable.iparty_tips_cross, e);
  }
  
  
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.iparty_activity_order_refund);
    ViewUtils.inject(this);
    initData();
  }
  

}
