/*
 * Removes one photo from the owner's selection: each thumbnail gets its own listener holding that
 * tile and its info, and a click drops both from the owner's parallel lists and redraws the strip
 * through refreshPhotos.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.brivirix.iparty.info.IsharePhotoInfo;

//对 图片选择界面 对图片进行的操作
//删除一张图片
class RemovePhotoListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		this.owner.photoLayouts.remove(this.layout);
		this.owner.photoInfos.remove(this.info);
		this.owner.refreshPhotos();
	}

	private final RelativeLayout layout;
	private final IsharePhotoInfo info;
	final IshareReleaseView owner;

	RemovePhotoListener(final IshareReleaseView owner,
			final RelativeLayout layout, final IsharePhotoInfo info) {
		this.owner = owner;
		this.layout = layout;
		this.info = info;
	}
}
