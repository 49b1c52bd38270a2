package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * 轮播图片加载回调

 */
class CarouselImageLoadCallback extends BitmapLoadCallBack {

    /** 轮播图片适配器 */
    final CarouselPagerAdapter adapter;

    /**
     * 创建一个CarouselImageLoadCallback对象实例
     *
     * @param adapter
     *            轮播图适配器
     */
    CarouselImageLoadCallback(CarouselPagerAdapter adapter) {
        // Each instantiateItem creates a new callback, so every page load runs showBitmap on its
        // own.
        super();

        this.adapter = adapter;
    }

    /**
     * 回调函数
     *
     * @param container
     *            容器view
     * @param uri
     *            图片url
     * @param bitmap
     *            位图
     * @param config
     *            配置
     * @param from
     *            从哪里获得的位图
     */
    public void showBitmap(ImageView container, String uri, Bitmap bitmap,
                           BitmapDisplayConfig config, BitmapLoadFrom from) {

        // 设置图片
        container.setImageBitmap(bitmap);

        // locationRequested is a once-only flag. The first image shown, from any page, sets the
        // title from banner 0 and schedules the first switch 3000 ms later. Later loads only set
        // their bitmap.
        if (!adapter.carousel.locationRequested) {

            // 标题
            adapter.carousel.cityLabel.setText(adapter.carousel.banners.get(
                    0).getEventTitle());

            // 启动轮播
            adapter.carousel.handler.postDelayed(adapter.carousel.bannerSwitcher,
                    3000);

            // locationRequested标记
            adapter.carousel.locationRequested = true;
        }
    }

    /**
     * 失败时回调
     *
     * @param container
     *            容器view
     * @param uri
     *            图片url
     * @param drawable
     *            图片
     */
    public void showFallback(ImageView container, String uri, Drawable drawable) {

    }

    /**
     * 加载完成后回调
     *
     * @param container
     *            容器view
     * @param uri
     *            图片url
     * @param bitmap
     *            位图
     * @param config
     *            配置
     * @param from
     *            从哪里加载
     */
    @Override
    public void onLoadCompleted(View container, String uri, Bitmap bitmap,
                                BitmapDisplayConfig config, BitmapLoadFrom from) {

        // The cast to ImageView holds because the adapter only loads into ImageViews from
        // bannerViews.
        this.showBitmap((ImageView) container, uri, bitmap, config, from);
    }

    /**
     * 加载失败回调
     *
     * @param container
     *            容器view
     * @param uri
     *            图片url
     * @param drawable
     *            图片
     */
    @Override
    public void onLoadFailed(View container, String uri, Drawable drawable) {

        // showFallback does nothing, so a failed load never sets the title or starts switching. If
        // every image fails, switching is never scheduled from here.
        this.showFallback((ImageView) container, uri, drawable);
    }
}
