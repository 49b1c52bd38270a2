/*
 * Opens ImageDetailsActivity with the post's full photo array and the index of the tapped photo.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivirix.iparty.info.IsharePhotoInfo;
import com.brivirix.iparty.ishare.ImageDetailsActivity;

class PhotoClickListener implements OnClickListener {
	PhotoClickListener(IshareEventView eventView,
			IsharePhotoInfo[] photoInfos) {
		view = eventView;
		photos = photoInfos;
	}

	public void onClick(View clicked) {
		Intent i = new Intent(view.activity,
				ImageDetailsActivity.class);
		i.putExtra("imageArray", photos);
		// The index comes from the view tag, which is set to the photo index when the grid is
		// built.
		i.putExtra("imagePosition",
				Integer.parseInt(clicked.getTag().toString()));
		view.activity.startActivity(i);
	}

	final IshareEventView view;
	private final IsharePhotoInfo[] photos;
}
