/*
 * Displays a combo's photo, introduction and price from three intent extras supplied by
 * OrderInfoActivity. readIntent stores them during onCreate and binds them straight away.
 */
package com.brivirix.iparty.assistant;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;

import unnamed.CommonUtils;
import unnamed.ImageLoader;

/**
 * 订单详情-套餐
 */
public class OrderInfoComboActivity extends Activity {
  /** 套餐图片 */
  @ViewInject(R.id.iparty_order_combo_image) private ImageView photoView;
  /** 套餐介绍 */
  @ViewInject(R.id.iparty_order_info_introduce) private TextView introduceView;
  /** 套餐价格 */
  @ViewInject(R.id.iparty_order_info_money) private TextView priceView;
  
  
  /** 套餐打赏价格 */
  private float comboMoney;
  /** 套餐介绍 */
  private String comboIntroduce;
  /** 套餐图片网址 */
  private String comboPhotoUrl;
  
  
  private void readIntent() {
    // An absent money extra defaults to 0, which bindData shows as the free-invite text.
    comboMoney = getIntent().getFloatExtra("comboMoney", 0);
    comboIntroduce = getIntent().getStringExtra("comboIntroduce");
    comboPhotoUrl = getIntent().getStringExtra("comboPhotoUrl");
    bindData();
  }
  
  
  private void bindData() {
    // An empty URL hides the image view instead of loading into it.
    if (comboPhotoUrl.equals("")) {
      photoView.setVisibility(View.GONE);
    } else {
      photoView.setVisibility(View.VISIBLE);
      new ImageLoader().display2(comboPhotoUrl, photoView);
    }
    CommonUtils.setHtmlText(introduceView, comboIntroduce);
    
    String moneyText = CommonUtils.formatTwoDecimals(comboMoney);
    
    // The check is made on the formatted text, so any amount whose two-decimal text is 0.00 counts
    // as free. Any other amount is shown after the ￥： prefix.
    if (moneyText.equals("0.00")) {
      priceView.setText("免费邀请参加");
    } else {
      priceView.setText("￥：" + moneyText);
    }
  }
  
  

  @OnClick({R.id.iparty_title_back_btn})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iparty_title_back_btn: finish(); break;
      default: break;
    }
  }
  
  
  
  
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.iparty_activity_order_info_combo);
    // Injection comes before readIntent because bindData writes to the injected views.
    ViewUtils.inject(this);
    readIntent();
  }
}
