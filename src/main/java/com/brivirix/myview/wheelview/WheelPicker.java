/*
 * Shows a popup holding one or two WheelView columns fed by a WheelAdapter, and reports the
 * outcome to a WheelListener. The constructor inflates the layout, looks up the views, then wires
 * the wheels and buttons, so initView has to run before initWheel. In two-wheel mode each change
 * of the first wheel asks the listener for a new adapter for the second wheel. Confirm joins the
 * chosen texts, cancel only notifies, and both dismiss the popup.
 */
package com.brivirix.myview.wheelview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.brivirix.iparty.R;

public class WheelPicker  extends PopupWindow{
	private Context mContext;
	private View view;
	private Button leftBtn;
	private Button rightBtn;
	WheelView firstWheel;
	WheelView secondWheel;
	private WheelView thirdWheel;
	private WheelAdapter wheelAdapter;
	
	WheelListener wheelListener;
	
	/**
	 * Values 1 and 2 pick the wheel layout; any other value leaves the visibilities as inflated
	 * and makes confirm pass an empty string.
	 */
	int whellNumber;//轮盘的数量
	
	/**
	 * 
	 * @param mContext
	 * @param whellNumber  轮盘的个数
	 * @param wheelAdapter 轮盘需要适配的数据
	 * @param wheelListener  轮盘监听类
	 */
	public WheelPicker(Context mContext,int whellNumber,WheelAdapter wheelAdapter,WheelListener wheelListener) {
		super(mContext);
		this.mContext = mContext;
		this.whellNumber  = whellNumber;
		this.wheelAdapter = wheelAdapter;
		this.wheelListener = wheelListener;
		view =LayoutInflater.from(mContext).inflate(R.layout.timemethond_wheel, null);
		initView();
		initWheel();
		setContentView(view);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		// ColorDrawable(0) is a fully transparent color, so only the inflated layout is visible.
		setBackgroundDrawable(new ColorDrawable(0));
	}
	
	private void initView() {
		// leftBtn cancels and rightBtn confirms (see initWheel), so each takes the button of that id.
		leftBtn = (Button) view.findViewById(R.id.pop_wheel_time_btn_cancel);
		rightBtn = (Button) view.findViewById(R.id.pop_wheel_time_btn_confirm);
		firstWheel = (WheelView) view.findViewById(R.id.timedetail_wheel_company);
		secondWheel = (WheelView) view.findViewById(R.id.timedetail_wheel_value);
		thirdWheel = (WheelView) view.findViewById(R.id.timedetail_wheel_power);
		
	}

	private void initWheel() {
		firstWheel.setAdapter(wheelAdapter);
		if (whellNumber == 1) {
			secondWheel.setVisibility(View.GONE);
			thirdWheel .setVisibility(View.GONE);
		}else if (whellNumber == 2) {
			firstWheel.addChangingListener(new OnWheelChangedListener() {
				
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					// The listener builds the second wheel's adapter from the first wheel's new
					// position, so the second column is refilled on every change.
					secondWheel.setAdapter(wheelListener.onChange(wheel, oldValue, newValue));
					
				}
				
			});
			secondWheel.setVisibility(View.VISIBLE);
			thirdWheel .setVisibility(View.GONE);
			
		}
		// This runs after the changing listener is added, so in two-wheel mode it can already fill
		// the second wheel if the change fires.
		firstWheel.setCurrentItem(3);
		rightBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String time="";
				if (whellNumber == 1) {
					time = firstWheel.getTextItem(firstWheel.getCurrentItem());
				}else if (whellNumber == 2) {
					// Two wheels give text such as "A-B": the first item, a hyphen, then the
					// second item.
					time = firstWheel.getTextItem(firstWheel.getCurrentItem())+"-"+secondWheel.getTextItem(secondWheel.getCurrentItem());
				}
				wheelListener.confirm(time);
				if (isShowing()) {
					dismiss();
				}
				
			}
		});
		
		leftBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				wheelListener.cancel();
				if (isShowing()) {
					dismiss();
				}
				
			}
		});
	}

	public static interface  WheelListener{
		/**
		 *  取消
		 */
		void cancel();
		/**
		 *  确认
		 */
		void	confirm(String str);
		/**
		 * 第一个滚轮改变时的监听
		 */
		WheelAdapter onChange(WheelView wheel,int oldValue,int newValue);

		
	}
	/**
	 * Anchors to the bottom of the window that holds parent, with no x or y offset.
	 */
	public void showAt(View parent){
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		
	}
	
}
