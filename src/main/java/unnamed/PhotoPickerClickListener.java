/*
 * Handles a choice from the add-photo menu: the first menu label launches the camera, writing into
 * a newly named file, and the second opens a picker for any image type.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivirix.iparty.iparty.IpartyPublishTwoActivity;

import java.io.File;

public class PhotoPickerClickListener implements OnClickListener {
	final IpartyPublishTwoActivity activity;

	public PhotoPickerClickListener(IpartyPublishTwoActivity item) {
		activity=item;
	}
	
	@Override
	public void onClick(View v) {
		IpartyPublishTwoActivity.getMenuPopup(activity).dismiss();
		// The clicked view's tag is compared with the menu labels, so each tag must equal one of
		// those strings.
		if (v.getTag().equals(IpartyPublishTwoActivity.getMenuItems(activity)[0])) {
			Intent takePictureIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The path is stored before the intent is sent, so the file the camera writes can be
			// found when the result for request code 101 arrives.
			IpartyPublishTwoActivity.setCurrentPhotoPath(activity, ImageFileUtils.createImageFileName());
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,CameraFileProvider.uriFor(activity, new File(IpartyPublishTwoActivity.getCurrentPhotoPath(activity))));
       	    activity.startActivityForResult(takePictureIntent,101);
		}
		else if (v.getTag().equals(IpartyPublishTwoActivity.getMenuItems(activity)[1])) {
			Intent intent=new Intent(Intent.ACTION_GET_CONTENT,null);
			intent.setType("image/*");
        	activity.startActivityForResult(intent, 100);
		}

	}

}
