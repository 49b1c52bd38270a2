/*
 * Pager adapter that shows the URLs held by an ImageDialog as PhotoView pages. Each page is a new
 * view, added to the container and handed with its URL to the dialog's image loader.
 * instantiateItem returns the view itself as the page key, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brivirix.iparty.app.ui.ImageDialog;

import uk.co.senab.photoview.PhotoView;

public class ImagePagerAdapter extends PagerAdapter {
    final ImageDialog dialog;

    public ImagePagerAdapter(ImageDialog dialog) {
        this.dialog = dialog;
    }

    public View createPage(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        String url = ImageDialog.getImageUrls(dialog).get(position);
        ImageDialog.getImageLoader(dialog).display2(url, photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return ImageDialog.getImageUrls(dialog).size();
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
