/*
 * Bottom action-sheet popup that turns an array of labels into styled item buttons in more_ll,
 * next to a cancel button from menu_bottom. All items share the caller's click listener and carry
 * their own label as a tag, so that listener can tell them apart. showAtLocation(View) opens the
 * sheet at the bottom centre of the anchor's window with the AnimBottom style.
 */
package com.brivirix.myview.mytoast;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivirix.iparty.R;

import unnamed.DensityUtil;

public class MenuBottomPop extends PopupWindow {
	private View mMenuView;
	private TextView cancelBtn;
	private LinearLayout moreLl;
	/**
	 * The margin and padding constants are dp values passed through dp2px; TEXTSIXE goes straight
	 * to setTextSize, which reads it as sp.
	 */
	private static final int MARGINLEFT = 20;
	private static final int MARGINRIGHT = 20;
	private static final int TEXTSIXE = 20;
	private static final int MARGINBOTTOM = 5;
	private static final int MARGINTOP = 0;
	private static final int PADDINGLEFT = 0;
	private static final int PADDINGRIGHT = 0;
	private static final int PADDINGTOP = 7;
	private static final int PADDINGBOTTOM  = 7;
	private Context context;
	public MenuBottomPop(Context context ,String[] items,OnClickListener itemclick) {
		super(context);
		this.context = context;
		//初始化界面

		mMenuView = View.inflate(context, R.layout.menu_bottom, null);
		cancelBtn = (TextView) mMenuView.findViewById(R.id.cancle);
		moreLl = (LinearLayout) mMenuView.findViewById(R.id.more_ll);
		//取消按钮
		cancelBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				//销毁弹出框
				dismiss();
			}
		});

		// Makes one TextView per label, added in array order; an empty array leaves only the
		// cancel button, and a null array throws here before the popup is configured.
		for(int i = 0 ; i < items.length ;i ++){
			LinearLayout.LayoutParams itemRl_LP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			itemRl_LP.setMargins(dp2px(MARGINLEFT),dp2px(MARGINTOP), dp2px(MARGINRIGHT), dp2px(MARGINBOTTOM));
			TextView view = new TextView(context);
			view.setLayoutParams(itemRl_LP);
			view.setBackgroundResource(R.drawable.btn_menu_more_bg);
			view.setPadding(dp2px(PADDINGLEFT),dp2px(PADDINGTOP),dp2px(PADDINGRIGHT),dp2px(PADDINGBOTTOM));
			// Text colour comes from a colour state list, so it can change with the item's state.
			view.setTextColor(view.getResources().getColorStateList(R.drawable.btn_menu_cannel_disable));
			view.setTextSize(TEXTSIXE);
			view.setGravity(Gravity.CENTER);
			view.setText(items[i]);
			// The tag equals the label, e.g. items {"Copy", "Delete"} give tags "Copy" and
			// "Delete", which itemclick can read with getTag.
			view.setTag(items[i]);
			view.setOnClickListener(itemclick);
			moreLl.addView(view);
		}

		//设置弹出窗体的View
		this.setContentView(mMenuView);
		//设置弹出窗体的宽
		this.setWidth(LayoutParams.WRAP_CONTENT);
		//设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		//设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		//实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}

	/**
	 * Converts through DensityUtil.toPx using the context stored in the constructor.
	 */
	private int dp2px(int dp) {
		return DensityUtil.toPx(context, dp);
	}

	public void showAtLocation(View anchor) {
		super.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
