/*
 * Keeps the home header carousel's title label and dot indicators in step with the ViewPager's
 * selected page. It reads the banner list, label and indicator views directly from the shared
 * HomeHeaderView, and it remembers the last selected index so that only the previous dot has to be
 * reset on each change.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.support.v4.view.ViewPager;

/**
 * 为首页顶部轮播条目添加页面变化监听器

 */
class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {

    /** 当前活动索引 */
    private int currentPage;

    /** 当前轮播栏 */
    final HomeHeaderView carousel;

    /**
     * 创建一个轮播栏页面变化监听器实例
     *
     * @param carousel
     *            轮播栏
     */

    CarouselPageChangeListener(HomeHeaderView carousel) {
        this.carousel = carousel;

        currentPage = 0;
    }

    @Override
    public void onPageScrollStateChanged(int status) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * 条目选中时更新标题和索引指示小点
     */
    @Override
    public void onPageSelected(int position) {
        // 设置标题
        carousel.cityLabel.setText(carousel.banners.get(
                position).getEventTitle());

        // 设置轮播索引指示小点选中状态
        carousel.indicatorViews.get(currentPage)
                .setBackgroundResource(R.drawable.banner_indicator_normal);
        carousel.indicatorViews.get(position)
                .setBackgroundResource(R.drawable.banner_indicator_selected);

        // The index is stored so the next selection can reset this dot. For example, a move from 0
        // to 2 resets dot 0, selects dot 2, then stores 2.
        currentPage = position;
    }
}
