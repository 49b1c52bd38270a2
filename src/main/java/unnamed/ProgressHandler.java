/*
 * Each message 16 adds one to progress and redraws the view, but only while running is set and the
 * target is nonzero. Once progress reaches the target, the animation stops. With a target of 30,
 * thirty ticks take progress from 0 to 30.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brivirix.iparty.ishare.CircleProgress;

class ProgressHandler extends Handler {
	final ProgressAnimator controller;

	ProgressHandler(ProgressAnimator controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 16:
			if (controller.running
					&& CircleProgress.getBottomProgress(controller.view) != 0) {
				controller.progress += 1f;
				controller.view.setMainProgress((int) controller.progress);

				if (controller.progress >= CircleProgress
						.getBottomProgress(controller.view)) {
					controller.stopProgress();
				}
			}
			break;
		}
	}

}
