/*
 * Edits a paid combo. It shows the "combo_info" extra in its form, or starts a new combo when that
 * extra is missing, and on commit copies the form into that object and returns it under the same
 * key with result code 10. The photo path is kept in comboPhotoUrl; it is filled from the incoming
 * combo or from ImagePicker results, and the delete button clears it. saveCombo is the only place
 * form values reach the combo, so it must run before the combo is put into the result intent.
 */
package com.brivirix.iparty.iparty;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.info.IpartyComboInfo;
import com.brivirix.myview.myimageview.ImagePicker;

import unnamed.ImageLoader;

public class IpartyPublishComboInfoActivity extends Activity{

	private IpartyComboInfo combo;
	private ImagePicker imagePicker;
	private String comboPhotoUrl;
	private ImageLoader imageLoader;
	
	@ViewInject(R.id.rl_publish_combo_photo_pick)private RelativeLayout photoPickLayout;
	@ViewInject(R.id.et_publish_combo_money)private EditText moneyInput;
	@ViewInject(R.id.et_publish_combo_maxNum)private EditText maxNumInput;
	@ViewInject(R.id.et_publish_combo_introduce)private EditText introduceInput;
	@ViewInject(R.id.rl_publish_combo_photo_preview)private RelativeLayout photoPreviewLayout;
	@ViewInject(R.id.iv_publish_combo_photo_preview)private ImageView photoPreview;
	
	private void initData()
	{
		imageLoader=new ImageLoader();
		imagePicker=new ImagePicker(IpartyPublishComboInfoActivity.this, false);
		try {
			// Without the extra this yields null and showCombo throws, so the catch falls back to
			// a new combo.
			combo = (IpartyComboInfo)getIntent().getParcelableExtra("combo_info");
			showCombo(combo);
		} catch (Exception e) {
			combo=new IpartyComboInfo();
		}
	}
	
	private void showCombo(IpartyComboInfo combo){
		// The cast drops any fractional part; the field is later read back with Integer.parseInt.
		moneyInput.setText((int)combo.getMoney()+"");
		maxNumInput.setText(combo.getMaxNum()+"");
		introduceInput.setText(combo.getIntroduce());
		// The URL is held in the field because saveCombo writes the field back, which lets a
		// delete or a new pick override it.
		comboPhotoUrl=combo.getComboPhotoUrl();
		if(comboPhotoUrl!=null&&!comboPhotoUrl.equals("")){
			photoPickLayout.setVisibility(View.GONE);
			photoPreviewLayout.setVisibility(View.VISIBLE);
			imageLoader.display2(comboPhotoUrl, photoPreview);
		}
	}

	private void saveCombo(){
		String moneyStr=moneyInput.getText().toString();
		// An empty price keeps the previous value.
		if(moneyStr!=null&&!moneyStr.equals(""))
			combo.setMoney(Integer.parseInt(moneyStr));
		String maxNumStr=maxNumInput.getText().toString();
		// An empty head count keeps the previous value, while the introduction is always
		// overwritten, even with empty text.
		if(maxNumStr!=null&&!maxNumStr.equals(""))
			combo.setMaxNum(Integer.parseInt(maxNumStr));
		String intorduce=introduceInput.getText().toString();
		combo.setIntroduce(intorduce);
		combo.setComboPhotoUrl(comboPhotoUrl);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker's return value replaces the path on every result; the preview is shown only
		// when the path is non-empty.
		comboPhotoUrl=imagePicker.onActivityResult(requestCode, resultCode, data);
		if(comboPhotoUrl!=null&&!comboPhotoUrl.equals("")){
			photoPickLayout.setVisibility(View.GONE);
			photoPreviewLayout.setVisibility(View.VISIBLE);
			imageLoader.display2(comboPhotoUrl, photoPreview);
		}
	}
	@OnClick({R.id.ib_publish_combo_info_back,R.id.ib_publish_combo_info_commit,
			  R.id.rl_publish_combo_photo_pick,R.id.iv_publish_combo_photo_preview_delete,
			  R.id.iv_new_info_photo_pick})
	public void onClick(View view)
	{
		Intent intent;
		switch(view.getId())
		{
			case R.id.ib_publish_combo_info_back:
			{
				// Closing without setResult means the caller gets no data and leaves its list
				// unchanged.
				this.finish();
				break;
			}
			case R.id.ib_publish_combo_info_commit:
			{
				saveCombo();
				intent=new Intent();
				// The key and result code 10 match what IpartyPublishComboActivity reads in
				// onActivityResult.
				intent.putExtra("combo_info", combo);
				setResult(10, intent);
				finish();
				break;
			}
			case R.id.rl_publish_combo_photo_pick:
			{
				// The picker is anchored on the price field, and both pick buttons open it in the
				// same way.
				imagePicker.show(moneyInput);
				break;
			}
			case R.id.iv_publish_combo_photo_preview_delete:{
				// Clearing the URL means saveCombo stores null, so the photo is dropped on commit.
				comboPhotoUrl=null;
				photoPickLayout.setVisibility(View.VISIBLE);
				photoPreviewLayout.setVisibility(View.GONE);
				break;
			}
			case R.id.iv_new_info_photo_pick:{
				imagePicker.show(moneyInput);
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.iparty_publish_combo_info);
		ViewUtils.inject(this);
		initData();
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
