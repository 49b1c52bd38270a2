/*
 * Edits a free combo. It fills its form from the "free_combo_info" extra, or starts from a new
 * combo when that extra is missing. On commit it writes the form back into the same object and
 * returns it under that key with result code 20. Sex and age are chosen through two wheel pickers
 * whose listeners are built with this activity, and the static getters hand out the sex and age
 * text views whose text saveCombo later parses. The photo-required toggle is kept in needPhoto,
 * while the photo path comes from ImagePicker through onActivityResult.
 */
package com.brivirix.iparty.iparty;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.info.IpartyFreeComboInfo;
import com.brivirix.myview.myimageview.ImagePicker;
import com.brivirix.myview.wheelview.ArrayWheelAdapter;
import com.brivirix.myview.wheelview.NumericWheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;
import com.brivirix.myview.wheelview.WheelPicker.WheelListener;

import java.util.ArrayList;

import unnamed.FreeComboTimeWheelListener;
import unnamed.FreeComboTitleWheelListener;
import unnamed.ImageLoader;

public class IpartyPublishComboFreeInfoActivity extends Activity {

	private IpartyFreeComboInfo combo;
	private ImagePicker imagePicker;
	/**
	 * Indexed by needPhoto value: position 0 is the no option and position 1 the yes option, as
	 * filled in initData.
	 */
	private ArrayList<TextView> photoOptions=new ArrayList<TextView>();
	private String comboPhotoUrl;
	/**
	 * Set to 0 or 1 by the toggles; an int field starts at 0, so a fresh combo is saved as not
	 * needing a photo unless the user picks yes.
	 */
	private int needPhoto;
	private ImageLoader imageLoader;
	/**
	 * Injected from the back button's id, and used as the anchor view for the image picker and
	 * both wheels.
	 */
	@ViewInject(R.id.ib_publish_combo_info_back)private LinearLayout rootLayout;
	@ViewInject(R.id.et_publish_combo_maxNum)private EditText maxNumInput;
	@ViewInject(R.id.tv_publish_combo_sex)private TextView sexText;
	@ViewInject(R.id.tv_publish_combo_free_minAge_wheel)private TextView minAgeText;
	@ViewInject(R.id.tv_publish_combo_free_maxAge_wheel)private TextView maxAgeText;
	@ViewInject(R.id.tv_publish_combo_remark)private EditText remarkInput;
	@ViewInject(R.id.tv_publish_combo_free_yes)private TextView photoYesText;
	@ViewInject(R.id.tv_publish_combo_free_no)private TextView photoNoText;
	@ViewInject(R.id.et_publish_combo_introduce)private EditText introduceInput;
	@ViewInject(R.id.rl_publish_combo_photo_pick)private RelativeLayout photoPickLayout;
	@ViewInject(R.id.rl_publish_combo_photo_preview)private RelativeLayout photoPreviewLayout;
	@ViewInject(R.id.iv_publish_combo_photo_preview)private ImageView photoPreview;
	
	private WheelPicker sexPicker;
	private WheelPicker agePicker;
	/**
	 * These field initializers pass this before onCreate runs; the listeners are only handed to
	 * the pickers in initData.
	 */
	private WheelListener sexListener=new FreeComboTitleWheelListener(this);
	private WheelListener ageListener = new FreeComboTimeWheelListener(this);
	
	private void initData()
	{
		imageLoader=new ImageLoader();
		imagePicker=new ImagePicker(IpartyPublishComboFreeInfoActivity.this, false);
		// The options are added before showCombo runs, because showCombo calls setNeedPhotoOption,
		// which walks this list.
		photoOptions.add(photoNoText);
		photoOptions.add(photoYesText);
		try {
			// A missing extra gives null, so showCombo throws on its first getter and the catch
			// substitutes a new combo.
			combo = (IpartyFreeComboInfo)getIntent().getParcelableExtra("free_combo_info");
			showCombo(combo);
		} catch (Exception e) {
			combo=new IpartyFreeComboInfo();
		}
		sexPicker=new WheelPicker(this,1,new ArrayWheelAdapter(new String[]{"男","女","其他","不限"}),sexListener);
		// Age values run from 18 to 100; 100 is also the fallback maximum that saveCombo uses.
		agePicker=new WheelPicker(this,2, new NumericWheelAdapter(18, 100),ageListener);
	}

	private void setNeedPhotoOption(int index){
		// Any index is stored, but only 0 and 1 match a list position; other values leave both
		// options drawn as unselected.
		needPhoto=index;
		for(int i=0;i<photoOptions.size();i++){
			if(i==index){
				Drawable drawable=getResources().getDrawable(R.drawable.iparty_new_info_photo_yes);
				// setCompoundDrawables draws nothing without bounds, so each drawable is first
				// sized to its own minimum width and height.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
				photoOptions.get(i).setCompoundDrawables(drawable, null,null, null);
			}else{
				Drawable drawable=getResources().getDrawable(R.drawable.iparty_new_info_photo_no);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
				photoOptions.get(i).setCompoundDrawables(drawable, null,null, null);
			}
		}
	}
	
	private void showCombo(IpartyFreeComboInfo combo){
		maxNumInput.setText(combo.getMaxNum()+"");
		switch (combo.getSex()) {
		case 0:
			sexText.setText("男");
			break;
		case 1:
			sexText.setText("女");
			break;
		case 2:
			sexText.setText("其他");
			break;
		case 3:
			sexText.setText("不限");
			break;
		}
		// The ages are written as bare numbers so that saveCombo can parse them back with
		// Integer.valueOf.
		minAgeText.setText(combo.getMinAge()+"");
		maxAgeText.setText(combo.getMaxAge()+"");
		remarkInput.setText(combo.getRemark());
		setNeedPhotoOption(combo.getNeedPhoto());
		introduceInput.setText(combo.getIntroduce());
		// The URL is copied into the field because saveCombo writes the field back, so a later
		// delete or a new pick overrides the old value.
		comboPhotoUrl=combo.getComboPhotoUrl();
		if(comboPhotoUrl!=null&&!comboPhotoUrl.equals("")){
			photoPickLayout.setVisibility(View.GONE);
			photoPreviewLayout.setVisibility(View.VISIBLE);
			imageLoader.display2(comboPhotoUrl, photoPreview);
		}
	}

	private void saveCombo(){
		String maxNumStr=maxNumInput.getText().toString();
		String sexStr=sexText.getText().toString();
		String minAge=minAgeText.getText().toString();
		String maxAge=maxAgeText.getText().toString();
		String remark=remarkInput.getText().toString();
		String intorduce=introduceInput.getText().toString();
		
		// The introduction and remark are always overwritten, even with empty text, unlike the
		// numeric fields below.
		combo.setIntroduce(intorduce);
		combo.setRemark(remark);
		// An empty maximum age falls back to 100, while an empty minimum age or head count keeps
		// the value already in the combo; for example, a minimum of "20" and an empty maximum save
		// as 20 to 100.
		if(maxAge==null||maxAge.equals(""))
			combo.setMaxAge(100);
		else
			combo.setMaxAge(Integer.valueOf(maxAge));
		if(minAge!=null&&!minAge.equals(""))
			combo.setMinAge(Integer.valueOf(minAge));
		if(maxNumStr!=null&&!maxNumStr.equals(""))
			combo.setMaxNum(Integer.valueOf(maxNumStr));
		// Labels map back to codes 0 to 3 as in showCombo; empty text saves 0, while an
		// unrecognised label keeps the previous code.
		if((sexStr!=null&&!sexStr.equals("")))
		{
			if(sexStr.equals("男"))
				combo.setSex(0);
			else if(sexStr.equals("女"))
				combo.setSex(1);
			else if(sexStr.equals("其他"))
				combo.setSex(2);
			else if(sexStr.equals("不限"))
				combo.setSex(3);
		}else
			combo.setSex(0);
		combo.setNeedPhoto(needPhoto);
		// After the delete button this is null, so the saved combo carries no photo.
		combo.setComboPhotoUrl(comboPhotoUrl);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is handed to the picker and its return value replaces comboPhotoUrl; the
		// preview is switched on only for a non-empty path, and otherwise the layouts are left as
		// they are.
		comboPhotoUrl=imagePicker.onActivityResult(requestCode, resultCode, data);
		if(comboPhotoUrl!=null&&!comboPhotoUrl.equals("")){
			photoPickLayout.setVisibility(View.GONE);
			photoPreviewLayout.setVisibility(View.VISIBLE);
			imageLoader.display2(comboPhotoUrl, photoPreview);
		}
	}
	@OnClick({R.id.ib_publish_combo_info_back,R.id.ib_publish_combo_info_commit,
			R.id.rl_publish_combo_photo_pick,R.id.iv_publish_combo_photo_preview_delete,
			R.id.iv_new_info_photo_pick,R.id.tv_publish_combo_free_yes,R.id.tv_publish_combo_free_no,
			R.id.tv_publish_combo_sex,R.id.tv_publish_combo_free_minAge_wheel,
			R.id.tv_publish_combo_free_maxAge_wheel})
	public void onClick(View view)
	{
		Intent intent;
		switch(view.getId())
		{
			// Closing without setResult means the caller gets no data and keeps its current combo.
			case R.id.ib_publish_combo_info_back:
			{
				this.finish();
				break;
			}
			case R.id.ib_publish_combo_info_commit:
			{
				// saveCombo updates the same combo object that was received or created, and that
				// object is then sent back under the key initData reads.
				saveCombo();
				intent=new Intent();
				intent.putExtra("free_combo_info", combo);
				setResult(20, intent);
				finish();
				break;
			}
			case R.id.rl_publish_combo_photo_pick:
			{
				imagePicker.show(rootLayout);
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
				imagePicker.show(rootLayout);
				break;
			}
			case R.id.tv_publish_combo_free_yes:
			{
				setNeedPhotoOption(1);
				break;
			}
			case R.id.tv_publish_combo_free_no:
			{
				setNeedPhotoOption(0);
				break;
			}
			case R.id.tv_publish_combo_sex:
			{
				sexPicker.showAt(rootLayout);
				break;
			}
			case R.id.tv_publish_combo_free_minAge_wheel:
			// Both age fields open the same age picker.
			case R.id.tv_publish_combo_free_maxAge_wheel:{
				agePicker.showAt(rootLayout);
				break;
			}
		}
	}

	public static TextView getSexText(IpartyPublishComboFreeInfoActivity activity) {
		return activity.sexText;
	}

	public static TextView getMinAgeText(IpartyPublishComboFreeInfoActivity activity) {
		return activity.minAgeText;
	}

	public static TextView getMaxAgeText(IpartyPublishComboFreeInfoActivity activity) {
		return activity.maxAgeText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.iparty_publish_combo_free_info);
		ViewUtils.inject(this);
		// initData must run after injection because it reads the injected option views and form
		// fields.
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
