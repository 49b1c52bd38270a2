/*
 * Implements PhotoInfoListener for an IsharePublishActivity. Both methods restore the activity's
 * content view from getRootView2. setPhotoInfo then stores the title and link URL on the
 * IsharePhotoInfo found at the given index of the activity's photo list.
 */
package unnamed;

import com.brivirix.iparty.info.IsharePhotoInfo;
import com.brivirix.iparty.ishare.IsharePublishActivity;

public class PhotoInfoUpdater implements PhotoInfoListener {
	final IsharePublishActivity activity;

	public PhotoInfoUpdater(IsharePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void resetPhotoView() {
		activity.setContentView(IsharePublishActivity.getRootView2(activity));
	}

	@Override
	public void setPhotoInfo(String title, String url, int position) {
		// position must be a valid index into getPhotos, and that element must be an
		// IsharePhotoInfo, or the cast fails.
		activity.setContentView(IsharePublishActivity.getRootView2(activity));
		((IsharePhotoInfo) IsharePublishActivity.getPhotos(activity).get(position))
				.setPhotoTitle(title);
		((IsharePhotoInfo) IsharePublishActivity.getPhotos(activity).get(position)).setLinkUrl(url);
	}
}
