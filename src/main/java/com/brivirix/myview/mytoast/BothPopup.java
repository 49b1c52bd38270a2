/*
 * Full-screen confirm popup with a title, an OK button and a cancel button, built from
 * popup_remind in the constructor. The OK action is set afterwards with setListener or setIntent,
 * and showAtLocation(View) opens the popup at the bottom of the anchor's window.
 */
package com.brivirix.myview.mytoast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivirix.iparty.R;

/** 
* @ClassName: BothPopup 
* @Description: 成功或失败的界面
*/ 
public class BothPopup extends PopupWindow {
	private View view;
	private TextView title;
	private TextView okBtn;
	private TextView cannelBtn;
	Activity activity;
	Intent intent;
	OnClickListener listener;
	public BothPopup(Activity activity) {
		super(activity);
		this.activity = activity;
		init();
		setListener();
	}

	private void init() {
		view = View.inflate(activity, R.layout.popup_remind, null);
		title = (TextView) view.findViewById(R.id.title);
		okBtn = (TextView) view.findViewById(R.id.popup_btn_ok);
		cannelBtn = (TextView) view.findViewById(R.id.popup_btn_cannel);
        setWidth(LayoutParams.MATCH_PARENT);  
        setHeight(LayoutParams.MATCH_PARENT);  
        setBackgroundDrawable(new BitmapDrawable());  
        setFocusable(true);  
        setOutsideTouchable(true);  
        setContentView(view); 
	}
	private void setListener(){
		okBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A listener takes priority over an intent, and with neither set OK only
				// dismisses. Example: after setIntent(i) and setListener(l), clicking OK calls l
				// and never starts i.
				if(listener != null){
					listener.onClick(v);
				}else if(intent != null){
					activity.startActivity(intent);
					// overridePendingTransition has to follow startActivity directly to apply to
					// that launch.
					activity.overridePendingTransition(R.anim.innferstart, R.anim.outerstart);
				}
				dismiss();
			}
		});
		cannelBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	public void setIntent(Intent intent){
		this.intent = intent;
	}
	/**
	 * Overload of the private no-argument setListener; this one only stores the OK callback, which
	 * is read at click time, so it can be set or changed after construction.
	 */
	public void setListener(OnClickListener listener){
		this.listener  = listener;
	}
	
	public void setTitle(String title){
		this.title.setText(title);
	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
	}
	
	
	public void showAtLocation(View anchor) {
		// BOTTOM with zero offsets places the popup in the anchor's window, not next to the anchor
		// view itself.
		super.showAtLocation(anchor,Gravity.BOTTOM, 0, 0);
		update();
	}

}
