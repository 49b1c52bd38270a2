package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

/**
 * 轮播图片适配器

 */
final class CarouselPagerAdapter extends PagerAdapter {

    /** 轮播图 */
    final HomeHeaderView carousel;

    /**
     * 创建一个CarouselPagerAdapter对象实例
     *
     * @param carousel
     *            轮播图
     */
    CarouselPagerAdapter(HomeHeaderView carousel) {

        // Position indexes bannerViews, banners and indicatorViews alike, so all three lists must
        // have the same length.
        this.carousel = carousel;
    }

    /**
     * 移除一个轮播索引项
     *
     * @param container
     *            容器View
     * @param position
     *            索引位置
     * @param object
     *            索引对象
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // 轮播图
        ViewPager viewPager = ((ViewPager) container);

        // 移除项
        viewPager.removeView((View) object);
    }

    /**
     * 获取页数
     *
     * @return 轮播图页数
     */
    @Override
    public int getCount() {
        // The page count comes from bannerViews alone. A shorter banners or indicatorViews list
        // fails in get(position).
        return carousel.bannerViews.size();
    }

    /**
     * 创建一个指定索引项<br>
     * 新项将被添加到容器的末尾
     *
     * @param container
     *            容器View
     * @param position
     *            要创建的索引项
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // 图片view
        ImageView bannerView = (ImageView) carousel.bannerViews
                .get(position);

        // 回调
        CarouselImageLoadCallback callback = new CarouselImageLoadCallback(this);

        // 显示图片
        new BitmapUtils(bannerView.getContext()).display(bannerView,
                carousel.banners.get(position).getEventFrontCoverUrl(),
                callback);

        // The container is cast to ViewPager, so this adapter only works when attached to a
        // ViewPager.
        ViewPager viewPager = ((ViewPager) container);

        // 添加
        viewPager.addView(bannerView);

        // The view itself is the page key. isViewFromObject matches it by identity, and
        // destroyItem removes the same view instance.
        return bannerView;
    }

    /**
     * 判断view是否对应指定的条目对象
     *
     * @param view
     *            页面view
     * @param object
     *            instantiateItem返回的对象
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }
}
