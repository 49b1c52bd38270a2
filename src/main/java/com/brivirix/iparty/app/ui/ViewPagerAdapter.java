/*
 * Supplies a fixed list of page views to a ViewPager, using each view itself as the key for its
 * page. A view is added to the container when its page is instantiated and removed when it is
 * destroyed, and the last page also gets a click listener built with this adapter. getActivity
 * exposes the stored activity to code that holds the adapter.
 */
package com.brivirix.iparty.app.ui;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.brivirix.iparty.R;

import java.util.List;

import unnamed.ViewPagerClickListener;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> pages;
	private Activity activity;

	public ViewPagerAdapter(List<View> pages, Activity activity) {
		this.pages = pages;
		this.activity = activity;
	}

	public static Activity getActivity(ViewPagerAdapter adapter) {
		return adapter.activity;
	}

	/**
	 * Removes the view looked up by position in the list, not the object argument.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// A null list yields zero pages.
		if (pages != null) {
			return pages.size();
		}
		return 0;
	}

	/**
	 * Adds the page at child index 0 and returns the view itself, which isViewFromObject then
	 * matches by identity.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);

		// The last page carries the button that leaves the guide
		if (position == pages.size() - 1) {
			// The search covers the whole ViewPager, which already holds the page just added, so
			// the last layout must contain iGo or setOnClickListener throws NullPointerException.
			ImageView iGo = (ImageView) container.findViewById(R.id.iGo);
			iGo.setOnClickListener(new ViewPagerClickListener(this));
		}

		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so restoreState never receives page state from this adapter.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
