/*
 * Shows the four guide pages in a ViewPager and records which page is selected. onCreate sets the
 * layout, builds the page views and adapter, registers this activity as page-change listener, then
 * resets the index to 0. The adapter also keeps a reference to this activity.
 */
package com.brivirix.iparty.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;

import com.brivirix.iparty.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements
		OnPageChangeListener {

	private ViewPager viewPager;
	private ViewPagerAdapter adapter;
	private List<View> pageViews;

	private int currentPage;

	private void initViews() {

		LayoutInflater inflater = LayoutInflater.from(GuideActivity.this);

		pageViews = new ArrayList<View>();
		// Inflated with no parent; the adapter attaches each view to the ViewPager when its page
		// is instantiated.
		pageViews.add(inflater.inflate(R.layout.guide_1, null));
		pageViews.add(inflater.inflate(R.layout.guide_2, null));
		pageViews.add(inflater.inflate(R.layout.guide_3, null));
		pageViews.add(inflater.inflate(R.layout.guide_4, null));

		adapter = new ViewPagerAdapter(pageViews, this);

		viewPager = (ViewPager) findViewById(R.id.guidePages);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Ignores positions outside 0 to size-1 and repeats of the current page, so with four pages
	 * only 0 to 3 are ever stored.
	 */
	private void setCurrentPage(int position) {
		if (position < 0 || position > pageViews.size() - 1
				|| currentPage == position) {
			return;
		}
		currentPage = position;
	}

	private void resetCurrentPage() {
		currentPage = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up the ViewPager inside it.
		setContentView(R.layout.view_pager);
		initViews();
		resetCurrentPage();
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		setCurrentPage(position);
	}
}
