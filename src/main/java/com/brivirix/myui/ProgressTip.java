/*
 * Adds a loading bar, a spinner beside a one-line label, to the bottom of an Activity's
 * RelativeLayout and animates it in and out. setProgressTip must be called first. It stores the
 * context, builds the views with createTipContent, hides the bar and loads both animations. Until
 * then, the show, cancel and background setters do nothing because their fields are null.
 * showProgress makes the bar visible before animating it in, and cancelProgress leaves it to the
 * animation listener to hide it.
 */
package com.brivirix.myui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivirix.iparty.R;

public class ProgressTip {

	/**
	 * Height of the spinner, the label and the bar. LayoutParams takes raw pixels here, not
	 * density-scaled units.
	 */
	private static final int PROGRESS_HIGHT = 30;
	private Context mContext;
	
	private Animation mAnimTipVisible;
	private Animation mAnimTipInvisible;
	
	LinearLayout mProgressTipLayout;

	protected RelativeLayout createTipContent(){
		
		ProgressBar mProgressBar = new ProgressBar(mContext);
		mProgressBar.setLayoutParams(new LayoutParams(PROGRESS_HIGHT, PROGRESS_HIGHT));
		mProgressBar.setPadding(3, 3, 3, 3);
		
		TextView text  = new TextView(mContext);
		text.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, PROGRESS_HIGHT));
		text.setPadding(10, 5, 0, 0);
		text.setSingleLine();
		text.setText(2131165356);
		text.setTextColor(Color.WHITE);
		text.setTextSize(15);
		
		mProgressTipLayout = new LinearLayout(mContext);
		mProgressTipLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, PROGRESS_HIGHT));
		mProgressTipLayout.setOrientation(LinearLayout.HORIZONTAL);
		mProgressTipLayout.setGravity(Gravity.CENTER);
		mProgressTipLayout.setPadding(10, 0, 10, 0);
		mProgressTipLayout.setHorizontalGravity(Gravity.CENTER);
		mProgressTipLayout.setVerticalGravity(Gravity.BOTTOM);
		mProgressTipLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
		mProgressTipLayout.addView(mProgressBar,0);
		mProgressTipLayout.addView(text,1);
		
		RelativeLayout back = new RelativeLayout(mContext);
		back.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		back.setPadding(0, 0, 0, 10);
		// Bottom gravity plus 10 pixels of bottom padding places the bar just above the lower edge
		// of the full-size wrapper.
		back.setGravity(Gravity.BOTTOM);
		back.setBackgroundColor(0xffffff);
		back.addView(mProgressTipLayout,0);
		return back;
	}
	
	/**
	 * 指定进度窗体背景颜色
	 * */
	public void setProgressBackgrandColor(int color){
		if(mProgressTipLayout!=null)
			mProgressTipLayout.setBackgroundColor(color);
	}
	
	/**
	 * 指定进度窗体Drawable
	 * */
	public void setProgressBackgrandDrawable(Drawable drawable){
		// Unlike the colour and resource setters, this one ignores a null drawable.
		if(mProgressTipLayout!=null && drawable!=null)
			mProgressTipLayout.setBackgroundDrawable(drawable);
	}
	
	/**
	 * 指定进度窗体背景图片
	 * */
	public void setProgressBackgrandResource(int resid){
		if(mProgressTipLayout!=null)
			mProgressTipLayout.setBackgroundResource(resid);
	}
	
	/**
	 * 添加进度条
	 * */
	public final boolean setProgressTip(Context context , int id_main_layout){
		if(context != null && id_main_layout > 0){
			mContext = context;
			try {
				// The context must be an Activity and the id must name a RelativeLayout. A failed
				// cast is caught below and returns false. An id that finds no view still returns
				// true, but no bar is built.
				RelativeLayout mainLayout = (RelativeLayout) ((Activity)mContext).findViewById(id_main_layout);
				if(mainLayout != null){
			 		mainLayout.addView(createTipContent());
			 		// The bar stays hidden until showProgress is called.
			 		mProgressTipLayout.setVisibility(View.INVISIBLE);
			 		mAnimTipVisible = AnimationUtils.loadAnimation(mContext, R.anim.anim_progress_visible);
			 		mAnimTipInvisible = AnimationUtils.loadAnimation(mContext, R.anim.anim_progress_invisible);
			 		mAnimTipInvisible.setAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationStart(Animation arg0) {
							
						}
						@Override
						public void onAnimationRepeat(Animation arg0) {
							
						}
						@Override
						public void onAnimationEnd(Animation arg0) {
							// The view stays visible while the fade-out plays and is hidden only
							// here, once it has finished.
							mProgressTipLayout.setVisibility(View.INVISIBLE);
						}
					});
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
	
	/**
	 * 显示等待条
	 * */
	public final void showProgress(){
		if(mProgressTipLayout != null && mAnimTipVisible != null){
			// Visibility is set before the animation starts so the fade-in is actually drawn.
			mProgressTipLayout.setVisibility(View.VISIBLE);
			mProgressTipLayout.startAnimation(mAnimTipVisible);
		}
	}
	
	/**
	 * 取消等待条
	 * */
	public final void cancelProgress(){
		if(mProgressTipLayout != null && mAnimTipInvisible != null){
			// Only the animation starts here; the listener set in setProgressTip hides the bar
			// when it ends.
			mProgressTipLayout.startAnimation(mAnimTipInvisible);
			
		}
	}
	
}
