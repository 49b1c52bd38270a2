/*
 * Opens ImageDetailsActivity with an IshareEventView's photo array, positioned at the photo whose
 * index is stored in the clicked view's tag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.info.IsharePhotoInfo;
import com.brivirix.iparty.ishare.ImageDetailsActivity;

class PhotoThumbClickListener implements View.OnClickListener {
    final IshareEventView owner;
    private final IsharePhotoInfo[] photos;

    PhotoThumbClickListener(IshareEventView owner, IsharePhotoInfo[] photos) {
        this.owner = owner;
        this.photos = photos;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.activity, ImageDetailsActivity.class);
        intent.putExtra("imageArray", this.photos);
        // The tag must exist and read as an integer, so a tag of 1 opens the second photo.
        // Anything else fails here with NullPointerException or NumberFormatException.
        intent.putExtra("imagePosition", Integer.parseInt(view.getTag().toString()));
        this.owner.activity.startActivity(intent);
    }
}
