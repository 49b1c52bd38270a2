package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Keeps FacePanel2's current page in step with its pager.
 */
class FacePageChangeListener implements ViewPager.OnPageChangeListener {
	final FacePanel2 panel;

	FacePageChangeListener(FacePanel2 panel) {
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
