/*
 * Builds a progress strip (spinner plus single-line white text) anchored to the bottom of a host
 * RelativeLayout, and fades it in and out. setProgressTip must run first: it builds the views
 * through createTipContent, which stores the strip in mProgressTipLayout, attaches them to the
 * host and loads both fade animations. showProgress and cancelProgress then only start animations
 * on that stored strip, and the fade-out listener hides it when the animation ends. Until
 * setProgressTip is called, the other public methods do nothing.
 */
package com.brivirix.myview.myprogresstip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivirix.iparty.R;

public class ProgressTip {

	private Context mContext;

	/**
	 * Raw pixel height, not dp, used by both the text view and the strip; it replaces the
	 * MATCH_PARENT heights they are first given.
	 */
	private static final int PROGRESS_HIGHT = 50;

	/**
	 * Assigned in createTipContent; a second setProgressTip call replaces it, so only the most
	 * recent strip is driven by show and cancel.
	 */
	LinearLayout mProgressTipLayout;

	/**
	 * Loaded in setProgressTip and null until then, which is what the show and cancel guards test.
	 */
	private Animation mAnimTipVisible;
	private Animation mAnimTipInvisible;

	public ProgressTip(Context context) {
		mContext = context;
	}

	/**
	 * 取消进度显示
	 */
	public final void cancelProgress() {

		// Only starts the fade-out; the switch to INVISIBLE happens in the listener attached in
		// setProgressTip once this animation ends.
		if (null != mProgressTipLayout && null != mAnimTipInvisible) {
			mProgressTipLayout.startAnimation(mAnimTipInvisible);
		}
	}

	/**
	 * 创建Progress对象
	 * 
	 * @return RelativeLayout 包含Tip的布局
	 */
	protected RelativeLayout createTipContent() {

		ProgressBar progressBar = new ProgressBar(mContext);
		// A 50 px square spinner; 10 px padding on each side leaves a 30 px area for drawing.
		int pBWH = 50;
		ViewGroup.LayoutParams pbLp = new ViewGroup.LayoutParams(pBWH,
				pBWH);
		progressBar.setLayoutParams(pbLp);
		progressBar.setPadding(10, 10, 10, 10);

		TextView progressText = new TextView(mContext);
		ViewGroup.LayoutParams ptLp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		ptLp.height = PROGRESS_HIGHT;
		progressText.setLayoutParams(ptLp);
		progressText.setPadding(10, 0, 0, 0);
		progressText.setSingleLine();
		progressText.setGravity(Gravity.CENTER);
		progressText.setText("数据正在处理中，请稍候...");
		progressText.setTextColor(Color.WHITE);
		progressText.setTextSize(15);

		mProgressTipLayout = new LinearLayout(mContext);
		ViewGroup.LayoutParams tipLp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		tipLp.height = PROGRESS_HIGHT;
		mProgressTipLayout.setLayoutParams(tipLp);
		mProgressTipLayout.setOrientation(LinearLayout.HORIZONTAL);
		mProgressTipLayout.setGravity(Gravity.CENTER);
		mProgressTipLayout.setPadding(10, 0, 10, 0);
		// Narrows the earlier setGravity(CENTER): the horizontal part stays centred while the next
		// call replaces the vertical part with BOTTOM, giving CENTER_HORIZONTAL | BOTTOM.
		mProgressTipLayout.setHorizontalGravity(Gravity.CENTER);
		mProgressTipLayout.setVerticalGravity(Gravity.BOTTOM);
		mProgressTipLayout
				.setBackgroundResource(R.drawable.progressbg_drawable);
		mProgressTipLayout.addView(progressBar, 0);
		mProgressTipLayout.addView(progressText, 1);

		RelativeLayout relativeLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams relativeLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// A bottom margin of navibar_height lifts the container off the host's bottom edge; with
		// BOTTOM gravity, the 50 px strip sits just above that margin.
		relativeLp.setMargins(0, 0, 0, mContext.getResources()
				.getDimensionPixelSize(R.dimen.navibar_height));
		relativeLayout.setLayoutParams(relativeLp);
		relativeLayout.setPadding(0, 0, 0, 0); 
		relativeLayout.setGravity(Gravity.BOTTOM);
		// An alpha byte of 00 makes the full-size container transparent, so only the strip is
		// seen.
		relativeLayout.setBackgroundColor(0x00FFFFFF);
		relativeLayout.addView(mProgressTipLayout, 0);

		return relativeLayout;
	}

	/**
	 * 设置Tip背景色
	 * 
	 * @param color
	 *            int 背景颜色，RGB值
	 */
	public void setProgressBackgrandColor(int color) {

		if (null != mProgressTipLayout) {
			mProgressTipLayout.setBackgroundColor(color);
		}
	}

	/**
	 * 设置Tip背景对象
	 * 
	 * @param bgDrawable
	 *            背景对象
	 */
	public void setProgressBackgrandDrawable(Drawable bgDrawable) {

		if (null != mProgressTipLayout && null != bgDrawable) {
			mProgressTipLayout.setBackgroundDrawable(bgDrawable);
		}
	}

	/**
	 * 设置Tip背景
	 * 
	 * @param resid
	 *            int 背景资源ID
	 */
	public void setProgressBackgrandResource(int resid) {

		if (null != mProgressTipLayout) {
			mProgressTipLayout.setBackgroundResource(resid);
		}
	}

	/**
	 * 将进度Tip添加到布局中
	 * 
	 * @param relativeLayout
	 *            RelativeLayout 需要显示Tip的布局
	 * @return 添加成功返回真
	 */
	public final boolean setProgressTip(RelativeLayout relativeLayout) {
		// Stays false for a null host or for any exception while building views or loading
		// animations; the exception is printed, not rethrown.
		boolean isTipOk = false;
		try {
			if (null != relativeLayout) {
				View tipLayout = createTipContent();
				relativeLayout.addView(tipLayout);
				// Hidden until showProgress, so attaching the tip shows nothing yet.
				mProgressTipLayout.setVisibility(View.INVISIBLE);
				mAnimTipVisible = AnimationUtils.loadAnimation(mContext,
						R.anim.fadein_anim);
				mAnimTipInvisible = AnimationUtils.loadAnimation(mContext,
						R.anim.fadeout_anim);
				Animation.AnimationListener anim_listener = new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Hides the strip once the fade-out finishes; cancelProgress relies on
						// this to end in the hidden state.
						mProgressTipLayout.setVisibility(View.INVISIBLE);
					}
				};
				mAnimTipInvisible.setAnimationListener(anim_listener);
				isTipOk = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isTipOk;
	}

	/**
	 * 显示进度框
	 * 
	 */
	public final void showProgress() {

		if (null != mProgressTipLayout && null != mAnimTipVisible) {
			// Visibility has to be restored before the fade-in starts, because setProgressTip and
			// the fade-out listener both leave the strip INVISIBLE.
			mProgressTipLayout.setVisibility(View.VISIBLE);
			mProgressTipLayout.startAnimation(mAnimTipVisible);
		}
	}
}
