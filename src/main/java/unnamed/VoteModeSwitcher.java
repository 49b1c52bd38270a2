/*
 * On close, swaps the activity's editor out of its container for the option bar and resets the
 * header. It sets new left and right icons, shows the right icon, hides the left text, sets a new
 * title and sets the mode to 1.
 */
package unnamed;

import android.view.View;

import com.brivirix.iparty.ishare.IsharePublishActivity;

public class VoteModeSwitcher implements CloseCallback {
	final IsharePublishActivity activity;

	public VoteModeSwitcher(IsharePublishActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClose() {
		// The editor is removed before the option bar is added, so the container never holds both
		// at once within this method.
		IsharePublishActivity.getContainer(activity).removeView(
				IsharePublishActivity.getEditor(activity));
		// drawable resource ID
		IsharePublishActivity.getLeftIcon(activity).setImageResource(
				2130837993);
		IsharePublishActivity.getRightIcon(activity).setVisibility(
				View.VISIBLE);
		IsharePublishActivity.getLeftText(activity).setVisibility(View.GONE);
		// drawable resource ID
		IsharePublishActivity.getRightIcon(activity).setImageResource(
				2130838012);
		IsharePublishActivity.getTitleText(activity).setText(
				"\u6295\u7968");
		IsharePublishActivity.setMode(activity,
				1);
		IsharePublishActivity.getContainer(activity).addView(
				IsharePublishActivity.getOptionBar(activity));
	}
}
