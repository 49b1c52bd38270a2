/*
 * Pages through the activity's photos, creating one zoomable PhotoView per position on demand and
 * loading its URL from the activity's photo array. getCount must not exceed that array's length,
 * because instantiateItem indexes the array by position. The view itself is the page key, matched
 * by identity.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.util.LogUtils;
import com.brivirix.iparty.ishare.ImageDetailsActivity;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {

	final ImageDetailsActivity activity;
	private ImageLoader imageLoader;

	public PhotoPagerAdapter(ImageDetailsActivity activity,ImageLoader imageLoader) {
		this.activity = activity;
		this.imageLoader=imageLoader;
	}

	public View createPage(ViewGroup container, int position) {
		PhotoView iv =new PhotoView(container.getContext());
		
		String imageUrl=ImageDetailsActivity.getPhotos()[position].getPhotoUrl();

		LogUtils.i("url:"+imageUrl);
		imageLoader.display2(imageUrl,
					iv);

		// Now just add PhotoView to ViewPager and return it
		container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Nothing is cached, so a revisited position gets a new view and a new image load.
		container.removeView((View) object);

	}

	@Override
	public int getCount() {
		return ImageDetailsActivity.getPhotoCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		 return createPage(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;

	}

}
