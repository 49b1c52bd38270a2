/*
 * Shows a read-only preview of an event about to be published, built from the release request
 * passed in the launching intent, and submits it. fillViews renders the request once on creation,
 * and the submit button calls submit. submit either uploads local images first or sends the
 * release request directly. Results come back through the UpdateListener callbacks. A finished
 * upload rewrites the request's image paths to server paths and then sends the release request,
 * and a finished release returns to Main.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.FileRequest;
import com.brivirix.dataprovider.json.struct.FileResponse;
import com.brivirix.dataprovider.json.struct.Iparty_releaseIpartyRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.IpartyFreeComboInfo;
import com.brivirix.iparty.main.Main;
import com.brivirix.myview.mytoast.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.ImageLoader;
import unnamed.UpdateListener;
import unnamed.ResponseEvent;
import unnamed.ExpandToggleListener;

public class IpartyPublishFourActivity extends Activity implements
		UpdateListener {

	@ViewInject(R.id.publish_poster)
	ImageView posterView;

	@ViewInject(R.id.publish_videoplay)
	ImageView videoPlayIcon;

	@ViewInject(R.id.publish_title)
	TextView titleView;

	@ViewInject(R.id.publish_theme)
	Button themeButton;

	@ViewInject(R.id.publish_intro_content)
	TextView contentView;

	@ViewInject(R.id.publish_time)
	TextView timeView;

	@ViewInject(R.id.publish_address)
	TextView addressView;

	@ViewInject(R.id.publish_prog_bar)
	ProgressBar progressBar;

	@ViewInject(R.id.publish_percent)
	TextView percentView;

	@ViewInject(R.id.publish_price)
	TextView priceView;

	@ViewInject(R.id.publish_status_layout)
	RelativeLayout statusLayout;

	@ViewInject(R.id.publish_controlpart)
	LinearLayout infoLayout;

	@ViewInject(R.id.publish_joined_label)
	TextView joinedLabel;

	@ViewInject(R.id.publish_joined)
	TextView joinedCountView;

	@ViewInject(R.id.publish_remain_label)
	TextView remainLabel;

	@ViewInject(R.id.publish_warm)
	TextView preheatDaysView;

	@ViewInject(R.id.publish_left)
	TextView remainCountView;

	@ViewInject(R.id.combo_container)
	LinearLayout comboContainer;

	@ViewInject(R.id.free_combo_container)
	LinearLayout freeComboContainer;

	private ImageLoader imageLoader;
	/**
	 * Shown when submit starts and dismissed only on release success or on failure, so it stays
	 * visible between the upload and the release request.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Release request received from the previous step; fillViews renders it, and after a photo
	 * upload its image paths are replaced in place before it is sent.
	 */
	private Iparty_releaseIpartyRequest request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_iparty_publish_four);
		// Injection must run after setContentView so the annotated views exist, and before
		// initData, whose fillViews writes to them.
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		// fillViews dereferences this request without a null check, so the activity needs an
		// intent extra named request.
		request = getIntent().getParcelableExtra("request");
		imageLoader = new ImageLoader();
		loadingDialog = new LoadingDialog(this, "发布中……");
		fillViews();
	}

	@OnClick({ R.id.top_back, R.id.publish_submit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.publish_submit:
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交活动
	 */
	private void submit() {
		loadingDialog.show();
		// Combo and free-combo photos are collected for upload only when at least one poster
		// exists; with no poster the request is sent with its paths unchanged.
		if (request.getEventPosterArray() != null
				&& request.getEventPosterArray().length != 0) {
			FileRequest fileRequest = new FileRequest();
			// Upload order matters: posters first, then each combo photo with a non-empty path in
			// combo order, then the free-combo photo. onSuccess maps the returned server paths
			// back by these positions.
			List<String> paths = new ArrayList<String>();
			for (int i = 0; i < request.getEventPosterArray().length; i++) {
				paths.add(request.getEventPosterArray()[i]);
			}
			if (request.getEventCombo() != null) {
				for (int i = 0; i < request.getEventCombo().length; i++) {
					String path = request.getEventCombo()[i]
							.getComboPhotoUrl();
					if (path != null && !path.equals("")) {
						paths.add(path);
					}
				}
			}
			if (request.getEventFreeCombo() != null
					&& request.getEventFreeCombo().getComboPhotoUrl() != null
					&& !request.getEventFreeCombo().getComboPhotoUrl()
							.equals("")) {
				paths.add(request.getEventFreeCombo().getComboPhotoUrl());
			}

			// This activity is the listener, so the upload result arrives in onSuccess, which then
			// sends the release request.
			fileRequest.setFilePath(paths.toArray(new String[paths.size()]));
			((AppContext) getApplication()).getDataManager().sendRequest(
					fileRequest, this);
		} else {
			((AppContext) getApplication()).getDataManager().sendRequest(
					request, this);
		}

	}

	/**
	 * 填充活动信息
	 */
	private void fillViews() {
		// In this preview the status and progress area is shown with zeroed counters, price and
		// percentage, since nobody has joined yet.
		videoPlayIcon.setVisibility(View.GONE);
		infoLayout.setVisibility(View.VISIBLE);
		statusLayout.setVisibility(View.VISIBLE);

		joinedLabel.setText("已参加");
		remainLabel.setText("剩余");

		percentView.setTextColor(Color.parseColor("#6CC406"));
		Drawable progressDrawable = getResources().getDrawable(
				R.drawable.progress_drawable);
		progressBar.setProgressDrawable(progressDrawable);

		// With a non-empty video URL the poster image is hidden; otherwise only the first poster,
		// if any, is loaded into it.
		if (request.getEventVideoUrl() != null
				&& !request.getEventVideoUrl().equals("")) {
			posterView.setVisibility(View.GONE);
		} else {
			posterView.setVisibility(View.VISIBLE);
			if (request.getEventPosterArray() != null
					&& request.getEventPosterArray().length > 0) {
				imageLoader.display2(request.getEventPosterArray()[0],
						posterView);
			}
		}

		titleView.setText(request.getEventTitle());

		if (request.getEventThemeArray() != null
				&& request.getEventThemeArray().length > 0) {
			themeButton.setText(request.getEventThemeArray()[0]);
		} else {
			themeButton.setVisibility(View.GONE);
		}

		contentView.setText(request.getEventContent());

		// Only the start time of the first time entry is shown; a null or empty time array hides
		// the view.
		if (request.getEventTime() != null && request.getEventTime().length != 0) {
			timeView.setText(CommonUtils.formatTimestamp(request.getEventTime()[0].getStartTime()));
		} else {
			timeView.setVisibility(View.GONE);
		}

		// nullToEmpty lets both a null and an empty address hide the view.
		String address = CommonUtils.nullToEmpty(request.getEventAddress());
		if (address.equals("")) {
			addressView.setVisibility(View.GONE);
		} else {
			addressView.setText(address);
		}

		percentView.setText(0 + "%");
		progressBar.setProgress(0);
		priceView.setText("￥0");
		joinedCountView.setText("0人");
		preheatDaysView.setText(request.getEventPreheatDays() + "天");
		remainCountView.setText("0人");

		// fill combo and free combo
		int size = 0;
		if (request.getEventCombo() != null) {
			size = request.getEventCombo().length;
		}
		// One row per paid combo is inflated and appended to comboContainer in array order; a null
		// combo array gives size 0 and no rows.
		for (int i = 0; i < size; i++) {

			View view = LayoutInflater.from(this).inflate(
					R.layout.include_combo_item2, null);
			TextView comboPriceView = (TextView) view
					.findViewById(R.id.combo_price);
			TextView comboNumView = (TextView) view
					.findViewById(R.id.combo_num);
			TextView comboJoinedView = (TextView) view
					.findViewById(R.id.combo_joined_label);
			TextView comboContentView = (TextView) view
					.findViewById(R.id.combo_content);
			ImageView comboPhotoView = (ImageView) view
					.findViewById(R.id.combo_photo);
			LinearLayout comboPhotoLayout = (LinearLayout) view
					.findViewById(R.id.combo_photo_layout);

			comboPriceView.setText("预付 ￥"
					+ request.getEventCombo()[i].getMoney() + "+");
			comboNumView.setText(request.getEventCombo()[i].getAttendNum() + "/"
					+ request.getEventCombo()[i].getMaxNum());
			comboJoinedView.setText(request.getEventCombo()[i].getAttendNum()
					+ "人已参加");
			comboContentView.setText(request.getEventCombo()[i].getIntroduce());
			// A non-null photo path shows the photo layout, and tapping that layout hands the
			// photo and content views to ExpandToggleListener.
			if (request.getEventCombo()[i].getComboPhotoUrl() != null) {
				imageLoader.display2(request.getEventCombo()[i]
						.getComboPhotoUrl(), comboPhotoView);
				comboPhotoLayout.setVisibility(View.VISIBLE);
			} else {
				comboPhotoLayout.setVisibility(View.GONE);
			}
			comboPhotoLayout
					.setOnClickListener(new ExpandToggleListener(this,
							comboPhotoView, comboContentView));

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Rows after the first get this margin of -2 pixels, so each background overlaps the
			// one above it by two pixels.
			params.topMargin = -2;

			// The first row gets the top background, the last gets item_bg and rows between get
			// the middle one. With a single combo, i is 0, so only the top background is used;
			// with two, row 0 is top and row 1 is item_bg.
			if (i == 0) {
				view.setBackgroundResource(R.drawable.item_bg_top);
			} else if (i == size - 1) {
				view.setLayoutParams(params);
				view.setBackgroundResource(R.drawable.item_bg);
			} else {
				view.setLayoutParams(params);
				view.setBackgroundResource(R.drawable.item_bg_middle);
			}

			comboContainer.addView(view);
		}

		// At most one free combo is rendered, into its own container.
		if (request.getEventFreeCombo() != null) {
			View freeView = LayoutInflater.from(this).inflate(
					R.layout.include_free_combo_item2, null);

			TextView freeComboNumView = (TextView) freeView
					.findViewById(R.id.combo_num);
			TextView freeComboJoinedView = (TextView) freeView
					.findViewById(R.id.combo_joined_label);
			TextView freeComboContentView = (TextView) freeView
					.findViewById(R.id.combo_content);
			ImageView freeComboPhotoView = (ImageView) freeView
					.findViewById(R.id.combo_photo);
			TextView freeComboSexView = (TextView) freeView
					.findViewById(R.id.free_combo_sex);
			TextView freeComboAgeView = (TextView) freeView
					.findViewById(R.id.free_combo_age);
			TextView freeComboPhotoVerifyView = (TextView) freeView
					.findViewById(R.id.free_combo_photo_verify);
			TextView freeComboRemarkView = (TextView) freeView
					.findViewById(R.id.free_combo_remark);
			TextView freeComboTBDView = (TextView) freeView
					.findViewById(R.id.free_combo_tbd);

			IpartyFreeComboInfo freeCombo = request.getEventFreeCombo();
			freeComboJoinedView.setText(freeCombo.getAttendNum() + "人已参加");
			freeComboNumView.setText(freeCombo.getAttendNum() + "/"
					+ freeCombo.getMaxNum());
			freeComboContentView.setText(freeCombo.getIntroduce());
			// A null or empty photo path hides the photo view instead of loading an image.
			if (CommonUtils.nullToEmpty(freeCombo.getComboPhotoUrl()).equals("")) {
				freeComboPhotoView.setVisibility(View.GONE);
			} else {
				imageLoader.display2(freeCombo.getComboPhotoUrl(),
						freeComboPhotoView);
			}
			// Sex codes 0, 1 and 2 get their own labels; any other value shows the unrestricted
			// label.
			if (freeCombo.getSex() == 0) {
				freeComboSexView.setText("性别：男");
			} else if (freeCombo.getSex() == 1) {
				freeComboSexView.setText("性别：女");
			} else if (freeCombo.getSex() == 2) {
				freeComboSexView.setText("性别：其他");
			} else {
				freeComboSexView.setText("性别：不限");
			}
			freeComboAgeView.setText("年龄：" + freeCombo.getMinAge() + "~"
					+ freeCombo.getMaxAge());
			// A needPhoto of 1 means photo verification is required (the combo editor stores 是
			// as 1).
			if (freeCombo.getNeedPhoto() == 1) {
				freeComboPhotoVerifyView.setText("需提交真实照片验证");
			} else {
				freeComboPhotoVerifyView.setText("不需提交真实照片验证");
			}
			freeComboRemarkView.setText("备注：" + freeCombo.getRemark());
			// The TBD line is always hidden in this preview.
			freeComboTBDView.setVisibility(View.GONE);

			freeComboContainer.addView(freeView);
		}

	}

	/**
	 * Nothing happens on request start; submit has already shown the dialog.
	 */
	@Override
	public void onRequestStart() {
	}

	/**
	 * 请求成功：图片上传完成后发布活动，发布完成后返回主页
	 */
	@Override
	public void onSuccess(ResponseEvent event) {
		// Each response type is identified by comparing the request's action with that of a fresh
		// instance of each request class; both checks run in turn.
		if (event.getRequest().getAction().equals(new FileRequest().getAction())) {
			String[] serverPaths = ((FileResponse) event.getResponse()).getDetails();
			// The first N server paths become the posters, N being the local poster count.
			String[] poster = new String[request.getEventPosterArray().length];
			for (int i = 0; i < request.getEventPosterArray().length; i++) {
				poster[i] = serverPaths[i];
			}

			if (request.getEventCombo() != null) {
				// startIndex counts the combos with a photo seen so far, so the k-th such combo
				// takes serverPaths[N - 1 + k]. Example: 2 posters and photos on combos 0 and 2
				// give uploads [p0, p1, c0, c2]; combo 0 then gets serverPaths[2] and combo 2 gets
				// serverPaths[3].
				int startIndex = 0;
				for (int i = 0; i < request.getEventCombo().length; i++) {
					String path = request.getEventCombo()[i]
							.getComboPhotoUrl();
					if (path != null && !path.equals("")) {
						startIndex++;
						request.getEventCombo()[i]
								.setComboPhotoUrl(serverPaths[poster.length - 1
										+ startIndex]);
					}
				}
			}

			// submit appended the free-combo photo last, so it takes the last server path.
			if (request.getEventFreeCombo() != null
					&& !CommonUtils.nullToEmpty(
							request.getEventFreeCombo().getComboPhotoUrl())
							.equals("")) {
				request.getEventFreeCombo().setComboPhotoUrl(
						serverPaths[serverPaths.length - 1]);
			}

			request.setEventPosterArray(poster);
			// The first uploaded poster also becomes the front cover name.
			request.setEventFrontCoverName(serverPaths[0]);
			((AppContext) getApplication()).getDataManager().sendRequest(
					request, this);
		}

		// On release success the dialog is closed and Main is started. FLAG_ACTIVITY_CLEAR_TOP
		// removes any activities stacked above an existing Main, and this activity finishes.
		if (event.getRequest().getAction()
				.equals(new Iparty_releaseIpartyRequest().getAction())) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			ToastUtils.showTipsToastText(this, R.drawable.tips_success_toast,
					"发布成功！");

			Intent intent = new Intent(this, Main.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * 请求失败
	 */
	@Override
	public void onFailure(String errMsg) {
		// Failures of either the upload or the release end here. The dialog is dismissed and the
		// message shown, and the activity stays open so submit can be tapped again.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		ToastUtils.showTipsToastText(this, R.drawable.tips_fail_toast, errMsg);
	}

	@Override
	protected void onPause() {
		// Reports the page's pause and resume to StatService analytics.
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

}
