/*
 * Displays a list of image URLs full screen in a ViewPager, starting at a position taken from the
 * launching Intent. initViews must run before initData, because initData attaches the adapter to
 * the found ViewPager and writes the page caption. The static accessors give other classes read
 * access to the private URL list and ImageLoader. Pause and resume are reported to StatService.
 */
package com.brivirix.iparty.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.ImagePagerAdapter;

public class ImageDialog extends Activity implements OnPageChangeListener,
		OnClickListener {

	private List<String> imageUrls = new ArrayList<String>();
	private ImageLoader helper;

	private ViewPager viewPager;
	private TextView pageText;
	private ImageView backButton;

	private int imagePosition;

	public static List<String> getImageUrls(ImageDialog dialog) {
		return dialog.imageUrls;
	}

	public static ImageLoader getImageLoader(ImageDialog dialog) {
		return dialog.helper;
	}

	private void initViews() {
		Resources res = getResources();
		String packageName = getPackageName();
		// Views are found by resource name at runtime, while onClick compares against
		// R.id.back_iv, which refers to the same name.
		viewPager = (ViewPager) findViewById(res.getIdentifier("view_pager",
				"id", packageName));
		pageText = (TextView) findViewById(res.getIdentifier("page_tv", "id",
				packageName));
		// The caption is hidden, although onPageSelected keeps updating its text.
		pageText.setVisibility(View.GONE);

		backButton = (ImageView) findViewById(res.getIdentifier("back_iv",
				"id", packageName));
		backButton.setOnClickListener(this);
	}

	private void initData() {
		helper = new ImageLoader();

		Intent data = getIntent();
		// Replaces the empty list from the field initializer; if the extra is absent the list
		// becomes null and the caption update below throws NullPointerException.
		imageUrls = data.getStringArrayListExtra("imageArray");
		imagePosition = data.getIntExtra("imagePosition", 0);
		viewPager.setAdapter(new ImagePagerAdapter(this));
		viewPager.setCurrentItem(imagePosition);
		viewPager.setOnPageChangeListener(this);
		viewPager.setEnabled(false);
		// The listener is registered only after the jump to imagePosition, so the caption for the
		// first page shown is set by calling onPageSelected directly.
		onPageSelected(imagePosition);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back_iv:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android rejects the call.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_image);
		initViews();
		initData();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// For position 0 with five URLs the text reads 第1张(共5张).
		pageText.setText("第" + (position + 1) + "张" + "(共"
				+ imageUrls.size() + "张)");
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
