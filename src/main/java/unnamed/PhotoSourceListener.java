/*
 * Handles a tap on an item of the bottom photo menu: it dismisses the menu, then compares the
 * tapped view's tag with the owner's labels. The first label starts the camera, writing to a new
 * file whose path is kept in owner.imagePath, and the second starts the image picker.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

//呼出选择图片的菜单项各个项的监听
class PhotoSourceListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		this.owner.photoMenu.dismiss();
		// A tag equal to neither label starts nothing.
		if (v.getTag().equals(this.owner.menuItems[0])) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			this.owner.imagePath = ImageFileUtils.createImageFileName();
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					CameraFileProvider.uriFor(this.owner.activity, new File(this.owner.imagePath)));
			this.owner.activity.startActivityForResult(intent, 111);
		} else if (v.getTag().equals(this.owner.menuItems[1])) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			this.owner.activity.startActivityForResult(intent, 110);
		}
	}

	final IshareReleaseView owner;

	PhotoSourceListener(final IshareReleaseView owner) {
		this.owner = owner;
	}
}
