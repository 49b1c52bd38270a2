/*
 * A PagerAdapter over a list of prebuilt page views for a JazzyViewPager. Pages are added to and
 * removed from the container by position. Each view is also its own page key, and isViewFromObject
 * compares by identity. instantiateItem also registers each view with the JazzyViewPager at its
 * position. The ViewGroup overloads, like most other overrides here, call the superclass, and
 * PagerAdapter's defaults forward them to the View overloads that do the work.
 */
package com.brivirix.iparty.imessage;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brivirix.myui.JazzyViewPager;

import java.util.List;

public class FacePageAdeapter extends PagerAdapter {

	private JazzyViewPager viewPager;
	private List views = null;

	/**
	 * The list is kept by reference, so later changes to it change the pages; call
	 * notifyDataSetChanged after such changes.
	 */
	public FacePageAdeapter(List list, JazzyViewPager vp) {
		views = list;
		viewPager = vp;

	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public void finishUpdate(View container) {
		super.finishUpdate(container);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return views != null ? views.size() : 0;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	// support-v4 r7's PagerAdapter has no getPageWidth (it came in a later revision), so this is
	// not an override there and returns that later default, a full page, itself.
	public float getPageWidth(int position) {
		// Each page fills the whole width of the pager.
		return 1f;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		// Registers the view with the JazzyViewPager at this position.
		viewPager.setObjectForPosition(views.get(position), position);
		// The view itself is returned as the page key, which isViewFromObject then matches by
		// identity.
		return views.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
	}

	@Override
	public Parcelable saveState() {
		return super.saveState();
	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public void startUpdate(View container) {
		super.startUpdate(container);
	}

	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}

}
