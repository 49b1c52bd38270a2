/*
 * Lets the user fill in the event description and optional details, then hands the updated release
 * request back to the caller. The request arrives as the intent extra request. On confirm,
 * collectInputs copies the non-empty fields into it, and the activity returns it with result code
 * 70, plus the raw description text under other_str. The arrow row shows or hides the section
 * holding the optional detail inputs.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Iparty_releaseIpartyRequest;
import com.brivirix.iparty.R;

/**
 * @describe 发布活动填写活动信息页
 * 
 */
public class IpartyPublishInfoActivity extends Activity {

	@ViewInject(R.id.publish_intro_content)
	private TextView contentView;

	// 活动详细部分
	@ViewInject(R.id.publish_arrow)
	private ImageView arrowView;

	@ViewInject(R.id.publish_a)
	private LinearLayout expandLayout;

	@ViewInject(R.id.publish_sponser)
	private EditText organizersInput;

	@ViewInject(R.id.publish_home)
	private EditText websiteInput;

	@ViewInject(R.id.publish_address_content)
	private EditText siteIntroInput;

	@ViewInject(R.id.publish_traffic)
	private EditText trafficInput;

	@ViewInject(R.id.publish_copyright)
	private EditText publishedInput;

	private Iparty_releaseIpartyRequest request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_iparty_publish_info);
		ViewUtils.inject(this);
		initRequest();
	}

	private void initRequest() {
		// The extra is required, since toString is called on it right away.
		request = getIntent().getParcelableExtra("request");
		LogUtils.i(request.toString());
	}

	@OnClick({ R.id.top_back, R.id.top_ok, R.id.publish_layout_arrow })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.top_ok:
			// collectInputs must run before putExtra so the returned request carries the edits;
			// the back button finishes without setting a result or extras.
			collectInputs();
			Intent intent = new Intent();
			intent.putExtra("other_str", contentView.getText().toString());
			intent.putExtra("request", request);
			setResult(70, intent);
			finish();
			break;
		case R.id.publish_layout_arrow:
			// Toggles the details section and flips the arrow icon to match its new state.
			if (expandLayout.getVisibility() == View.GONE) {
				expandLayout.setVisibility(View.VISIBLE);
				arrowView.setImageResource(R.drawable.arrow_up_big);
			} else {
				expandLayout.setVisibility(View.GONE);
				arrowView.setImageResource(R.drawable.arrow_down_big);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Only non-empty text overwrites a field, so an empty input keeps whatever value the request
	 * already had instead of clearing it.
	 */
	private void collectInputs() {
		String content = contentView.getText().toString();
		if (content != null && !content.equals("")) {
			request.setEventContent(content);
		}
		String organizers = organizersInput.getText().toString();
		if (organizers != null && !organizers.equals("")) {
			request.setEventOrganizers(organizers);
		}
		String website = websiteInput.getText().toString();
		if (website != null && !website.equals("")) {
			request.setEventWebsite(website);
		}
		String siteIntro = siteIntroInput.getText().toString();
		if (siteIntro != null && !siteIntro.equals("")) {
			request.setEventSiteIntroduction(siteIntro);
		}
		String traffic = trafficInput.getText().toString();
		if (traffic != null && !traffic.equals("")) {
			request.setEventTraffic(traffic);
		}
		String published = publishedInput.getText().toString();
		if (published != null && !published.equals("")) {
			request.setPublishedContent(published);
		}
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
