package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Keeps FacePanel's current page in step with its pager, so a tapped face is looked up on the page
 * that is shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final FacePanel panel;

	PageChangeListener(FacePanel panel) {
		this.panel = panel;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		panel.currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
