/*
 * Pager adapter for the photo screen, with two ways of supplying pages. The ViewGroup form of
 * instantiateItem builds a fresh PhotoView per position, loads that photo's URL from the
 * activity's photo array and adds it to the container. The View form adds the prebuilt view at the
 * same index in photoViews instead. The page count comes from the activity rather than photoViews,
 * so both must cover the same positions. Pages are matched to views by identity, and no state is
 * saved or restored.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brivirix.iparty.ishare.ImageDetailsActivity;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoListPagerAdapter extends PagerAdapter {

	final ImageDetailsActivity activity;
	private List photoViews;
	private ImageLoader imageLoader;

	public PhotoListPagerAdapter(ImageDetailsActivity activity,List photoViews,ImageLoader imageLoader) {
		this.activity = activity;
		this.photoViews = photoViews;
		this.imageLoader=imageLoader;
	}

	public View createPage(ViewGroup container, int position) {
		PhotoView iv = new PhotoView(container.getContext());
		// position indexes the activity's photo array, so it must be below getPhotoCount().
		imageLoader.display2(
				ImageDetailsActivity.getPhotos()[position].getPhotoUrl(), iv);

		container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		return iv;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if (position >= photoViews.size() - 1) {
			position = (position) % photoViews.size();
		}
		((ViewPager) container).removeView((View) object);

	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return ImageDetailsActivity.getPhotoCount();
	}

	@Override
	public Object instantiateItem(View container, int position) {

		try {
			((ViewPager) container).addView((View) photoViews.get(position), 0);
		} catch (Exception e) {
		}
		return photoViews.get(position);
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
		return null;
	}

	@Override
	public void startUpdate(View view) {

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}

}
