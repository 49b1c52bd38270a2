/*
 * Third step of publishing. It takes the request from the "request" extra and shows the combo
 * panel only when the event model is 0. Paid combos and the free combo are chosen on sub-pages
 * opened with codes 10 and 20, and the tabs set needCondition. On "next", validateInput parses the
 * money and days fields and requires at least one combo. Only then is the request passed on to
 * IpartyPublishFourActivity.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Iparty_releaseIpartyRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.info.IpartyComboInfo;
import com.brivirix.iparty.info.IpartyFreeComboInfo;
import com.brivirix.myview.mytoast.OkPopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;

/**
 * 套餐选择
 */
public class IpartyPublishThreeActivity extends Activity {

	@ViewInject(R.id.et_goal)
	private EditText goalMoneyInput;	//金额目标输入框
	@ViewInject(R.id.et_ahead_day)
	private EditText aheadDaysInput;	//提前天数
	@ViewInject(R.id.tv_combo)
	private TextView comboTab;
	@ViewInject(R.id.tv_free)
	private TextView freeComboTab;
	@ViewInject(R.id.ll_combo)
	private LinearLayout comboPanel;
	@ViewInject(R.id.tv_combo_summary)
	private TextView comboSummary;
	@ViewInject(R.id.tv_free_summary)
	private TextView freeComboSummary;
	
	private Iparty_releaseIpartyRequest request;
	
	/**
	 * Index of the selected tab: 0 is the combo tab and 1 is the free tab. It defaults to 0 and is
	 * written to the request only when validation passes.
	 */
	private int needCondition;
	/**
	 * Null until code 10 returns. It is passed back to the combo page when that page is reopened.
	 */
	private IpartyComboInfo[] combos;	//付费套餐
	/**
	 * Null until code 20 returns a value. It is passed back to the free-combo page when that page
	 * is reopened.
	 */
	private IpartyFreeComboInfo freeCombo;	//免费套餐
	
	private OkPopup popup;
	
	private List comboTabs = new ArrayList();
	
	/**
	 * 初始化UI
	 */
	private void init(){
		comboTabs.add(comboTab);
		comboTabs.add(freeComboTab);
		request = (Iparty_releaseIpartyRequest)getIntent().getParcelableExtra("request");
		if(request.getEventModel() == 0){
			comboPanel.setVisibility(View.VISIBLE);
		}else{
			comboPanel.setVisibility(View.GONE);
		}
		popup = new OkPopup(this);
	}
	
	/**
	 * 选择套餐
	 */
	private void selectTab(int position){
		needCondition = position;
		for(int i = 0 ; i < comboTabs.size() ; i++){
			if(position == i){
				Drawable drawable = this.getResources().getDrawable(R.drawable.common_btn_select);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				((TextView)comboTabs.get(i)).setCompoundDrawables(drawable,
						null, null, null);
			}else{
				Drawable drawable = this.getResources().getDrawable(R.drawable.common_btn_normal);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				((TextView) comboTabs.get(i)).setCompoundDrawables(drawable,
						null, null, null);
			}
		}
	}
	
	/**
	 * 检测输入
	 */
	private boolean validateInput(){
		// Empty fields leave the request untouched. Any text that parseInt rejects, such as
		// "3000000000", gives the popup.
		try {
			String goalMoney = CommonUtils.getEditTextValue(goalMoneyInput);
			if(!goalMoney.equals("")){
				request.setEventGoalMoney(Integer.parseInt(goalMoney));
			}
			String aheadDays = CommonUtils.getEditTextValue(aheadDaysInput);
			if(!aheadDays.equals("")){
				request.setEventAheadDay(Integer.parseInt(aheadDays));
			}
		} catch (NumberFormatException e) {
			popup.setTitle("输入的数字太大了");
			popup.showAtLocation(comboTab);
			return false;
		}
		// Passes when combos is non-empty or freeCombo is set. For example, an empty paid array
		// with a free combo still passes.
		if((combos == null || combos.length == 0) && freeCombo == null){
			popup.setTitle("套餐都不选啊？");
			popup.showAtLocation(comboTab);
			return false;
		}else{
			request.setEventNeedCondition(needCondition);
		}
		return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data == null){
			return;
		}
		switch (requestCode) {
		case 10:	//付费套餐
			try {
				comboSummary.setText("");
				// Each amount goes through CommonUtils.formatTwoDecimals and is joined with "/". A
				// summary longer than 18 characters is cut to 18 and gets "..." appended, so 25
				// characters become 21. Any exception is swallowed.
				Parcelable[] array = data.getParcelableArrayExtra("comboArray");
				combos = new IpartyComboInfo[array.length];
				String comboSummaryString = "";
				for(int i = 0 ; i < array.length ; i++){
					combos[i] = (IpartyComboInfo) array[i];
					if(i == array.length -1){
						comboSummaryString = comboSummaryString + CommonUtils.formatTwoDecimals(combos[i].getMoney());
					}else{
						comboSummaryString = comboSummaryString + CommonUtils.formatTwoDecimals(combos[i].getMoney()) + "/";
					}
				}
				if(comboSummaryString.length() > 18){
					comboSummaryString = comboSummaryString.substring(0, 18) + "...";
				}
				comboSummary.setText(comboSummaryString);
				request.setEventCombo(combos);
			} catch (Exception e) {}
			break;
		case 20:	//免费套餐
			freeComboSummary.setText("");
			try {
				// A null result clears the summary and also stores null on the request.
				freeCombo = data.getParcelableExtra("comboFree");
				if(freeCombo != null){
					freeComboSummary.setText(freeCombo.getMaxNum()+"个免费名额");
				}else{
					freeComboSummary.setText("");
				}
				request.setEventFreeCombo(freeCombo);
			} catch (Exception e) {}
			break;
		}
	}
	@OnClick({R.id.iv_back,R.id.btn_next_three,R.id.ll_combo_choose,R.id.ll_free_combo_choose,
		R.id.tv_combo,R.id.tv_free})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.ll_combo_choose:
			// The current paid combos go back to the combo page only once some exist.
			Intent intent = new Intent(this, IpartyPublishComboActivity.class);
			if(combos != null){
				intent.putExtra("comboArray", combos);
			}
			startActivityForResult(intent, 10);
			break;
		case R.id.ll_free_combo_choose:
			Intent intent1 = new Intent(this, IpartyPublishComboFreeActivity.class);
			if(freeCombo != null){
				intent1.putExtra("comboFree", freeCombo);
			}
			startActivityForResult(intent1, 20);
			break;
		case R.id.tv_combo:
			selectTab(0);
			break;
		case R.id.tv_free:
			selectTab(1);
			break;
		case R.id.btn_next_three:
			if(validateInput() == true){
				Intent switchIntent = new Intent(this,IpartyPublishFourActivity.class);
				switchIntent.putExtra("request", request);
				startActivity(switchIntent);
			}
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_publish_iparty_three);
		ViewUtils.inject(this);
		init();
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
