/*
 * Full-screen message popup with a title and a single OK button, built from popup_ok; OK only
 * dismisses it. Callers set the text with setTitle and open it through showAtLocation(View), which
 * places it at the bottom of the anchor's window and then calls update.
 */
package com.brivirix.myview.mytoast;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivirix.iparty.R;

/** 
* @ClassName: OkPopup 
* @Description: 成功或失败的界面
*/ 
public class OkPopup extends PopupWindow {
	private View view;
	private TextView title;
	private TextView okBtn;
	public OkPopup(Activity activity) {
		super(activity);
		// Inflated before init, because init looks up the title and the button inside this view.
		view = View.inflate(activity, R.layout.popup_ok, null);
		init();
		setListener();
	}

	private void init() {
		title = (TextView) view.findViewById(R.id.title);
		okBtn = (TextView) view.findViewById(R.id.popup_btn_ok);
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
				dismiss();
			}
		});
	}
	
	/**
	 * Usable any time after construction, since init has already found the title view.
	 */
	public void setTitle(String title){
		this.title.setText(title);
	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
	}
	
	
	public void showAtLocation(View anchor) {
		super.showAtLocation(anchor,Gravity.BOTTOM, 0, 0);
		update();
	}

}
