package unnamed;

import com.brivirix.iparty.info.IsharePhotoInfo;
import com.brivirix.iparty.ishare.IsharePublishActivity;

public class PublishPhotoListener implements PhotoActionListener {
	final IsharePublishActivity activity;

	public PublishPhotoListener(IsharePublishActivity activity) {
		this.activity = activity;
	}

	/**
	 * selectedIndex is held in 0..4. The four pickers below it get panel 2, the one equal to it panel
	 * 1, and those above it panel 0. With selectedIndex 2, pickers 0 and 1 get 2, picker 2 gets 1 and
	 * picker 3 gets 0. At 4, none gets 1.
	 */
	@Override
	public void onItemRemoved(int position) {
		//如果selectedIndex不越界，即在0~4之间
		if (IsharePublishActivity.getSelectedIndex(activity) >= 0 && IsharePublishActivity.getSelectedIndex(activity) < 4) {
			//才可以加
			IsharePublishActivity.setSelectedIndex(activity, IsharePublishActivity.getSelectedIndex(activity) + 1);
		}

		for (int i = 0; i < 4; i++) {
			if (i < IsharePublishActivity.getSelectedIndex(activity)) {
				((PhotoPicker) IsharePublishActivity.getPickerViews(activity).get(i)).showPanel(2);
			} else if (i == IsharePublishActivity.getSelectedIndex(activity)) {
				((PhotoPicker) IsharePublishActivity.getPickerViews(activity).get(i)).showPanel(1);

			} else {
				((PhotoPicker) IsharePublishActivity.getPickerViews(activity).get(i)).showPanel(0);
			}
		}
	}

	/**
	 * Steps selectedIndex down within 0..4 and redraws the panels. It then removes the photo at
	 * position and reloads the remaining photos into the pickers in order, so picker i shows photo
	 * i.
	 */
	@Override
	public void onItemSelected(int position) {
		
		//如果selectedIndex不越界，即在0~4之间
		if(IsharePublishActivity.getSelectedIndex(activity)>0 && IsharePublishActivity.getSelectedIndex(activity)<=4){
			//才可以减
			IsharePublishActivity.setSelectedIndex(activity, IsharePublishActivity.getSelectedIndex(activity) - 1);
		}

		for (int i = 0; i < 4; i++) {
			if (i < IsharePublishActivity.getSelectedIndex(activity)) {
				((PhotoPicker) IsharePublishActivity.getPickerViews(activity).get(i)).showPanel(2);
			} else if (i == IsharePublishActivity.getSelectedIndex(activity)) {
				((PhotoPicker) IsharePublishActivity.getPickerViews(activity).get(i)).showPanel(1);

			} else {
				((PhotoPicker) IsharePublishActivity.getPickerViews(activity).get(i)).showPanel(0);
			}
		}

		IsharePublishActivity.getPhotos(activity).remove(position);

		for (int i = 0; i < IsharePublishActivity.getPhotos(activity).size(); i++) {
			((PhotoPicker) IsharePublishActivity.getPickerViews(activity).get(i))
					.loadImage(((IsharePhotoInfo) IsharePublishActivity.getPhotos(activity).get(i)).getPhotoUrl());
		}
	}
}
