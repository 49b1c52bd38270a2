/*
 * Shows a single free combo, lets the user replace it through IpartyPublishComboFreeInfoActivity,
 * and returns it to the caller. The combo comes in as the "comboFree" extra and goes back under
 * that key with result code 20 on commit. showFreeCombo inflates one row and makes it the
 * container's only child, both at start-up and whenever the editor returns a combo under request
 * code 20. Static accessors let other classes read the container, the initial child view and the
 * current combo, and replace the combo.
 */
package com.brivirix.iparty.iparty;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.info.IpartyFreeComboInfo;

import unnamed.FreeComboEditListener;
import unnamed.FreeComboRemoveListener;
import unnamed.ImageLoader;

public class IpartyPublishComboFreeActivity extends Activity{

	/**
	 * The one combo this screen holds; it is null until one arrives from the intent or the editor,
	 * and it is what commit returns.
	 */
	private IpartyFreeComboInfo freeCombo;
	private ImageLoader imageLoader;
	private View comboView;
	@ViewInject(R.id.re_combo_include)private LinearLayout container;

	public static LinearLayout getContainer(IpartyPublishComboFreeActivity activity) {
		return activity.container;
	}

	public static void setFreeCombo(IpartyPublishComboFreeActivity activity, IpartyFreeComboInfo freeCombo) {
		activity.freeCombo = freeCombo;
	}

	public static View getComboView(IpartyPublishComboFreeActivity activity) {
		return activity.comboView;
	}

	public static IpartyFreeComboInfo getCurrentFreeCombo(IpartyPublishComboFreeActivity activity) {
		return activity.freeCombo;
	}
	
	private void showFreeCombo(IpartyFreeComboInfo freeCombo){
		View view = LayoutInflater.from(this).inflate(R.layout.iparty_publish_combo_free_content,null);
		TextView maxNum=(TextView) view.findViewById(R.id.et_publish_combo_maxNum);
		TextView sex=(TextView) view.findViewById(R.id.tv_publish_combo_sex);
		TextView age=(TextView) view.findViewById(R.id.tv_publish_combo_age);
		TextView needPhoto=(TextView) view.findViewById(R.id.tv_publish_combo_needPhoto);
		TextView remark=(TextView) view.findViewById(R.id.tv_publish_combo_remark);
		TextView introduce=(TextView) view.findViewById(R.id.tv_publish_combo_introduction);
		LinearLayout previewLayout=(LinearLayout) view.findViewById(R.id.re_publish_combo_preview);
		ImageView iv_play=(ImageView) view.findViewById(R.id.activity_photo_content);
		TextView delButton=(TextView) view.findViewById(R.id.iv_publish_combo_photo_preview_delete);
		maxNum.setText(freeCombo.getMaxNum()+"");
		// Sex codes 0 to 3 map to the same four labels the editor's wheel offers; any other code
		// leaves the text view as the layout set it.
		switch(freeCombo.getSex())
		{
			case 0:
				sex.setText("男");
				break;
			case 1:
				sex.setText("女");
				break;
			case 2:
				sex.setText("其他");
				break;
			case 3:
				sex.setText("不限");
				break;
		}
		// The ages are shown as a range; for example, a minimum of 18 and a maximum of 30 gives
		// "18-30".
		age.setText(freeCombo.getMinAge()+"-"+freeCombo.getMaxAge());
		// Only 0 means no photo check; every other value shows the required label.
		if(freeCombo.getNeedPhoto()==0)
			needPhoto.setText("不需提交真实照片验证");
		else
			needPhoto.setText("需提交真实照片验证");
		// A null remark shows the prefix with a placeholder, while an empty string shows just the
		// prefix.
		if(freeCombo.getRemark()==null)
			remark.setText("备注：无");
		else
			remark.setText("备注："+freeCombo.getRemark());
		introduce.setText(freeCombo.getIntroduce());
		// A null or empty URL hides the preview, so the loader is only called when there is a path
		// to display.
		if(freeCombo.getComboPhotoUrl()==null||freeCombo.getComboPhotoUrl().equals("")){
			previewLayout.setVisibility(View.GONE);
			iv_play.setVisibility(View.GONE);
		}else{
			imageLoader.display2(freeCombo.getComboPhotoUrl(), iv_play);
		}
		delButton.setOnClickListener(new FreeComboRemoveListener(this,view));
		view.setOnClickListener(new FreeComboEditListener(this));
		// Removing every view first keeps at most one combo row on screen, so each new result
		// replaces the old row.
		container.removeAllViews();
		container.addView(view);
	}
	
	private void getFreeCombo(){
		imageLoader=new ImageLoader();
		Intent intent = null;
		// This is read before showFreeCombo clears the container, so it holds the layout's first
		// child at start-up, or null if the container starts empty.
		comboView=container.getChildAt(0);
	    try {
		intent = this.getIntent();
		// With no extra, freeCombo is null and showFreeCombo throws on its first getter; the catch
		// then leaves the container as the layout defined it.
		freeCombo = (IpartyFreeComboInfo) intent.getParcelableExtra("comboFree");
		showFreeCombo(freeCombo);
	    } catch (Exception e) {
	    }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 20:
			{
				try {
					// Backing out of the editor leaves data null; that lands in the catch and
					// keeps the current combo.
					freeCombo = (IpartyFreeComboInfo) data.getParcelableExtra("free_combo_info");
				} catch (Exception e) {
					break;
				}
				showFreeCombo(freeCombo);
				break;
			}
		}
	}
	
	@OnClick({R.id.ib_publish_combo_info_commit,R.id.bt_combo_add})
	public void onClick(View view){
		switch(view.getId())
		{
			
			case R.id.ib_publish_combo_info_commit:
			{
				Intent intent=new Intent();
				// If no combo was ever received, freeCombo is still null here and the caller gets
				// null under "comboFree".
				intent.putExtra("comboFree", freeCombo);
				setResult(20,intent);
				finish();
				break;
			}
			case R.id.bt_combo_add:
			{
				// No extra is attached, so the editor finds no "free_combo_info" and starts from a
				// new, empty combo.
				Intent intent=new Intent(this,IpartyPublishComboFreeInfoActivity.class);
				startActivityForResult(intent, 20);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.iparty_publish_combo_free);
		// Injection must come after setContentView and before getFreeCombo, which reads the
		// injected container.
		ViewUtils.inject(this);
		getFreeCombo();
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
