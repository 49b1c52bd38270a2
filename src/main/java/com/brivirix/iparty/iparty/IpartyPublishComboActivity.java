/*
 * Keeps an ordered list of paid combos, shows one inflated row per combo, and hands the edited
 * list back to the caller. The list arrives as the "comboArray" extra in onCreate and leaves under
 * the same key with result code 10 when the commit button is pressed. Adding launches
 * IpartyPublishComboInfoActivity with request code 10. editedCombo, set from outside through
 * setEditedCombo, marks which entry a returned combo replaces. After each result, showComboList
 * rebuilds every row from the list so the views and the data stay in step.
 */
package com.brivirix.iparty.iparty;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.info.IpartyComboInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComboEditListener;
import unnamed.ComboRemoveListener;
import unnamed.ImageLoader;

public class IpartyPublishComboActivity extends Activity{
	
	/**
	 * Holds the combos; its order is both the display order and the order of the array returned on
	 * commit.
	 */
	private List<IpartyComboInfo> combos=new ArrayList<IpartyComboInfo>();
	private ImageLoader imageLoader;
	@ViewInject(R.id.re_combo_include)private LinearLayout comboContainer;

	public static LinearLayout getComboContainer(IpartyPublishComboActivity activity) {
		return activity.comboContainer;
	}

	/**
	 * Returns the activity's own list, not a copy, so changes made through it alter what commit
	 * sends back.
	 */
	public static List<IpartyComboInfo> getCombos(IpartyPublishComboActivity activity) {
		return activity.combos;
	}

	/** The combo ComboEditListener opened the editor for; null while a new one is added. */
	public static void setEditedCombo(IpartyPublishComboActivity activity, IpartyComboInfo combo) {
		activity.editedCombo = combo;
	}
	
	private void showIntent(){
		// The loader is created before the intent is read so that addComboView can use it for
		// every row.
		imageLoader=new ImageLoader();
		Intent intent = null;
	    try {
		intent = this.getIntent();
		// When the extra is absent, p is null and p.length throws; the catch then leaves the list
		// empty and draws no rows.
		Parcelable[] p = intent.getParcelableArrayExtra("comboArray");
		    for(int i = 0;i < p.length ; i++){
		    	combos.add((IpartyComboInfo)p[i]);
		    }
		    showComboList();
		    } catch (Exception e) {
		}
	}

	private void showComboList() {
		// Rows are rebuilt after every edit, so without this clear each refresh would add every
		// row a second time.
		comboContainer.removeAllViews();
		for(int i=0;i<combos.size();i++){
			addComboView(combos.get(i));
		}
	}
	
	private void addComboView(IpartyComboInfo combo){
		View view=LayoutInflater.from(this).inflate(R.layout.iparty_publish_combo_content, null);
		TextView money=(TextView) view.findViewById(R.id.tv_publish_combo_money);
		TextView maxNum=(TextView) view.findViewById(R.id.et_publish_combo_maxNum);
		TextView introduce=(TextView) view.findViewById(R.id.tv_publish_combo_introduction);
		LinearLayout previewLayout=(LinearLayout) view.findViewById(R.id.re_publish_combo_preview);
		ImageView iv_play=(ImageView) view.findViewById(R.id.activity_photo_content);
		TextView delButton=(TextView) view.findViewById(R.id.iv_publish_combo_photo_preview_delete);
		// Numbers are joined with an empty string because setText given a bare int would treat it
		// as a string resource id.
		money.setText(combo.getMoney()+"");
		maxNum.setText(combo.getMaxNum()+"");
		introduce.setText(combo.getIntroduce());
		// A null or empty photo URL hides both the preview frame and the image, so the loader is
		// not called.
		if(combo.getComboPhotoUrl()==null||combo.getComboPhotoUrl().equals("")){
			previewLayout.setVisibility(View.GONE);
			iv_play.setVisibility(View.GONE);
		}else{
			imageLoader.display2(combo.getComboPhotoUrl(), iv_play);
		}
		// Each row's listeners receive the combo object itself, which lets an edit be matched back
		// by reference in onActivityResult.
		delButton.setOnClickListener(new ComboRemoveListener(this,view,combo));
		view.setOnClickListener(new ComboEditListener(this, combo));
		comboContainer.addView(view);
	}
	
	private IpartyComboInfo tempCombo;
	private IpartyComboInfo editedCombo;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
			case 10:
			{
				try {
					// If the editor closed without returning data, data is null and this throws;
					// breaking out leaves the list and the rows unchanged.
					tempCombo=(IpartyComboInfo) data.getParcelableExtra("combo_info");
				} catch (Exception e) {
					break;
				}
				// The comparison below is by reference, so only the exact object that was opened
				// counts, even when another entry is equal in value.
				boolean exist=false;
				for(int i=0;i<combos.size();i++)
				{
					// The edited combo is replaced, whatever its new price; a new one is appended.
					if(combos.get(i)==editedCombo)
					{
						combos.set(i,tempCombo);
						exist=true;
						break;
					}
				}
				if(!exist)
				{
					combos.add(tempCombo);
				}
				showComboList();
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
				// toArray fills the presized array in list order; an empty list sends a
				// zero-length array.
				IpartyComboInfo[] packages=new IpartyComboInfo[combos.size()];
				packages=combos.toArray(packages);
				intent.putExtra("comboArray", packages);
				// Uses the same key that showIntent reads, so the list can be passed straight back
				// into this screen.
				setResult(10,intent);
				finish();
				break;
			}
			case R.id.bt_combo_add:
			{
				Intent intent=new Intent(this,IpartyPublishComboInfoActivity.class);
				// Clearing the marker means the result matches no entry, so it is appended instead
				// of overwriting the last combo that was edited.
				editedCombo=null;
				startActivityForResult(intent, 10);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.iparty_publish_combo);
		// Injection must come after setContentView and before showIntent, which uses the injected
		// container.
		ViewUtils.inject(this);
		showIntent();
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
