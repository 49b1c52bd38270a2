/*
 * Moves the header's banner pager on by one page and posts itself again on the header's handler,
 * which gives a 3000 ms auto-scroll loop.
 */
package unnamed;

class BannerAutoScroll implements Runnable {
	final HomeHeaderView header;
	BannerAutoScroll(HomeHeaderView header){
		this.header = header;
	}
	public void run() {
		int num = header.bannerPager.getCurrentItem();
		if(num == header.banners.size() - 1){
			header.bannerPager.setCurrentItem(0);
		}else
			header.bannerPager.setCurrentItem(num + 1);
		header.handler.postDelayed(header.bannerSwitcher, 3000);
	}
}
